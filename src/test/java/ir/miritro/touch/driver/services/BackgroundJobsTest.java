/*
 * Checks location tracking and the heartbeat alarm under Robolectric, reading results from the
 * test server's driver state and from the broadcasts the app sent. `startTracking` sets a fixed
 * fix with `located`, builds LocationService, and shortens its private timePeriod to 100 ms by
 * reflection before startCommand, so ticks come quickly. `broadcasts` counts sent intents by
 * action. The offline test removes the active network so points build up in SQLite, then restores
 * it and waits for the table to empty.
 */
package ir.miritro.touch.driver.services;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ir.miritro.touch.driver.services.alarm.AlarmManagerHeat;
import ir.miritro.touch.driver.StandInTest;
import ir.miritro.touch.driver.storage.TrackingPointDA;
import ir.miritro.touch.driver.utiles.Util;
import standin.Background;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tracking while on shift, and the heartbeat alarm.
 */
public class BackgroundJobsTest extends StandInTest {

    /**
     * JUnit creates a new test instance for each test, so this field is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void trackingSendsTheFixesToTheStandIn() throws Exception {
        State.Driver driver = signedIn("09122000001");
        ServiceController<LocationService> service = startTracking(36.30, 59.60);
        // The first fix goes at once, the next on the fourth tick.
        waitFor(() -> Background.track(driver).size() >= 2);
        service.destroy();
        // The server stores the last fix it received; 1e-9 allows for floating-point parsing.
        assertEquals(36.30, driver.lat, 1e-9);
        assertEquals(59.60, driver.lon, 1e-9);
        // lastUpdate is in milliseconds and has to be within one minute of now.
        assertTrue(Math.abs(driver.lastUpdate - System.currentTimeMillis()) < 60000);
        // Each tick broadcasts location, so by the time the second fix has been sent at least four
        // broadcasts have gone out.
        assertTrue(broadcasts("location") >= 4);
    }

    /** Offline on a trip the points wait in SQLite; back online they go in one batch and the table clears. */
    @Test
    public void trackingKeepsOfflinePointsOfATripAndSendsThemLater() throws Exception {
        State.Driver driver = signedIn("09122000002");
        // A trip in progress is what makes offline points get stored rather than dropped.
        Util.setStatusTrip(true);
        ServiceController<LocationService> service = startTracking(36.31, 59.61);
        waitFor(() -> Background.track(driver).size() >= 1);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept for restoring later; setting it to null makes the app see no
        // network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TrackingPointDA points = new TrackingPointDA(app);
        waitFor(() -> points.getCountLocation() >= 2);
        // Counts taken while offline, used for the final lower bound.
        int kept = points.getCountLocation();
        int sent = Background.track(driver).size();

        shadowOf(connectivity).setActiveNetworkInfo(online);
        waitFor(() -> points.getCountLocation() == 0);
        service.destroy();
        // Expects at least the points sent before going offline, plus every stored point, plus one
        // more fix.
        assertTrue(Background.track(driver).size() >= sent + kept + 1);
    }

    @Test
    public void heartbeatRepeatsUntilLogout() {
        signedIn("09122000003");
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadowAlarms = shadowOf(alarms);
        // Schedules a repeating alarm, expected every 120000 ms, which is two minutes.
        AlarmManagerHeat.getInstance(app).triggerAlarmManager();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowAlarms.peekNextScheduledAlarm();
        assertEquals(120000, alarm.getIntervalMs());

        shadowAlarms.fireAlarm(alarm);
        // A single firing sends each of the two heartbeat actions exactly once.
        waitFor(() -> broadcasts("com.google.android.intent.action.GTALK_HEARTBEAT") == 1
                && broadcasts("com.google.android.intent.action.MCS_HEARTBEAT") == 1);

        // Logging out with a null argument cancels the alarm and stops LocationService.
        Util.logout(null);
        assertNull(shadowAlarms.peekNextScheduledAlarm());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** Starts tracking with location allowed and this GPS fix, at a 100 ms tick instead of 5 s. */
    private ServiceController<LocationService> startTracking(double lat, double lon) throws Exception {
        located(lat, lon);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        Field period = LocationService.class.getDeclaredField("timePeriod");
        period.setAccessible(true);
        // Set after create but before startCommand, on the service instance itself.
        period.set(service.get(), 100);
        return service.startCommand(0, 1);
    }

    private int broadcasts(String action) {
        List<Intent> intents = new ArrayList<>(shadowOf(app).getBroadcastIntents());
        int count = 0;
        for (Intent intent : intents)
            if (action.equals(intent.getAction()))
                count++;
        return count;
    }
}
