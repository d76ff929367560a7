/*
 * Drives the app's push handling under Robolectric through three entry points: a socket connected
 * to the test server, Firebase messages passed straight to MyFirebaseMessagingService, and
 * NotificationModel objects given to NotiHandler.showNoti. Each test signs in its own driver
 * phone, then reads the effects back from Robolectric's shadows: the next started activity, posted
 * notifications looked up by id, and recorded broadcasts. The helpers noti, offer and push build
 * the inputs, and now() gives times in seconds. The helper started polls through waitFor, so it
 * also catches activity starts that happen later, while broadcast only scans what has already been
 * recorded.
 */
package ir.miritro.touch.driver.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import ir.miritro.touch.driver.StandInTest;
import ir.miritro.touch.driver.activities.RingActivity;
import ir.miritro.touch.driver.activities.SettingActivity;
import ir.miritro.touch.driver.model.NotificationModel;
import ir.miritro.touch.driver.services.puchServices.NotiHandler;
import ir.miritro.touch.driver.services.puchServices.fcm.MyFirebaseInstanceIDService;
import ir.miritro.touch.driver.services.puchServices.fcm.MyFirebaseMessagingService;
import ir.miritro.touch.driver.services.puchServices.socket.SocketIO;
import ir.miritro.touch.driver.storage.NewTripDA;
import ir.miritro.touch.driver.utiles.Util;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes reach the driver: over the socket, as FCM messages, and through NotiHandler's types.
 */
