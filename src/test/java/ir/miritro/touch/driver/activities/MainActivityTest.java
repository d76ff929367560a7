/*
 * Tests MainActivity against StandInServer's state. Each test signs in its own phone, prepares the
 * server through standin/ calls or by editing its State objects directly, optionally grants
 * location with a fix, starts the app from the splash and checks the screen, started services,
 * alarms, dialogs and started activities. Private helpers read the newest showing dialog, private
 * fields by reflection and started intents from Robolectric's queue; started drops each intent it
 * passes over, so calls must follow the order in which the app opens screens.
 */
package ir.miritro.touch.driver.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.StandInTest;
import ir.miritro.touch.driver.helper.model.AdBannerDriverOutputModelResult;
import ir.miritro.touch.driver.model.ChatMessage;
import ir.miritro.touch.driver.services.LocationService;
import ir.miritro.touch.driver.utiles.Util;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTest {

    @Test
    public void shiftOnStartsTrackingAndHeartbeatAndOffStopsThem() {
        // The returned record is the server's own object, so its shiftStatus shows what the app's
        // calls changed there.
        State.Driver driver = signedIn("09120000001");
        located(35.7, 51.4);
        // located runs first, so permission and a GPS fix are in place when the toggle is clicked.
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        JellyToggleButton shift = main.findViewById(R.id.jtbShift);
        shift.performClick();
        // The shiftWork flag in TinyDb flips only after the server has answered.
        waitFor(() -> AppController.getTinyDB().getValueBoolean("shiftWork"));
        assertEquals("00210001", driver.shiftStatus);
        // getNextStartedService removes the intent it returns, so the stop check below sees only
        // later service changes.
        assertEquals(LocationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Turning the shift on schedules an alarm; after turning it off no alarm is left.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        shift.performClick();
        waitFor(() -> !AppController.getTinyDB().getValueBoolean("shiftWork"));
        assertEquals("00210003", driver.shiftStatus);
        assertEquals(LocationService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void shiftWithoutPermissionAsksForItAndWithGpsOffShowsTheGpsDialog() {
        // No located call here, so location permission is not granted yet.
        State.Driver driver = signedIn("09120000002");
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        JellyToggleButton shift = main.findViewById(R.id.jtbShift);
        shift.performClick();
        // Without permission the toggle stays off and the app requests the permission instead.
        assertFalse(shift.isChecked());
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // located grants permission and turns GPS on; GPS is then turned off again to reach the
        // dialog case.
        located(35.7, 51.4);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shift.performClick();
        assertFalse(shift.isChecked());
        assertEquals(main.getString(R.string.str_message_enable_gps), dialogText(R.id.tvMessage));
        // The server's status is the same value the first test sees after turning the shift off.
        assertEquals("00210003", driver.shiftStatus);
    }

    @Test
    public void shiftWithAnEndedSessionSignsOut() {
        signedIn("09120000012");
        located(35.7, 51.4);
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        // Emptying the sessions makes the saved token unknown to the server; the app answers the
        // shift call by opening LoginActivity and clearing the token to "".
        server.state.sessions.clear();
        main.findViewById(R.id.jtbShift).performClick();
        started(LoginActivity.class);
        assertEquals("", AppController.getTinyDB().getValueString("token"));
    }

    @Test
    public void statusPanelFollowsTheDriversStateAtTheStandIn() throws Exception {
        State.Driver driver = signedIn("09120000003");
        // The driver is set on shift with a recent position before the app starts, so the first
        // status load shows it.
        driver.shiftStatus = "00210001";
        driver.lat = 35.71;
        driver.lon = 51.41;
        driver.lastUpdate = System.currentTimeMillis();
        located(35.7, 51.4);
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        TextView active = main.findViewById(R.id.tvActiveUser);
        waitFor(() -> active.getText().length() > 0);
        assertTrue(((JellyToggleButton) main.findViewById(R.id.jtbShift)).isChecked());
        assertEquals("Receiving trips", active.getText().toString());
        assertEquals(main.getResources().getColor(R.color.colorGreen2), active.getCurrentTextColor());
        // 20 is the accuracy located gives the fix, written through Util.convertNumberEnTofa with
        // the app's metre string appended.
        assertEquals(Util.convertNumberEnTofa("20") + main.getString(R.string.str_m), text(main, R.id.tvAccurancy));
        assertEquals(main.getResources().getColor(R.color.colorGreen2), ((TextView) main.findViewById(R.id.tvAccurancy)).getCurrentTextColor());
        assertFalse(text(main, R.id.tvLastUpdate).isEmpty());
        // The marker sits at the server's stored position for the driver, not at the device fix
        // 35.7, 51.4; it is read from MainActivity's private field.
        assertEquals(new LatLng(35.71, 51.41), ((com.google.android.gms.maps.model.Marker) field(main, "marker")).getPosition());
    }

    @Test
    public void boxPanelShowsForCouriersAndKeepsTheBoxState() throws Exception {
        signedIn("09120000004");
        // This call sets the driver's service types; with this one the box panel shows and
        // ServicePaik is saved as true.
        command("services?phone=09120000004&types=00030003");
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        View panel = main.findViewById(R.id.rvPanelBox);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(AppController.getTinyDB().getValueBoolean("ServicePaik"));
        main.findViewById(R.id.jtbBox).performClick();
        // The loading overlay hides once the box toggle's request has finished.
        waitFor(() -> main.findViewById(R.id.frmLoading).getVisibility() == View.GONE);
        // A second MainActivity, built without the splash, must restore the box toggle as checked.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((JellyToggleButton) again.findViewById(R.id.jtbBox)).isChecked());
    }

    @Test
    public void suggestedAreasComeFromOpenRequestsAroundTheDriver() throws Exception {
        signedIn("09120000005");
        // Four open trips at growing distances and one with another status; the screen is expected
        // to show two areas, both as map polygons and as list rows.
        trip(35.700, 51.400, "00040001");
        trip(35.702, 51.401, "00040001");
        trip(35.720, 51.400, "00040001");
        trip(35.900, 51.400, "00040001");
        trip(35.701, 51.400, "00040005");
        located(35.7, 51.4);
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        View guide = main.findViewById(R.id.relGuide);
        waitFor(() -> guide.getVisibility() == View.VISIBLE);
        // Reads the private polygons field of the map object, so this depends on that class
        // declaring a field of that name.
        assertEquals(2, ((List<?>) field(field(main, "googleMap"), "polygons")).size());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recycleGuide)).getAdapter().getItemCount());
    }

    @Test
    public void locationButtonRecentresOnTheFixOrAsksForGps() throws Exception {
        signedIn("09120000006");
        located(35.7, 51.4);
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        // googleMap stays null until the map is ready, and the button has nothing to move before
        // then.
        waitFor(() -> field(main, "googleMap") != null);
        // A new fix after start: the button must centre the camera on it rather than the first
        // fix.
        located(35.75, 51.45);
        main.findViewById(R.id.fbLocation).performClick();
        assertEquals(new LatLng(35.75, 51.45), ((GoogleMap) field(main, "googleMap")).getCameraPosition().target);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main.findViewById(R.id.fbLocation).performClick();
        assertEquals(main.getString(R.string.str_message_enable_gps), dialogText(R.id.tvMessage));
    }

    @Test
    public void tripsInProgressOpenTheirScreenOrSayThereIsNone() {
        State.Driver driver = signedIn("09120000007");
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        View item = main.findViewById(R.id.rvTripInProgress);
        // With no trip under way the row only shows a snackbar.
        item.performClick();
        waitFor(() -> main.findViewById(R.id.snackbar_text) != null);
        assertEquals(main.getString(R.string.str_message_triping), text(main, R.id.snackbar_text));
        // The trip is added straight to the server's state and given to this driver, so the next
        // click finds it.
        trip(35.7, 51.4, "00040002").driverPhone = driver.phone;
        item.performClick();
        started(TripFollowActivity.class);
        trip(35.7, 51.4, "00040005").driverPhone = driver.phone;
        item.performClick();
        // The default of true makes the assertion fail if the extra is missing, not just if it is
        // true.
        assertFalse(started(TripFollowListActivity.class).getBooleanExtra("isLoadServer", true));
    }

    @Test
    public void drawerOpensEachScreenAndShowsTheUnreadCount() throws Exception {
        signedIn("09120000008");
        // Two messages for this driver, so the unread badge shows 2.
        command("message?phone=09120000008&title=a&text=b");
        command("message?phone=09120000008&title=c&text=d");
        AppController.getTinyDB().saveValueBoolean("marketEnabled", true);
        // Built directly, without the splash, since only the drawer is needed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.END, false);
        View badge = main.findViewById(R.id.rvCountMessage);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(Util.convertNumberEnTofa("2"), text(main, R.id.tvCountMessage));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rvBooking).getVisibility());
        int[] items = {R.id.rvReport, R.id.rvMessages, R.id.rvIntroduceDriver, R.id.rvSetting, R.id.rvSupport, R.id.rvBooking,
                R.id.rvPaymentService};
        Class<?>[] screens = {ReportActivity.class, MessageActivity.class, UserIntroduceActivity.class, SettingActivity.class,
                SupportActivity.class, BookingActivity.class, PaymentServiceActivity.class};
        Intent intent = null;
        // Each click must start its matching screen; started discards any other intent queued in
        // between.
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            intent = started(screens[i]);
        }
        // The last intent is PaymentServiceActivity's, built here to follow its internet item.
        PaymentServiceActivity payment = Robolectric.buildActivity(PaymentServiceActivity.class, intent).setup().get();
        payment.findViewById(R.id.llInternet).performClick();
        started(ChargeInternetActivity.class);
    }

    @Test
    public void startUpNoticesOpenEachBannerOnceAndFillReminderAndInfo() throws Exception {
        signedIn("09120000009");
        command("banner?title=Fuel&description=Cheaper");
        command("reminder?text=Booked");
        // %23 is an encoded '#', so the notice colour arrives as #FF9800.
        command("notice?phone=09120000009&msg=Licence&color=%23FF9800");
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        Intent banner = started(BannerActivity.class);
        assertEquals("Fuel", ((AdBannerDriverOutputModelResult) banner.getSerializableExtra("bannerData")).getValue().getTitle());
        waitFor(() -> main.findViewById(R.id.rvReminder).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.rvInfo).getVisibility() == View.VISIBLE);
        assertEquals("Booked", text(main, R.id.tvReminder));
        assertEquals("Licence", text(main, R.id.tvInfo));
        // The notice colour is applied to the info panel's GradientDrawable background.
        assertEquals(Color.parseColor("#FF9800"), ((GradientDrawable) main.findViewById(R.id.rvInfo).getBackground()).getColor().getDefaultColor());
        // Closing the banner records it as seen: the next start shows the next banner.
        BannerActivity seen = Robolectric.buildActivity(BannerActivity.class, banner).setup().get();
        seen.findViewById(R.id.btnClose).performClick();
        waitFor(seen::isFinishing);
        command("banner?title=Road&description=Closed");
        // A second start from the splash; the new banner opens because the first was recorded as
        // seen.
        startApp(MainActivity.class);
        assertEquals("Road", ((AdBannerDriverOutputModelResult) started(BannerActivity.class).getSerializableExtra("bannerData")).getValue().getTitle());
    }

    @Test
    public void liveEventsShowTheirDialogsAndRespondOpensChat() {
        signedIn("09120000010");
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        // Each broadcast uses an action MainActivity listens for; the ads broadcast reuses the
        // newMessageServer extra for its text and tileMessage for its title.
        app().sendBroadcast(new Intent("newMessageServer").putExtra("newMessageServer", "Rain ahead"));
        // dialogText is null while no dialog shows, so the literal is put first to keep the check
        // null-safe.
        waitFor(() -> "Rain ahead".equals(dialogText(R.id.tvMessage)));
        app().sendBroadcast(new Intent("newAdsServer").putExtra("newMessageServer", "Offer").putExtra("tileMessage", "Ads"));
        waitFor(() -> "Ads".equals(dialogText(R.id.tvTitle)));
        app().sendBroadcast(new Intent("cancelTrip"));
        waitFor(() -> main.getString(R.string.str_message_cancel_by_passenger).equals(dialogText(R.id.tvMessage)));
        ChatMessage message = new ChatMessage();
        message.setMsg("Where are you?");
        Bundle extras = new Bundle();
        extras.putSerializable("newMessage", message);
        app().sendBroadcast(new Intent("newMessage").putExtras(extras));
        waitFor(() -> "Where are you?".equals(dialogText(R.id.tvMessage)));
        // The chat dialog's respond button must open ChatActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnResponse).performClick();
        started(ChatActivity.class);
    }

    @Test
    public void backAsksAndThenFinishesAllScreens() {
        signedIn("09120000011");
        MainActivity main = (MainActivity) startApp(MainActivity.class);
        // Back first asks through the exit dialog; OK then finishes this screen and empties
        // BaseActivity.arrayAct.
        main.onBackPressed();
        assertEquals(main.getString(R.string.str_message_exit_app), dialogText(R.id.tvMessage));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(main.isFinishing());
        assertTrue(BaseActivity.arrayAct.isEmpty());
    }

    private static State.Trip trip(double lat, double lon, String status) {
        // nextId keeps ids unique; the trip joins the server's list directly, with its one
        // destination 0.01 degrees north of the origin.
        State.Trip trip = new State.Trip(server.state.nextId());
        trip.origin = new State.Place(lat, lon, "Origin");
        trip.destinations.add(new State.Place(lat + 0.01, lon, "Destination"));
        trip.status = status;
        server.state.trips.add(trip);
        return trip;
    }

    private static void command(String call) throws Exception {
        // Only the request matters: the stream is opened so the server acts, then closed without
        // reading the body.
        new URL(server.restAddress() + "standin/" + call).openStream().close();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog, it is hidden, or it lacks the view, so callers can wait
        // for text to appear.
        TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own runtime class, not its superclasses;
            // a missing field fails the test as an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits for the app to start an activity of this class, and returns its intent. */
    private static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each pass removes an intent from the queue, so non-matching intents are dropped for
            // good.
            while ((found[0] = shadowOf(app()).getNextStartedActivity()) != null)
                if (found[0].getComponent() != null && found[0].getComponent().getClassName().equals(type.getName()))
                    return true;
            return false;
        });
        return found[0];
    }
}
