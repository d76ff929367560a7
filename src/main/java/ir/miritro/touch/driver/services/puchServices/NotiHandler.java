/*
 * Turns incoming push notification models into app actions, choosing the branch by the model's
 * type code. A new trip request rings the driver and a booking reminder opens a reminder screen.
 * Cancel and end messages update the stored trip row, while message, ad and chat pushes go either
 * to the open screen by broadcast or to the system tray. NewTripDA stores the trips already seen
 * so that a repeated new-trip push does not ring twice, and TinyDb keeps the id of the last trip
 * that rang. The ring countdown is corrected for the gap between the device clock and the server
 * time carried in the push, and a large or negative result triggers a clock sync through Time.
 */
package ir.miritro.touch.driver.services.puchServices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.activities.ChatActivity;
import ir.miritro.touch.driver.activities.InvoiceTripActivity;
import ir.miritro.touch.driver.activities.MainActivity;
import ir.miritro.touch.driver.activities.ReminderBookingActivity;
import ir.miritro.touch.driver.activities.RingActivity;
import ir.miritro.touch.driver.activities.TripFollowActivity;
import ir.miritro.touch.driver.activities.TripFollowBikeDeliveryActivity;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.model.NotificationModel;
import ir.miritro.touch.driver.model.TripModel;
import ir.miritro.touch.driver.storage.NewTripDA;
import ir.miritro.touch.driver.utiles.NotificationGen;
import ir.miritro.touch.driver.utiles.Time;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Both constructors read AppController statics for the context and TinyDb, so the application
 * object must be set up before a handler is built.
 */
public class NotiHandler {
    private NewTripDA newTripDA;
    private Context context;
    private NotificationGen notificationGen;
    private Time time;
    private TinyDb tinyDb;
    /**
     * Row count read during a non-reserved new-trip push; it is used only to decide whether to
     * empty the trip table.
     */
    private int tripCount = 0;
    /**
     * Reset to true at the start of each new-trip push; the duplicate checks may only clear it,
     * and only a true value leads to ringing.
     */
    private boolean isNewTrip = true;
    /**
     * Replaced by the full stored trip list on each non-reserved new-trip push and scanned for the
     * incoming trip id.
     */
    private List<TripModel> trips;
    /**
     * Row built for the trip that is about to ring, before it is written to NewTripDA.
     */
    private TripModel trip;
    private static String TAG = NotiHandler.class.getSimpleName();
    /**
     * Remaining ring time from the last new-trip push, in the same units as the model's ring
     * timeout; it can be zero or negative.
     */
    private long ringTimeOut = 0;
    /**
     * Device time minus the server stamp from the last new-trip push; positive when the device
     * time is later than the stamp.
     */
    private long timeDiff = 0;

    /**
     * Uses the application-wide context from AppController and opens the trip store at once, so
     * showNoti can query it on its first call.
     */
    public NotiHandler() {
        this.context = AppController.mContext;
        tinyDb = AppController.getTinyDB();
        notificationGen = new NotificationGen(context);
        time = new Time(context);
        openTripDatabase();
    }

    /**
     * The passed context is replaced by AppController.mContext on the next line, so notifications,
     * broadcasts and activity starts from this handler go through that context.
     */
    public NotiHandler(Context context) {
        this.context = context;
        this.context = AppController.mContext;
        tinyDb = AppController.getTinyDB();
        notificationGen = new NotificationGen(this.context);
        time = new Time(this.context);
        openTripDatabase();
    }

    /**
     * The ad title and message default to empty strings, so an ADS push handled through this
     * overload shows an empty title and body.
     */
    public void showNoti(NotificationModel notificationModel, String typeStatus) {
        showNoti(notificationModel, typeStatus, "", "");
    }