public class PushTest extends StandInTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager is where the tests find notifications by the ids the app posts
     * them under: 1001 chat, 1002 server push, 1003 cancel, 1005 trip end and 1007 ads.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void socketPushOpensRingAndPostsMessagesAndBanners() {
        State.Driver driver = signedIn("09121000001");
        SocketIO socket = SocketIO.getInstance(app);
        socket.connect();
        // Blocks until the server reports this phone's socket as connected, so the pushes below
        // are sent over a live connection.
        waitFor(() -> server.push.connected(driver.phone));

        // NOTI carries an NTR offer stamped with the current time in seconds and a 30000 ring
        // timeout, so it is fresh and must open RingActivity with the parsed model in the "ring"
        // extra.
        server.push.send(driver.phone, "NOTI", "{\"type\":\"NTR\",\"tid\":\"41\",\"ringTimeout\":30000,\"time\":" + now() + "}");
        NotificationModel ring = (NotificationModel) started(RingActivity.class).getSerializableExtra("ring");
        assertEquals("41", ring.getTripId());
        // This checks only that the timeout stays positive, not its exact value or unit.
        assertTrue(ring.getRingTimeOut() > 0);

        server.push.send(driver.phone, "NewMsg", "{\"id\":\"1\",\"msg\":\"on my way\",\"status\":1,\"tripId\":41}");
        // The chat message becomes notification 1001 on chat_channel; waitFor polls because the
        // notification is posted after the socket event is handled.
        waitFor(() -> shadowOf(notifications).getNotification(1001) != null);
        assertEquals("chat_channel", shadowOf(notifications).getNotification(1001).getChannelId());

        server.push.send(driver.phone, "BANNER", "{\"id\":5}");
        // A banner is not shown as a notification; it is rebroadcast as messageBanner with the raw
        // JSON in newBanner, which is compared character for character.
        waitFor(() -> broadcast("messageBanner") != null);
        assertEquals("{\"id\":5}", broadcast("messageBanner").getStringExtra("newBanner"));
        socket.disConnect();
    }

    @Test
    public void fcmPushFetchesTheTripAndRegistersTheToken() {
        State.Driver driver = signedIn("09121000002");
        // The FCM push below carries only this trip's id, so the source "Azadi Sq" asserted later
        // can only come from the app fetching the trip from the server state.
        State.Trip trip = new State.Trip(server.state.nextId());
        trip.origin = new State.Place(36.30, 59.60, "Azadi Sq");
        trip.destinations.add(new State.Place(36.32, 59.55, "Vakil Abad"));
        trip.driverPhone = driver.phone;
        server.state.trips.add(trip);

        // The service is built and created by Robolectric, and onMessageReceived is called
        // directly with no Firebase delivery.
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(push("NTR", String.valueOf(trip.id)));
        NotificationModel ring = (NotificationModel) started(RingActivity.class).getSerializableExtra("ring");
        assertEquals("Azadi Sq", ring.getSource());
        assertEquals("NTR", ring.getTypeNotification());

        // The refresh must send the current FirebaseInstanceId token to the server, which records
        // it on the driver; waitFor polls until driver.fcmToken matches.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        waitFor(() -> FirebaseInstanceId.getInstance().getToken().equals(driver.fcmToken));
    }

    /** A trip offer rings once: NewTripDA keeps the ids of the offers that rang. */
    @Test
    public void newTripRingsOnce() {
        signedIn("09121000003");
        NotiHandler handler = new NotiHandler();
        // Each of the two fresh offers starts RingActivity, and the two started() calls consume
        // both intents, so the null check below sees only starts that happen afterwards.
        handler.showNoti(offer("51"), "s");
        handler.showNoti(offer("52"), "s");
        started(RingActivity.class);
        started(RingActivity.class);
        // Repeating trip ids 51 and 52 must start nothing, because NewTripDA already holds them;
        // the count of 2 shows the repeats were not stored a second time.
        handler.showNoti(offer("51"), "s");
        handler.showNoti(offer("52"), "s");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, new NewTripDA(app).getCountNewTrip());

        // An offer whose ring time has passed does not ring.
        NotificationModel late = offer("53");
        // Moves the offer 60 seconds into the past, which the test treats as beyond its 30000 ring
        // timeout, so it must not ring.
        late.setTime(now() - 60);
        handler.showNoti(late, "s");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Without a screen that listens, cancel, end, messages and ads become notifications, and the
     * open screen stays.
     */
    @Test
    public void cancelEndMessageAndAdsNotify() {
        signedIn("09121000004");
        // SettingActivity is the open screen here; the isFinishing check near the end shows that
        // none of these pushes closed it.
        SettingActivity open = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Marks a trip as in progress so the test can see the cancel push clear it at the
        // Util.getStatusTrip() check.
        Util.setStatusTrip(true);
        NotiHandler handler = new NotiHandler();
        // Stores offers 61 and 62 in NewTripDA so that the cancel and end pushes have records
        // whose status they change, to "cancel" and "finish".
        handler.showNoti(offer("61"), "s");
        handler.showNoti(offer("62"), "s");

        handler.showNoti(noti("TC_P", "61", null), "s");
        Notification cancel = shadowOf(notifications).getNotification(1003);
        assertEquals("cancel_channel", cancel.getChannelId());
        // Parses the last path segment of the channel's sound URI as a raw resource id; resolving
        // that id's entry name confirms the cancel channel plays sound_cancel.
        assertEquals("sound_cancel", app.getResources().getResourceEntryName(
                Integer.parseInt(Uri.parse(notifications.getNotificationChannel("cancel_channel").getSound().toString()).getLastPathSegment())));
        assertEquals("cancel", new NewTripDA(app).getNewTripByTripId("61").getStatus());
        assertTrue(!Util.getStatusTrip());

        handler.showNoti(noti("TE", "62", null), "s");
        assertEquals("finish", new NewTripDA(app).getNewTripByTripId("62").getStatus());
        assertTrue(shadowOf(notifications).getNotification(1005) != null);

        Map<String, String> data = new HashMap<>();
        data.put("type", "NPUSH");
        data.put("message", "Traffic plan changed");
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // An NPUSH data message with a message text is posted as notification 1002.
        fcm.onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf(notifications).getNotification(1002) != null);
        data.put("type", "ADS");
        // ADS is sent with a notification part as well as the data map, and is posted as
        // notification 1007.
        fcm.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Bonus", "Double pay tonight")));
        assertTrue(shadowOf(notifications).getNotification(1007) != null);
        assertFalse(open.isFinishing());

        handler.showNoti(noti("TRPR_STATE_CHNGD", null, "Service changed"), "s");
        // A state change that carries a message is broadcast as changeService, with the message in
        // newMessageServer.
        assertEquals("Service changed", broadcast("changeService").getStringExtra("newMessageServer"));

        // A state change without a message still reaches the screens, and a push without a type
        // is let go.
        shadowOf(app).clearBroadcastIntents();
        // broadcast() returns the first matching intent, so the clear just above is what lets it
        // find this new changeService broadcast instead of the earlier one.
        handler.showNoti(noti("TRPR_STATE_CHNGD", null, null), "s");
        // A null message reaches the screens as an empty string, not as null.
        assertEquals("", broadcast("changeService").getStringExtra("newMessageServer"));
        // An empty data map has no type; the test only requires that onMessageReceived does not
        // throw.
        fcm.onMessageReceived(new RemoteMessage(new HashMap<>()));
    }

    /**
     * Returns seconds since the epoch, the unit these tests use for NotificationModel time and for
     * the push "time" field.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static NotificationModel noti(String type, String tripId, String message) {
        NotificationModel model = new NotificationModel();
        model.setTypeNotification(type);
        model.setTripId(tripId);
        model.setMessage(message);
        return model;
    }

    /**
     * Builds an NTR offer with a 30000 ring timeout and the current time, so NotiHandler sees it
     * as still within its ring window.
     */
    private static NotificationModel offer(String tripId) {
        NotificationModel model = noti("NTR", tripId, null);
        model.setRingTimeOut(30000);
        model.setTime(now());
        return model;
    }

    /**
     * Builds the data map for an offer with every value as a string: the trip id goes under "tid",
     * next to a fixed notification id, the ring timeout and the time in seconds.
     */
    private static RemoteMessage push(String type, String tripId) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("id", "9");
        data.put("tid", tripId);
        data.put("ringTimeout", "30000");
        data.put("time", String.valueOf(now()));
        return new RemoteMessage(data);
    }

    /** Waits for the app to start an activity of this class, without starting it. */
    private Intent started(Class<?> type) {
        // A one-element array lets the lambda pass the match out, because any local the lambda
        // captures must be effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll removes the next started intent from the queue, so starts of other
            // activities are dropped and cannot be read by a later call.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(type.getName()))
                found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }

    private Intent broadcast(String action) {
        // Returns the first recorded broadcast with this action, so an older broadcast is returned
        // ahead of newer ones until clearBroadcastIntents is called.
        for (Intent intent : shadowOf(app).getBroadcastIntents())
            if (action.equals(intent.getAction()))
                return intent;
        return null;
    }
}
