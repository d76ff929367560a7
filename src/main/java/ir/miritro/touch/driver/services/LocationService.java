/*
 * Runs a started, foreground Android service that samples the device location every five seconds,
 * stamps each sample with a time and a computed speed, and broadcasts a "location" action for it.
 * onCreate prepares the location source, timer, lists and tracking-point table, and onStartCommand
 * then connects the socket, schedules the timer task and posts the foreground notification, so it
 * relies on onCreate having run first. On every fourth tick the sample goes to the server through
 * TrackingViewModel, together with any points stored in TrackingPointDA when a trip is active.
 * When there is no internet, or a request fails during a trip, the sample is stored in the table
 * instead. A static counter of offline or failed sends triggers a no-internet notification, and
 * onDestroy stops everything, resets the static counters and broadcasts "locationOff".
 */
package ir.miritro.touch.driver.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.TrackingInputModel;
import ir.miritro.touch.driver.services.puchServices.socket.SocketIO;
import ir.miritro.touch.driver.storage.TrackingPointDA;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.NotificationGen;
import ir.miritro.touch.driver.utiles.Time;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.TrackingViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;
import ir.miritro.touch.driver.model.Constant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationService extends Service
{
    private static String TAG = "LocationService";

    /**
     * Position within a four-tick send cycle, kept between 1 and 4: ticks at 1, 2 and 3 only
     * sample and increment it, and the tick at 4 resets it to 1 and sends. Being static, it
     * outlives a single service instance, which is why onDestroy resets it.
     */
    private static int counterSendLocation = 1;
    private NotificationGen notificationGen;
    private TrackingViewModel trackingViewModel;
    /**
     * The two most recent samples used by getSpeed; currentLocation stays null until the first
     * sample, so the first speed is computed against that same sample.
     */
    private Location currentLocation, lastLocation;
    private LocationUpdate locationUpdate;
    /**
     * Most recent sample, written by the timer thread and also read later by the onFailure
     * callback in connectToServer.
     */
    private Location location = null;
    private Timer timer;
    /**
     * arrayLocation is reused as a one-element batch for live sends; connectToServer copies it
     * into model objects before the request, so clearing it on the next send does not alter a
     * batch already in flight.
     */
    private List<Location> arrayLocation, deleyArrayLocation;
    /**
     * Table of tracking points stored while offline during a trip; it is read when a send is built
     * and cleared after a server reply.
     */
    private TrackingPointDA trackPointDA;
    /**
     * Offline or failed send attempts since the last success or notification, counted from 0 to 15
     * by both the timer task and the server failure callback; one attempt after it reaches 15
     * shows the no-internet notification and resets it to 0.
     */
    public static int countConnectToServer = 0;
    /**
     * Timer period in milliseconds; with a send on every fourth tick, a send happens every 20000
     * ms.
     */
    private int timePeriod = 5000;
    private Time myTime;
    private SocketIO mSocketIO;
    /**
     * True from onCreate until the first sample has been sent with internet available, so the
     * first point goes out without waiting for the fourth tick.
     */
    private boolean firstLocation = false;


    @Override
    public IBinder onBind(Intent intent)
    {
        // Started-only service: binding is not supported, so a client that binds gets no
        // interface.
        return null;
    }

    /**
     * Connects the socket, schedules the periodic location task and shows the foreground notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        try
        {
            // The socket is a shared instance; it is connected here only if it is not already
            // connected, and onDestroy disconnects it.
            mSocketIO = SocketIO.getInstance(getApplicationContext());
            if (!mSocketIO.isConnected())
            {
                mSocketIO.connect();
            }
            /*create DataBase*/
            if (trackPointDA == null)
                trackPointDA = new TrackingPointDA(getApplicationContext());
            /* start thread for get and send location */
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    // A Timer thread has no Looper; preparing one lets code called from this task
                    // that needs a Looper on the current thread run, and the check avoids the
                    // exception Looper.prepare throws when the thread already has one.
                    if (Looper.myLooper() == null)
                    {
                        Looper.prepare();
                    }
                    // Counter at 1, 2 or 3: sample, stamp and broadcast only. Starting from 1, the
                    // first three ticks move it to 2, 3 and 4, and the fourth tick takes the send
                    // branch below.
                    if (counterSendLocation < 4)
                    {
                        counterSendLocation++;
                        // isGetLocation is queried again in each else-if, so the status can change
                        // between checks; if none of the four constants match, the tick only
                        // advances the counter.
                        if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST)
                        {
                            /*get location */
                            location = locationUpdate.getCurrentLocation();
                            /*create time*/
                            try
                            {
                                if (myTime == null)
                                {
                                    myTime = new Time(getApplicationContext());
                                }
                                // The shared Time helper supplies the timestamp; if creating it or
                                // reading from it throws, the fallback below uses the device
                                // clock.
                                location.setTime(myTime.getTime());
                            }
                            catch (Exception e)
                            {
                                Log.e(TAG, e.toString());

                                Calendar date = Calendar.getInstance();
                                // Fallback timestamp in whole seconds: a clock reading of
                                // 1,000,000,500 ms becomes 1,000,000.
                                location.setTime(date.getTimeInMillis() / 1000);
                            }
                            /*calculate speed of location*/
                            try
                            {
                                // getSpeed runs on every sample, not only on send ticks, so it
                                // compares this sample with the one taken one tick (5000 ms)
                                // earlier; -1 marks an unknown speed and is later sent or stored
                                // as the string "null".
                                location.setSpeed(getSpeed(location));
                            }
                            catch (Exception e)
                            {
                                Log.e(TAG, e.toString());
                                location.setSpeed(-1);
                            }
                            // Without internet the flag stays set, and the early first send is
                            // tried again on the next non-send tick; send ticks do not check it.
                            if (firstLocation)
                            {
                                if (NetworkUtil.isInternetConnected(getApplicationContext()))
                                {
                                    arrayLocation.clear();
                                    arrayLocation.add(location);
                                    connectToServer(arrayLocation, null);
                                    firstLocation = false;
                                }
                            }
                            // Broadcast after every usable sample, whether or not anything was
                            // sent.
                            sendStatus("location");
                        }
                        else if (locationUpdate.isGetLocation() == Constant.LOCATION_NULL)
                        {
                            Log.e(TAG, "Location null");
                        }
                        else if (locationUpdate.isGetLocation() == Constant.NO_PERMISSION)
                        {
                            Log.e(TAG, "no permission");
                            // The GPS permission notification is shown again on every tick for as
                            // long as the status stays NO_PERMISSION.
                            if (notificationGen != null)
                            {
                                notificationGen.showNotification(4, 1, getApplicationContext().getString(R.string.str_title_gps),
                                                                 getApplicationContext().getString(R.string.str_message_permission_gps_is_off), 0);
                            }
                        }
                        else if (locationUpdate.isGetLocation() == Constant.NO_PROVIDER)
                        {
                            Log.e(TAG, "no provider");
                        }
                    }
                    else if (counterSendLocation == 4)
                    {
                        // Counter at 4: the cycle restarts at 1, and this sample is also delivered
                        // to the server or to the local table.
                        counterSendLocation = 1;
                        /*send to server on every fourth tick*/
                        if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST)
                        {
                            /*get location */
                            location = locationUpdate.getCurrentLocation();
                            /*create time*/
                            try
                            {
                                if (myTime == null)
                                {
                                    myTime = new Time(getApplicationContext());
                                }
                                location.setTime(myTime.getTime());
                            }
                            catch (Exception e)
                            {
                                Log.e(TAG, e.toString());

                                Calendar date = Calendar.getInstance();
                                location.setTime(date.getTimeInMillis() / 1000);
                            }
                            /*calculate speed of location*/
                            try
                            {
                                location.setSpeed(getSpeed(location));
                            }
                            catch (Exception e)
                            {
                                Log.e(TAG, e.toString());
                                location.setSpeed(-1);
                            }

                            sendStatus("location");
                            Log.d(TAG, "-------connect to server-------");
                            Log.d(TAG, "lateLong: " + location.getLatitude() + "," + location.getLongitude());
                            Log.d(TAG, "time:" + location.getTime() + " " + Util.convertUnixToTime(location.getTime()));
                            Log.d(TAG, "speed:" + location.getSpeed());


                            // Online: during a trip, stored offline points are sent together with
                            // this sample; outside a trip only this sample goes.
                            if (NetworkUtil.isInternetConnected(getApplicationContext()))
                            {
                                if (Util.getStatusTrip())
                                {
                                    try
                                    {
                                        // Stored rows come first and the current sample is
                                        // appended last, so connectToServer can take the list size
                                        // minus one as the number of stored rows sent; for
                                        // example, 3 stored rows give a batch of 4.
                                        int count = trackPointDA.getCountLocation();
                                        if (count > 0)
                                        {
                                            List<TrackingInputModel> arrayList = trackPointDA.getAllLocation();
                                            TrackingInputModel trackingInputModel = new TrackingInputModel();
                                            trackingInputModel.setLatitude(String.valueOf(location.getLatitude()));
                                            trackingInputModel.setLongitude(String.valueOf(location.getLongitude()));
                                            trackingInputModel.setSpeed("null");

                                            // Same mapping as in getArrayTracking and
                                            // addToDatabase: a speed of -1 becomes the string
                                            // "null".
                                            if (location.getSpeed() != -1.0)
                                            {
                                                trackingInputModel.setSpeed(String.valueOf(location.getSpeed()));
                                            }
                                            else if (location.getSpeed() == -1.0)
                                            {
                                                trackingInputModel.setSpeed("null");
                                            }
                                            trackingInputModel.setAccuracy(String.valueOf(location.getAccuracy()));
                                            trackingInputModel.setTrackTime(location.getTime());
                                            arrayList.add(trackingInputModel);
                                            connectToServer(null, arrayList);
                                        }
                                        else if (count == 0)
                                        {
                                            // No stored rows: only this sample is sent, as a
                                            // one-element batch.
                                            arrayLocation.clear();
                                            arrayLocation.add(location);
                                            connectToServer(arrayLocation, null);
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        // If reading the table throws, the sample is still sent
                                        // alone, and the stored rows stay in the table for a later
                                        // send.
                                        Log.e(TAG, e.toString());
                                        arrayLocation.clear();
                                        arrayLocation.add(location);
                                        connectToServer(arrayLocation, null);
                                    }
                                }
                                else
                                {
                                    // Not on a trip: stored rows are left untouched and only the
                                    // sample is sent.
                                    arrayLocation.clear();
                                    arrayLocation.add(location);
                                    connectToServer(arrayLocation, null);
                                }
                            }
                            else
                            {
                                // Offline: this missed send is counted. With only offline send
                                // ticks 20000 ms apart, the counter climbs from 0 to 15 over 15
                                // ticks and the notification shows on the 16th, 300 s after the
                                // first of them.
                                if (countConnectToServer < 15)
                                {
                                    countConnectToServer++;
                                }
                                else if (countConnectToServer == 15)
                                {
                                    countConnectToServer = 0;

                                    // The time shown is five minutes before now, built from hour,
                                    // minute and second without zero padding; at 14:07:09 it reads
                                    // 14:2:9.
                                    Calendar currentDate = Calendar.getInstance();
                                    currentDate.add(Calendar.MINUTE, -5);
                                    currentDate.setTime(currentDate.getTime());
                                    int h = currentDate.get(Calendar.HOUR_OF_DAY);
                                    int m = currentDate.get(Calendar.MINUTE);
                                    int s = currentDate.get(Calendar.SECOND);
                                    String time = h + ":" + m + ":" + s;
                                    String message = getApplicationContext().getString(R.string.str_from_hour) + time + "\n"
                                            + getApplicationContext().getString(R.string.str_message_no_connection_to_internet);
                                    if (notificationGen == null)
                                    {
                                        notificationGen = new NotificationGen(getApplicationContext());
                                    }
                                    if (notificationGen != null)
                                    {
                                        notificationGen.showNotification(3, 1, getApplicationContext().getString(R.string.str_title_internet),
                                                                         message, 0);
                                    }
                                }
                                // Offline samples are kept only during a trip; outside a trip the
                                // point is dropped.
                                if (Util.getStatusTrip())
                                {
                                    addToDatabase(location);
                                }
                                else
                                    {
                                    Log.d(TAG, "dont trip");
                                }
                            }
                        }
                        else if (locationUpdate.isGetLocation() == Constant.LOCATION_NULL)
                        {
                            Log.e(TAG, "Location null");
                        }
                        else if (locationUpdate.isGetLocation() == Constant.NO_PERMISSION)
                        {
                            Log.e(TAG, "no permission");
                            if (notificationGen != null)
                            {
                                notificationGen.showNotification(4, 1, getApplicationContext().getString(R.string.str_title_gps),
                                                                 getApplicationContext().getString(R.string.str_message_permission_gps_is_off), 0);
                            }

                        }
                        else if (locationUpdate.isGetLocation() == Constant.NO_PROVIDER)
                        {
                            Log.e(TAG, "no provider");
                        }
                    }
                }
            }, 0, timePeriod);
            // The foreground notification is posted after scheduling, in its own try, so a
            // notification failure is logged here and the already scheduled timer keeps running.
            try
            {
                NotificationManager notificationManager;
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                int notificationId = 1008;
                String channelId = getApplicationContext().getString(R.string.default_notification_channel_id);
                // Notification channels exist only from Android O (API 26); on older versions
                // NotificationCompat does not use the channel id given to the builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, "tt", NotificationManager.IMPORTANCE_DEFAULT);

                    notificationChannel.setDescription("");
                    notificationChannel.setLightColor(Color.parseColor("#ff9800"));
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                    // Since android Oreo notification channel is needed.
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                RemoteViews remoteViews;
                // Custom layout whose title view shows the app name; id 1008 identifies this
                // foreground notification.
                remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.item_notification_service);
                remoteViews.setTextViewText(R.id.tvTitle, getApplicationContext().getString(R.string.app_name));

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                        .setSmallIcon(R.drawable.ic_driver_default)
                        .setContent(remoteViews);
                Notification notification = builder.build();
                // startForeground ties the service to this notification and runs it as a
                // foreground service, which the system is less likely to kill during tracking.
                this.startForeground(notificationId, notification);

            }
            catch (Exception e)
            {
                Log.e(TAG, e.toString());
            }

        }
        catch (Exception e)
        {
            Log.e(TAG, e.toString());
        }

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.i(TAG, " created Service");
        /*init get location*/
        locationUpdate = LocationUpdate.getInstance(getApplicationContext());
        // LocationUpdate is a shared instance; initialise is called once per service creation, and
        // stop is called in onDestroy.
        locationUpdate.initialise();

        /*create timer*/
        if (timer == null)
        {
            // The timer must exist before onStartCommand schedules on it; onDestroy cancels it and
            // sets it to null.
            timer = new Timer();
        }
        // Time is built eagerly here; the timer task rebuilds it only if the field is null.
        myTime = new Time(getApplicationContext());

        /*create lists*/
        if (arrayLocation == null)
        {
            arrayLocation = new ArrayList<>();
        }
        if (deleyArrayLocation == null)
        {
            deleyArrayLocation = new ArrayList<>();
        }
        if (trackPointDA == null)
        {
            trackPointDA = new TrackingPointDA(getApplicationContext());
        }
        // The table is opened here, before any timer tick reads from it or writes to it.
        trackPointDA.open();

        notificationGen = new NotificationGen(getApplicationContext());
        // Set on every creation, so each new service instance sends its first sample early.
        firstLocation = true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.i(TAG, " onDestroy Service");
        /*stop get location */
        if (locationUpdate != null)
        {
            locationUpdate.stop();
        }
        /*stop thread */
        if (timer != null)
        {
            // cancel stops future ticks while letting a tick that is already running finish.
            // Nulling the field lets a later onCreate build a new Timer, since a cancelled Timer
            // cannot be scheduled again.
            timer.cancel();
            timer = null;
        }
        if (mSocketIO != null)
        {
            mSocketIO.disConnect();
        }
        // Static counters survive the instance, so they are reset here for the next service start.
        countConnectToServer = 0;
        counterSendLocation = 1;
        firstLocation = false;
        // Tells receivers that tracking has stopped, through the same broadcast mechanism as the
        // per-sample "location" action.
        sendStatus("locationOff");
    }

    /**
     * Converts one sample into a TrackingInputModel and inserts it; any exception is logged and
     * the point is not stored.
     */
    private void addToDatabase(Location mylocation)
    {
        try
        {
            TrackingInputModel trackingInputModel = new TrackingInputModel();
            trackingInputModel.setLatitude(String.valueOf(mylocation.getLatitude()));
            trackingInputModel.setLongitude(String.valueOf(mylocation.getLongitude()));
            trackingInputModel.setTrackTime(mylocation.getTime());
            trackingInputModel.setAccuracy(String.valueOf(mylocation.getAccuracy()));
            trackingInputModel.setSpeed("null");
            // A speed of -1, set when getSpeed could not produce a value, is stored as the string
            // "null".
            if (mylocation.getSpeed() != -1.0)
            {
                trackingInputModel.setSpeed(String.valueOf(mylocation.getSpeed()));
            }
            else if (mylocation.getSpeed() == -1.0)
            {
                trackingInputModel.setSpeed("null");
            }
            Log.e("getTime", String.valueOf(mylocation.getTime()));
            Long rowInserted = trackPointDA.addLocation(trackingInputModel);

            // The return value of addLocation is treated as a row id, with -1 meaning that the
            // insert failed.
            if (rowInserted > -1)
            {
                Log.e(TAG, "add location to database" + rowInserted);
            }
            else if (rowInserted == -1)
            {
                Log.e(TAG, "error add location to database" + rowInserted);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Accepts either raw Locations (arrayLocation) or already-built models (arrayList). If both
     * are given only arrayLocation is used, and if both are null a null array is passed on. The
     * method is synchronized on the service, but the reply arrives later through the
     * ViewModelInterface callbacks.
     */
    private synchronized void connectToServer(final List<Location> arrayLocation, final List<TrackingInputModel> arrayList)
    {
        TrackingInputModel[] listTracking = null;
        if (arrayLocation != null)
        {
            listTracking = this.getArrayTracking(arrayLocation);
        }
        else if (arrayList != null)
        {
            listTracking = this.getArrayTrackingWith(arrayList);
        }

        // Number of stored rows in the batch: in the mixed list the last element is the live
        // sample, so 4 items mean 3 stored rows. Live-only sends give 0, which keeps the table
        // from being cleared on their reply.
        final int sentStored = arrayLocation == null && arrayList != null ? arrayList.size() - 1 : 0;
        // A new TrackingViewModel is created for each send.
        trackingViewModel = new TrackingViewModel(getApplicationContext());
        trackingViewModel.trackingInput(listTracking, new ViewModelInterface()
        {
            @Override
            public void onSuccess(OutputModelResult outputModelResult)
            {
                if (outputModelResult != null)
                {
                    // When a trip is active, the sent stored points are cleared after any server
                    // reply, including success false, so a rejected batch is not sent again. If
                    // newer points were stored meanwhile, the table is kept.
                    if (outputModelResult.getSuccess())
                    {
                        Log.e(TAG, "success: " + outputModelResult.getValueInt());
                        // Any success resets the offline counter, so the no-internet notification
                        // starts its count again.
                        countConnectToServer = 0;
                        try
                        {
                            if (Util.getStatusTrip())
                            {
                                // Worked case: 3 rows were sent and 5 are stored now, so the count
                                // check fails and all 5 stay; with 3 sent and 3 stored, the whole
                                // table is deleted.
                                if (sentStored > 0 && trackPointDA.getCountLocation() == sentStored)
                                {
                                    trackPointDA.deleteAllLocation();
                                    Log.e(TAG, "clear table");
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, e.toString());
                        }
                    }
                    else
                    {
                        Log.e(TAG, "success false");
                        try
                        {
                            if (Util.getStatusTrip())
                            {
                                if (sentStored > 0 && trackPointDA.getCountLocation() == sentStored)
                                {
                                    trackPointDA.deleteAllLocation();
                                    Log.e(TAG, "clear table");
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, e.toString());
                        }
                    }

                }
            }

            @Override
            public void onFailure(String msgError)
            {
                // The failure text is turned into a message that is only logged.
                ErrorHandling errorHandling = new ErrorHandling();
                String msg = errorHandling.failureMessage(getApplicationContext(), msgError);
                Log.e(TAG, "error: " + msg);


                // Shares countConnectToServer with the offline branch of the timer task, so failed
                // requests and offline ticks add up toward the same notification.
                if (countConnectToServer < 15)
                {
                    countConnectToServer++;
                }
                else if (countConnectToServer == 15)
                {
                    countConnectToServer = 0;
                    Calendar currentDate = Calendar.getInstance();
                    currentDate.add(Calendar.MINUTE, -5);
                    currentDate.setTime(currentDate.getTime());
                    int h = currentDate.get(Calendar.HOUR_OF_DAY);
                    int m = currentDate.get(Calendar.MINUTE);
                    int s = currentDate.get(Calendar.SECOND);
                    String time = h + ":" + m + ":" + s;
                    String message = getApplicationContext().getString(R.string.str_from_hour) + time + "\n"
                            + getApplicationContext().getString(R.string.str_message_no_connection_to_internet);
                    if (notificationGen == null)
                    {
                        notificationGen = new NotificationGen(getApplicationContext());
                    }
                    if (notificationGen != null)
                    {
                        notificationGen.showNotification(3, 1, getApplicationContext().getString(R.string.str_title_internet),
                                                         message, 0);
                    }
                }
                if (Util.getStatusTrip())
                {
                    // Stores the shared location field as it is when the failure arrives, which
                    // can be a later sample than the one in the failed batch if a tick ran in
                    // between; stored rows from the failed batch stay in the table.
                    if (location != null)
                    {
                        addToDatabase(location);
                    }
                }
                else
                {
                    Log.d(TAG, "dont trip");
                }
            }
        });

    }

    /**
     * Maps each Location to a TrackingInputModel, with coordinates and accuracy as strings, the
     * time as is, and a speed of -1 as "null", then builds the array; the Location list is only
     * read.
     */
    private TrackingInputModel[] getArrayTracking(List<Location> mmLocationArray)
    {
        List<TrackingInputModel> arrayList = new ArrayList<>();
        for (Location l : mmLocationArray)
        {
            TrackingInputModel trackingInputModel = new TrackingInputModel();
            trackingInputModel.setLatitude(String.valueOf(l.getLatitude()));
            trackingInputModel.setLongitude(String.valueOf(l.getLongitude()));
            trackingInputModel.setAccuracy(String.valueOf(l.getAccuracy()));
            trackingInputModel.setTrackTime(l.getTime());
            trackingInputModel.setSpeed("null");

            if (l.getSpeed() != -1.0)
            {
                trackingInputModel.setSpeed(String.valueOf(l.getSpeed()));
            }
            else if (l.getSpeed() == -1.0)
            {
                trackingInputModel.setSpeed("null");
            }

            arrayList.add(trackingInputModel);

        }
        return getArrayTrackingWith(arrayList);
    }

    /**
     * The array is sized to the list, so toArray fills this array and it is returned; an empty
     * list gives an empty array.
     */
    private TrackingInputModel[] getArrayTrackingWith(List<TrackingInputModel> arrayList)
    {
        TrackingInputModel[] listTracking;
        listTracking = new TrackingInputModel[arrayList.size()];
        arrayList.toArray(listTracking);
        return listTracking;
    }


    /**
     * Sends a broadcast whose action is the given status, with no extras; receivers match on
     * "location" or "locationOff".
     */
    private void sendStatus(String status)
    {
        Intent sendLocation = new Intent();
        sendLocation.setAction(status);
        getApplicationContext().sendBroadcast(sendLocation);
    }

    /**
     * Speed is the distance in metres from distanceTo divided by the difference of the two
     * samples' time values, in the unit setTime received; for example, 100 m between times 20
     * apart gives 5. Non-zero distance with zero time gives -1, zero distance gives 0, and an
     * exception gives -1. synchronized keeps the shift of the two fields from interleaving between
     * callers.
     */
    private synchronized float getSpeed(Location mlocation)
    {
        float speed;
        try
        {
            // First call: both fields point to the same sample, so the distance and the time
            // difference are both 0 and the speed is 0.
            if (currentLocation == null)
            {
                currentLocation = mlocation;
                lastLocation = mlocation;
                Log.d(TAG, "current: " + currentLocation);
                Log.d(TAG, "last: " + lastLocation);
                float d = currentLocation.distanceTo(lastLocation);
                long t = currentLocation.getTime() - lastLocation.getTime();
                if (d != Float.NaN)
                {
                    if (t != 0 && d != 0)
                    {
                        speed = d / (float) t;
                    }
                    else if (t == 0 && d == 0)
                    {
                        speed = 0;
                    }
                    else if (d != 0)
                    {
                        speed = -1;
                    }
                    else
                    {
                        speed = 0;
                    }
                }
                else
                {
                    speed = -1;
                }
                if (speed == Float.NaN)
                {
                    speed = -1;
                }
                Log.d(TAG, "distance : " + d);
                Log.d(TAG, "dif time : " + t);
                Log.d(TAG, "speed : " + speed);
                return speed;
            }
            else if (currentLocation != null)
            {
                // Shift the pair: the previous sample becomes lastLocation before the new one is
                // stored, so the pair always spans two consecutive calls.
                lastLocation = currentLocation;

                currentLocation = mlocation;

                Log.d(TAG, "current: " + currentLocation);
                Log.d(TAG, "last: " + lastLocation);
                float d = currentLocation.distanceTo(lastLocation);
                long t = currentLocation.getTime() - lastLocation.getTime();
                if (d != Float.NaN)
                {
                    if (t != 0 && d != 0)
                    {
                        speed = d / (float) t;
                    }
                    else if (t == 0 && d == 0)
                    {
                        speed = 0;
                    }
                    else if (d != 0)
                    {
                        speed = -1;
                    }
                    else
                    {
                        speed = 0;
                    }
                }
                else
                {
                    speed = -1;
                }
                if (speed == Float.NaN)
                {
                    speed = -1;
                }
                Log.d(TAG, "distance : " + d);
                Log.d(TAG, "dif time : " + t);
                Log.d(TAG, "speed : " + speed);
                return speed;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.toString());
        }
        // Reached only after an exception; -1 is the marker for an unknown speed.
        return -1;
    }
}
