package ir.miritro.touch.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ir.miritro.touch.driver.activities.BaseActivity;
import ir.miritro.touch.driver.activities.SplashActivity;
import ir.miritro.touch.driver.utiles.TinyDb;

import standin.StandInServer;
import standin.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in backend runs in this JVM on the loopback port that the
 * native library names, and the main looper is run while the app waits for its replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // As on a device, so that Retrofit hands its replies to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        server = StandInServer.start("127.0.0.1", Integer.getInteger("standin.port", 8765));
    }

    /**
     * A device has automatic time on unless its user turns it off. Each test is a new start of
     * the app: the process-wide singletons of the last test's application go.
     */
    @Before
    public void deviceDefaults() throws Exception {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        for (String name : new String[]{"ir.miritro.touch.driver.services.LocationUpdate", "ir.miritro.touch.driver.services.alarm.AlarmManagerHeat",
                "ir.miritro.touch.driver.services.puchServices.socket.SocketIO", "ir.miritro.touch.driver.storage.DatabaseHelper"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        BaseActivity.arrayAct.clear();
        SplashActivity.isPostDelay = false;
    }

    /**
     * A driver with a session, as signing in leaves it: the stand-in knows the driver and the app
     * holds the session token.
     */
    protected static State.Driver signedIn(String phone) {
        State.Driver driver = server.state.driver(phone);
        TinyDb tinyDb = AppController.getTinyDB();
        tinyDb.saveValueString("token", server.state.newSession(driver));
        tinyDb.saveValueBoolean("isLogin", true);
        tinyDb.saveValueString("phoneNumber", phone);
        return driver;
    }

    /** Starts the app at SplashActivity and returns the screen its start opens. */
    @SafeVarargs
    protected static Activity startApp(Class<? extends Activity>... screens) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash shows at least three seconds before it routes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return nextOf(screens);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Location permission held, GPS on, with a fix here. */
    protected static void located(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Runs the main looper until the condition holds, for at most twenty seconds; its clock moves on
     * with the real time, so the app's delayed tasks and animations run.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the app to start an activity of this class, and starts it. */
    protected static <T extends Activity> T next(Class<T> type) {
        return type.cast(nextOf(type));
    }

    /** Waits for the app to start an activity of one of these classes, and starts it. */
    @SafeVarargs
    protected static Activity nextOf(Class<? extends Activity>... types) {
        Intent[] started = new Intent[1];
        Class<?>[] type = new Class<?>[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                for (Class<?> candidate : types)
                    if (intent.getComponent() != null && candidate.getName().equals(intent.getComponent().getClassName())) {
                        started[0] = intent;
                        type[0] = candidate;
                        return true;
                    }
            return false;
        });
        return Robolectric.buildActivity(type[0].asSubclass(Activity.class), started[0]).setup().get();
    }
}