    /**
     * A null model, or one without a type, does nothing. typeStatus must be non-null for NTR and
     * TD_REV.
     */
    public void showNoti(NotificationModel notificationModel, String typeStatus, String adsTitle, String adsMessage) {

        // Each type branch below is a separate if, but the type codes are distinct strings, so one
        // push runs at most one branch.
        if (notificationModel != null && notificationModel.getTypeNotification() != null) {
            /** Start new trip service */
            if (notificationModel.getTypeNotification().equals("NTR")) {
                Log.d(TAG, (notificationModel.getTripId() != null ? notificationModel.getTripId() : ""));
                // Must be reset here, because the field keeps the previous push's result and the
                // checks below can only set it to false.
                isNewTrip = true;
                // Reuses the existing NewTripDA and calls open again before the queries below.
                openTripDatabase();
                new Handler(Looper.getMainLooper()).post(() -> doNothing());
                // Pushes with status o or f wait 300 ms on the calling thread before the duplicate
                // checks; other statuses go straight on.
                if (typeStatus.equals("o") || typeStatus.equals("f")) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


                // A missing reserved flag counts as not reserved and is written back into the
                // model, which is later passed to RingActivity if the trip rings.
                if (notificationModel.getReserved() == null) {
                    notificationModel.setReserved(false);
                }
                // Reserved trips skip both duplicate checks, so they reach the ring logic unless
                // the ring time has run out.
                if (!notificationModel.getReserved()) {
                    try {
                        // First check compares against the trip id saved under isTripId when the
                        // last trip rang; a match means this push repeats that trip, and an empty
                        // stored value skips the compare.
                        if(Util.getValueNotNull(tinyDb.getValueString("isTripId")).length() != 0){
                            if(tinyDb.getValueString("isTripId").equals(notificationModel.getTripId())){
                                isNewTrip = false;
                            }
                        }



                    } catch (Exception e) {
                        // A failure here is only logged, and the database check below still runs.
                        Log.e(TAG, e.toString());
                    }
                    try {
                        // Second check reads the stored trip rows. When the row count is exactly
                        // Constant.MAX_COUNT the table is emptied first, so an id stored before
                        // that wipe no longer counts as seen.
                        tripCount = newTripDA.getCountNewTrip();
                        if (tripCount == Constant.MAX_COUNT) {
                            newTripDA.deleteAllNewTrip();
                        }
                        if (trips == null) {
                            trips = new ArrayList<>();
                        }
                        trips.clear();
                        trips = newTripDA.getAllNewTrip();
                        // Rows with a null trip id are skipped rather than compared.
                        for (int i = 0; i < trips.size(); i++) {
                            if (trips.get(i).getTripId() != null) {
                                if (trips.get(i).getTripId().equals(notificationModel.getTripId())) {
                                    /** if this trip id is exit in database then isNewTrip is false */
                                    isNewTrip = false;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // If the count or read fails, isNewTrip keeps whatever the first check
                        // left.
                        Log.e(TAG, e.toString());
                    }
                }

                // Only a push not seen before reaches the ring logic; a duplicate ends here with
                // no screen and no stored row.
                if (isNewTrip) {
                    timeDiff = 0;
                    long ring_tern = 0;
                    try {
                        // Device time is compared with the server stamp from the push, and
                        // ring_tern starts as the server's full ring timeout.
                        long new_trip_time = time.getTime();
                        ring_tern = notificationModel.getRingTimeOut();

                        long new_trip_server;
                        new_trip_server = notificationModel.getTime();
                        // The next branch scales timeDiff by 1000 against the ring timeout.
                        // Example: a timeout of 20000 with timeDiff 3 leaves 17000, while timeDiff
                        // 25 gives 20000 - 25000 = -5000, so the trip does not ring.
                        timeDiff = new_trip_time - new_trip_server;
                        if (timeDiff >= 0) {
                            ring_tern = notificationModel.getRingTimeOut() - (timeDiff * 1000);
                            // Only an s push with a lag of 5 or more triggers a clock sync here,
                            // and the ring still goes ahead with the reduced time.
                            if (typeStatus.equals("s") && timeDiff >= 5) {
                                try {
                                    syncTimeFromInternet(context);
                                } catch (Exception ignored) {
                                    Log.e(TAG, ignored.toString());
                                }
                            }
                        } else if (timeDiff < 0) {
                            if (Math.abs(timeDiff) < notificationModel.getRingTimeOut()) {
                                ring_tern = notificationModel.getRingTimeOut();
                            } else {
                                ring_tern = -30;
                            }
                        }
                        Log.d(TAG, "time diff " + typeStatus + String.valueOf(timeDiff));
                        Log.d(TAG, "time server " + typeStatus + String.valueOf(notificationModel.getTime()) + " " + Util.convertUnixToTime(notificationModel.getTime()));
                        Log.d(TAG, "noti_time_client" + typeStatus + String.valueOf(new_trip_time) + " " + Util.convertUnixToTime(new_trip_time));
                        Log.d(TAG, "ring client " + typeStatus + String.valueOf(ring_tern));
                        Log.d(TAG, "ring server " + typeStatus + String.valueOf(notificationModel.getRingTimeOut()));

                    } catch (Exception ignored) {
                        // Any failure while reading the times falls back to the full server
                        // timeout, so the trip still rings.
                        ring_tern = notificationModel.getRingTimeOut();
                        Log.e(TAG, "failed different time" + ignored.toString() + ring_tern);
                    }

                    ringTimeOut = ring_tern;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {


                        }
                    });
                    // With expired or forced-negative time no row is stored, no isTripId is saved
                    // and nothing rings, so a later push for the same trip is still treated as
                    // new; the device clock is synced instead.
                    if (ring_tern <= 0) {
                        Log.e(TAG, "ring time < 0" + typeStatus + String.valueOf(ring_tern));
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        try {
                            syncTimeFromInternet(context);
                        } catch (Exception ignored) {
                            Log.e(TAG,ignored.toString());
                        }

                    } else {
                        try {
                            // A row is stored only when the push carries a trip id. It gets status
                            // current so that later cancel and end pushes can find and update it.
                            trip = new TripModel();
                            if (notificationModel.getTripId() != null) {
                                trip.setTripId(notificationModel.getTripId());
                                trip.setTypeTrip(typeStatus);// s, f or o
                                trip.setStatus("current");
                                long result = newTripDA.addNewTrip(trip);
                                // Results greater than 1 and -1 are logged; any other value passes
                                // without a log line.
                                if (result > 1) {
                                    Log.e(TAG, "add trip to database " + result + " " + notificationModel.getTripId());
                                } else if (result == -1) {
                                    Log.e(TAG, "error add trip to database");
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG,e.toString());
                        }

                        if (notificationModel.getTripId() != null) {
                            // Saved for the first duplicate check of the next new-trip push.
                            tinyDb.saveValueString("isTripId", notificationModel.getTripId());
                        }
                        // RingActivity receives the remaining time, not the server's original
                        // timeout.
                        notificationModel.setRingTimeOut(ring_tern);
                        if (notificationModel.getTripId() != null) {
                            // The flags let the activity start from a non-activity context, bring
                            // an existing RingActivity to the front instead of stacking another,
                            // and keep it out of the back stack once it is left.
                            Intent intent = new Intent(context, RingActivity.class);
                            intent.putExtra("ring", notificationModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            context.startActivity(intent);
                        }
                    }
                }

            }


            /** Start booking reminder */
            if (notificationModel != null) {
                // Booking reminders are not checked for duplicates or timed. A push with a trip id
                // opens ReminderBookingActivity after the same 300 ms pause for o and f statuses.
                if (notificationModel.getTypeNotification().equals("TD_REV")) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    if (typeStatus.equals("o") || typeStatus.equals("f")) {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (notificationModel.getTripId() != null) {
                        // This intent has no NO_HISTORY flag, unlike the ring intent, so the
                        // reminder screen stays in the back stack.
                        Intent intent = new Intent(context, ReminderBookingActivity.class);
                        intent.putExtra("booking", notificationModel);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(intent);
                    }
                }
            }


            /** Start cancel by passenger service */
            if (notificationModel.getTypeNotification().equals("TC_P")) {
                Log.d(TAG, "cancel by passenger");
                Util.setStatusTrip(false);
                Util.setArriveTrip(false);

                TripModel item = null;
                try {
                    // A lookup failure leaves item null, so only the item-is-null log runs.
                    item = newTripDA.getNewTripByTripId(notificationModel.getTripId());
                } catch (Exception e) {
                    Log.e(TAG,e.toString());
                }
                if (item != null) {
                    // Only a trip that is still current or reserve becomes cancel, and it records
                    // the push status. An already cancelled row only logs, and any other status
                    // does nothing.
                    if (item.getStatus().equals("current") || item.getStatus().equals("reserve")) {
                        /** Set status trip */
                        item.setTypeStatus(typeStatus);
                        item.setStatus("cancel");
                        try {
                            long result = newTripDA.updateNewTrip(item);
                            if (result > 1) {
                                Log.e(TAG, "update trip cancel to database");
                            } else if (result == -1) {
                                Log.e(TAG, "error update trip cancel to database");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }


                        // A trip-follow, chat or main screen gets the cancelTrip broadcast and
                        // handles it itself. With no current activity or another screen in front,
                        // tray notification 1003 opens MainActivity instead.
                        AppController myApp = (AppController) context.getApplicationContext();
                        Activity myCurrentActivity = myApp.getCurrentActivity();
                        if (myCurrentActivity != null) {
                            if (myCurrentActivity instanceof TripFollowActivity || myCurrentActivity instanceof ChatActivity || myCurrentActivity instanceof MainActivity ||  myCurrentActivity instanceof TripFollowBikeDeliveryActivity) {
                                broadcastAction("cancelTrip");
                            } else {
                                notificationGen.showNotification(1003, 2, context.getString(R.string.str_new_message), context.getString(R.string.str_message_cancel_by_passenger), 0, Constant.TYPE_SOUND_CANCEL, MainActivity.class);
                            }
                        } else {
                            notificationGen.showNotification(1003, 2, context.getString(R.string.str_new_message), context.getString(R.string.str_message_cancel_by_passenger), 0, Constant.TYPE_SOUND_CANCEL, MainActivity.class);
                        }


                    } else if (item.getStatus().equals("cancel")) {
                        Log.d(TAG, "before cancel");
                    }
                } else {
                    Log.d(TAG, "item is null");
                }
            }
            /** Start cancel by server service */
            if (notificationModel.getTypeNotification().equals("TC_S")) {
                Log.d(TAG, "cancel by server");
                Util.setStatusTrip(false);
                Util.setArriveTrip(false);

                TripModel item = null;
                try {
                    item = newTripDA.getNewTripByTripId(notificationModel.getTripId());
                } catch (Exception e) {
                    Log.e(TAG,e.toString());

                }
                if (item != null) {
                    if (item.getStatus().equals("current") || item.getStatus().equals("reserve")) {
                        /** Set status trip */
                        item.setTypeStatus(typeStatus);
                        item.setStatus("cancel");
                        try {
                            long result = newTripDA.updateNewTrip(item);
                            if (result > 1) {
                                Log.e(TAG, "update trip cancel to database");
                            } else if (result == -1) {
                                Log.e(TAG, "error update trip cancel to database");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }


                        AppController myApp = (AppController) context.getApplicationContext();
                        Activity myCurrentActivity = myApp.getCurrentActivity();
                        if (myCurrentActivity != null) {
                            if (myCurrentActivity instanceof TripFollowActivity || myCurrentActivity instanceof ChatActivity || myCurrentActivity instanceof MainActivity ||  myCurrentActivity instanceof TripFollowBikeDeliveryActivity) {
                                broadcastAction("cancelTripServer");
                            } else {
                                notificationGen.showNotification(1004, 2, context.getString(R.string.str_new_message), context.getString(R.string.str_message_cancel_by_passenger_by_server), 0, Constant.TYPE_SOUND_CANCEL, MainActivity.class);
                            }
                        } else {
                            notificationGen.showNotification(1004, 2, context.getString(R.string.str_new_message), context.getString(R.string.str_message_cancel_by_passenger_by_server), 0, Constant.TYPE_SOUND_CANCEL, MainActivity.class);
                        }
                    } else if (item.getStatus().equals("cancel")) {
                        Log.d(TAG, "before cancel");
                    }
                } else {
                    Log.d(TAG, "item is null");
                }
            }
            /** Start end by server service */
            if (notificationModel.getTypeNotification().equals("TE")) {
                Log.d(TAG, "terminate by server");
                Util.setStatusTrip(false);
                Util.setArriveTrip(false);

                TripModel item = null;
                try {
                    item = newTripDA.getNewTripByTripId(notificationModel.getTripId());
                } catch (Exception e) {
                    Log.e(TAG,e.toString());

                }
                if (item != null) {
                    if (item.getStatus().equals("current") || item.getStatus().equals("reserve")) {
                        /** Set status trip */
                        item.setTypeStatus(typeStatus);
                        item.setStatus("finish");
                        try {
                            long result = newTripDA.updateNewTrip(item);
                            if (result > 1) {
                                Log.e(TAG, "update trip end to database");
                            } else if (result == -1) {
                                Log.e(TAG, "error update trip end to database");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }


                        AppController myApp = (AppController) context.getApplicationContext();
                        Activity myCurrentActivity = myApp.getCurrentActivity();
                        if (myCurrentActivity != null) {
                            if (myCurrentActivity instanceof TripFollowActivity || myCurrentActivity instanceof InvoiceTripActivity ||  myCurrentActivity instanceof TripFollowBikeDeliveryActivity) {
                                broadcastAction("endTripServer");
                            } else {
                                notificationGen.showNotification(1005, 2, context.getString(R.string.str_new_message), context.getString(R.string.str_message_end_by_server), 0, Constant.TYPE_SOUND_DEFAULT, MainActivity.class);
                            }
                        } else {
                            notificationGen.showNotification(1005, 2, context.getString(R.string.str_new_message), context.getString(R.string.str_message_end_by_server), 0, Constant.TYPE_SOUND_DEFAULT, MainActivity.class);
                        }
                    } else if (item.getStatus().equals("cancel")) {
                        Log.d(TAG, "before cancel or end");
                    }
                } else {
                    Log.d(TAG, "item is null");
                }
            }

            /** Stat change state */
            if (notificationModel.getTypeNotification().equals("TRPR_STATE_CHNGD")) {
                Log.d(TAG, "change state");
                Intent intent = new Intent();
                if (notificationModel.getMessage() != null && notificationModel.getMessage().length() != 0) {
                    intent.putExtra("newMessageServer", notificationModel.getMessage().toString());
                } else {
                    intent.putExtra("newMessageServer", "");
                }
                intent.setAction("changeService");
                // The arbitrary value is saved before the broadcast is sent, so receivers that
                // read TinyDb see the new value.
                tinyDb.saveValueInteger("arbitrary", Constant.VALUE_ARBITRARY_NOT_GET);
                context.sendBroadcast(intent);
            }
            /** Start need push service */
            if (notificationModel.getTypeNotification().equals("NPUSH")) {
                Log.d(TAG, "npush");
                String message = "";
                AppController myApp = (AppController) context.getApplicationContext();
                Activity myCurrentActivity = myApp.getCurrentActivity();
                if (myCurrentActivity != null) {
                    if (myCurrentActivity instanceof TripFollowActivity || myCurrentActivity instanceof MainActivity ||  myCurrentActivity instanceof TripFollowBikeDeliveryActivity) {
                        if (notificationModel.getMessage() != null) {
                            message = notificationModel.getMessage();
                            Intent intent = new Intent();
                            intent.putExtra("newMessageServer", message);
                            intent.setAction("newMessageServer");
                            context.sendBroadcast(intent);
                        }
                    } else {
                        if (notificationModel.getMessage() != null) {
                            message = notificationModel.getMessage();
                            notificationGen.showNotification(1002, 1, context.getString(R.string.str_new_message), message, 0);
                        }
                    }
                } else {
                    if (notificationModel.getMessage() != null) {
                        message = notificationModel.getMessage();
                        notificationGen.showNotification(1002, 1, context.getString(R.string.str_new_message), message, 0);
                    }

                }
            }
            /** Start Ads service */
            if (notificationModel.getTypeNotification().equals("ADS")) {
                Log.d(TAG, "ads");
                AppController myApp = (AppController) context.getApplicationContext();
                Activity myCurrentActivity = myApp.getCurrentActivity();
                if (myCurrentActivity != null) {
                    if (myCurrentActivity instanceof TripFollowActivity || myCurrentActivity instanceof MainActivity ||  myCurrentActivity instanceof TripFollowBikeDeliveryActivity) {

                        Intent intent = new Intent();
                        intent.putExtra("newMessageServer", adsMessage);
                        intent.putExtra("tileMessage", adsTitle);
                        intent.setAction("newAdsServer");
                        context.sendBroadcast(intent);

                    } else {
                        notificationGen.showNotification(1007, 1, adsTitle, adsMessage, 0, Constant.TYPE_SOUND_DEFAULT, MainActivity.class);
                    }
                } else {
                    notificationGen.showNotification(1007, 1, adsTitle, adsMessage, 0, Constant.TYPE_SOUND_DEFAULT, MainActivity.class);
                }
            }

            /** Start need chat service */
            if (notificationModel.getTypeNotification().equals("NMSG")) {
                Log.d(TAG, "new message");
                String message = "";
                message = notificationModel.getMessage();
                AppController myApp = (AppController) context.getApplicationContext();
                Activity myCurrentActivity = myApp.getCurrentActivity();

                if (myCurrentActivity != null) {
                    if (myCurrentActivity instanceof TripFollowActivity ||  myCurrentActivity instanceof TripFollowBikeDeliveryActivity) {
                        Intent intent = new Intent();
                        intent.putExtra("newMessagePassenger", message);
                        intent.setAction("newMessagePassenger");
                        context.sendBroadcast(intent);
                    } else {
                        notificationGen.showNotification(1006, 2, context.getString(R.string.str_new_message), message, 0);
                    }
                } else {
                    notificationGen.showNotification(1006, 2, context.getString(R.string.str_new_message), message, 0);
                }
            }
            /** Start chat service */
            if (notificationModel.getTypeNotification().equals("tchat")) {
                Log.d(TAG, "tchat");
                AppController myApp = (AppController) context.getApplicationContext();
                Activity myCurrentActivity = myApp.getCurrentActivity();
                if (myCurrentActivity != null) {
                    if (myCurrentActivity instanceof TripFollowActivity) {
                        String message = notificationModel.getMessage();
                        Intent intent = new Intent();
                        intent.putExtra("newMessagePassenger", message);
                        intent.setAction("chatMessage");
                        context.sendBroadcast(intent);

                    } else {
                        String message = notificationModel.getMessage();
                        notificationGen.showNotification(1001, 2, context.getString(R.string.str_new_message), message, 0, Constant.TYPE_SOUND_CHAT, ChatActivity.class);
                    }
                } else {
                    String message = notificationModel.getMessage();
                    notificationGen.showNotification(1001, 2, context.getString(R.string.str_new_message), message, 0, Constant.TYPE_SOUND_CHAT, ChatActivity.class);
                }

            }

        }
    }

    private static void doNothing() {


    }

    /**
     * Sends a broadcast with only an action and no extras, which the cancel and end branches use
     * to tell the open screen.
     */
    private void broadcastAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    /**
     * Asks Time to fetch network time. The callbacks here only log the outcome, and nothing in
     * this handler waits for it; the context parameter is used only to build the failure message.
     */
    private void syncTimeFromInternet(Context context) {
        time.getTimeFromInternet(new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult outPutModel) {
                if (outPutModel != null) {
                    if (outPutModel.getSuccess()) {
                        Log.i(TAG + "fix current time ", String.valueOf(outPutModel.getValueLong()));
                    } else {
                        Log.d(TAG, "success time is false");
                    }
                } else {
                    Log.d(TAG, "outPutModel is false");
                }
            }

            @Override
            public void onFailure(String exception) {
                try {
                    ErrorHandling errorHandling = new ErrorHandling();
                    Log.e(TAG, errorHandling.failureMessage(context, exception));
                } catch (Exception ignored) {
                    Log.e(TAG,ignored.toString());
                }

            }
        });
    }

    /**
     * Creates the NewTripDA once, from AppController.getContext(), and calls open on every call,
     * including once for each new-trip push.
     */
    private void openTripDatabase() {
        if (newTripDA == null) {
            newTripDA = new NewTripDA(AppController.getContext());
        }
        newTripDA.open();
    }
}
