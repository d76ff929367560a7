/*
 * Drives the booking screens against StandInServer. Helpers create bookings through its standin/
 * calls, take them for the signed-in driver through api/ReservedSelect with the token signedIn
 * saved, and fetch reminder pushes; tests then open BookingActivity or ReminderBookingActivity and
 * click through rows and buttons. The server's state lives for the whole class, so each test signs
 * in its own phone and finds its bookings by counting from the end of the list. Started activities
 * are taken from Robolectric's queue of started intents, and waitFor or waitClock run the main
 * looper until the expected change shows.
 */
package ir.miritro.touch.driver.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.StandInTest;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.model.Location;
import ir.miritro.touch.driver.model.NotificationModel;
import ir.miritro.touch.driver.services.puchServices.NotiHandler;
import ir.miritro.touch.driver.services.puchServices.fcm.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookingActivityTest extends StandInTest {

    /**
     * A digit is appended per test, so each test has its own driver, e.g. PHONE + "1" is
     * "09121110001".
     */
    static final String PHONE = "0912111000";
    /**
     * The destinations are URL-encoded: %20 is a space and %7C a '|', so MULTI lists two stops,
     * Vanak Sq then Tajrish Sq, which the screens show as "Vanak Sq\nTajrish Sq".
     */
    static final String VANAK = "35.75,51.41,Vanak%20Sq", MULTI = VANAK + "%7C35.80,51.42,Tajrish%20Sq";

    @Test
    public void allBookingsSelectAfterTheWarningAndReload() throws Exception {
        signedIn(PHONE + "1");
        String trCode = book(30);
        BookingActivity screen = Robolectric.buildActivity(BookingActivity.class).setup().get();
        RecyclerView all = screen.findViewById(R.id.rcvAllBooking);
        // Bookings another test left open come first.
        waitFor(() -> all.getAdapter() != null);
        // n is read after the list has loaded; the booking just made is the last row, at n - 1.
        int n = all.getAdapter().getItemCount();
        assertEquals("TR-" + trCode, text(row(all, n - 1), R.id.tvTripId));
        row(all, n - 1).findViewById(R.id.btnSelectBooking).performClick();
        // The selection goes ahead only once the warning dialog's OK button is clicked.
        confirm();
        // The selected booking leaves the open list when it reloads; waitClock also moves the
        // looper clock 100 ms per pass so delayed work runs.
        waitClock(() -> all.getAdapter().getItemCount() == n - 1);
        // Page 1 holds this driver's bookings; the one just taken is its first row.
        screen.pager.setCurrentItem(1);
        assertEquals("TR-" + trCode, text(row(screen.findViewById(R.id.rcvSelectionBooking), 0), R.id.tvTripId));
    }

    @Test
    public void myBookingsGoToThePassengerCancelAndShowOnMap() throws Exception {
        signedIn(PHONE + "2");
        // Two bookings due in 30 and 180 minutes, both taken by this driver, so the due one is row
        // 0 and the later one row 1 of the second page.
        String due = book(30), later = book(180);
        select(due);
        select(later);
        BookingActivity screen = Robolectric.buildActivity(BookingActivity.class).setup().get();
        RecyclerView all = screen.findViewById(R.id.rcvAllBooking);
        waitFor(() -> all.getAdapter() != null);
        // The open count before cancelling; the cancelled booking is later expected back at index
        // open.
        int open = all.getAdapter().getItemCount();
        screen.pager.setCurrentItem(1);
        RecyclerView mine = screen.findViewById(R.id.rcvSelectionBooking);
        row(mine, 0).findViewById(R.id.btnShowOnMap).performClick();
        List<?> locations = (List<?>) started(ShowLocationOnMapActivity.class).getSerializableExtra("location");
        // The location list carries the origin first, so its second entry is the booking's
        // destination.
        assertEquals("Vanak Sq", ((Location) locations.get(1)).getAddressDes());

        // Cancelling the later booking asks for confirmation and then returns it to the open list.
        row(mine, 1).findViewById(R.id.btnCancelBooking).performClick();
        confirm();
        waitClock(() -> mine.getAdapter().getItemCount() == 1);
        // The due booking's button goes to the passenger.
        row(mine, 0).findViewById(R.id.btnCancelBooking).performClick();
        assertFollows(due);
        screen.pager.setCurrentItem(0);
        // After the cancel the open list grows by one, with the returned booking at its end.
        waitFor(() -> all.getAdapter().getItemCount() == open + 1);
        assertEquals("TR-" + later, text(row(all, open), R.id.tvTripId));
    }

    @Test
    public void aReminderPushLeadsToThePassenger() throws Exception {
        signedIn(PHONE + "3");
        String trCode = book(30);
        select(trCode);
        // A reminder without its booking id gets the server's refusal.
        NotificationModel noId = new NotificationModel();
        noId.setTypeNotification("TD_REV");
        noId.setTripId(trCode);
        new NotiHandler().showNoti(noId, "s");
        // The reminder screen is built from the intent the notification handler started, as if the
        // user opened it.
        ReminderBookingActivity bare = Robolectric.buildActivity(ReminderBookingActivity.class,
                started(ReminderBookingActivity.class)).setup().get();
        bare.findViewById(R.id.btnAction).performClick();
        // The snackbar view exists only after the server's reply has been handled.
        waitFor(() -> bare.findViewById(R.id.snackbar_text) != null);
        assertEquals("This booking is not yours", text(bare.getWindow().getDecorView(), R.id.snackbar_text));
        // This time the push comes from the server's reminder call, carrying the booking's id.
        remind(trCode);
        ReminderBookingActivity screen = Robolectric.buildActivity(ReminderBookingActivity.class,
                started(ReminderBookingActivity.class)).setup().get();
        // The source is the origin every book() call uses.
        assertEquals("Azadi Sq", text(screen.getWindow().getDecorView(), R.id.tvSource));
        screen.findViewById(R.id.btnAction).performClick();
        assertFollows(trCode);
    }

    @Test
    public void anFcmReminderShowsTheSelectedBookingAndLeadsToThePassenger() throws Exception {
        signedIn(PHONE + "6");
        String trCode = book(30, MULTI);
        select(trCode);
        Map<String, String> data = new HashMap<>();
        data.put("type", "TD_REV");
        data.put("id", "7");
        data.put("tid", trCode);
        // The messaging service is created and given a RemoteMessage built from this map, as if
        // FCM had delivered it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        ReminderBookingActivity screen = Robolectric.buildActivity(ReminderBookingActivity.class,
                started(ReminderBookingActivity.class)).setup().get();
        View view = screen.getWindow().getDecorView();
        // The time must be two space-separated words with a colon inside the second, whatever
        // digits the app writes.
        assertTrue(text(view, R.id.tvTime).matches("\\S+ \\S+:\\S+"));
        assertEquals("Azadi Sq", text(view, R.id.tvSource));
        assertEquals("Vanak Sq\nTajrish Sq", text(view, R.id.tvDestination));
        screen.findViewById(R.id.btnAction).performClick();
        assertFollows(trCode);
    }

    @Test
    public void recycledRowsShowTheirOwnMultiDestinationLabel() throws Exception {
        signedIn(PHONE + "4");
        // Six bookings alternate MULTI and VANAK, so even offsets from the first of them are
        // multi-destination.
        for (int i = 0; i < 3; i++) {
            book(30, MULTI);
            book(30, VANAK);
        }
        BookingActivity screen = Robolectric.buildActivity(BookingActivity.class).setup().get();
        RecyclerView all = screen.findViewById(R.id.rcvAllBooking);
        waitFor(() -> all.getAdapter() != null);
        String label = screen.getString(R.string.str_show_on_map), multi = label + " (" + screen.getString(R.string.str_multi_des) + ")";
        // The six new bookings are the last six rows; first is the index of the earliest.
        int first = all.getAdapter().getItemCount() - 6;
        for (int i = first; i < first + 6; i++) {
            // Scrolling makes the list bind rows into recycled views, so each row must set its own
            // label rather than keep a previous booking's.
            all.scrollToPosition(i);
            assertEquals((i - first) % 2 == 0 ? multi : label, text(row(all, i), R.id.btnShowOnMap));
        }
    }

    @Test
    public void aLaterReminderShowsItsOwnBooking() throws Exception {
        signedIn(PHONE + "5");
        // The first booking (one destination) is due in 30 minutes, the second (two destinations)
        // in 40.
        String first = book(30, VANAK), second = book(40, MULTI);
        select(first);
        select(second);
        remind(first);
        // The controller is kept so the second reminder reaches this same screen through
        // newIntent, as when the screen is already open.
        ActivityController<ReminderBookingActivity> screen = Robolectric.buildActivity(ReminderBookingActivity.class,
                started(ReminderBookingActivity.class)).setup();
        remind(second);
        screen.newIntent(started(ReminderBookingActivity.class));
        // After newIntent the destination switches to the second booking's two stops.
        assertEquals("Vanak Sq\nTajrish Sq", text(screen.get().getWindow().getDecorView(), R.id.tvDestination));
    }

    /** The follow screen opens with the booking's trip, now the driver's running trip. */
    static void assertFollows(String trCode) {
        TripDataOutputModel trip = (TripDataOutputModel) started(TripFollowActivity.class).getSerializableExtra("tripData");
        assertEquals(trCode, String.valueOf(trip.getValue().getTripId()));
        // The trip's status must be the one the follow screen receives for a booking now under
        // way.
        assertEquals("00040002", trip.getValue().getTripStatus());
    }

    /** The stand-in's reminder of the booking, handed to NotiHandler as the socket does. */
    static void remind(String trCode) throws Exception {
        // The remind call answers with JSON whose "push" member is deserialised into a
        // NotificationModel.
        JsonObject reply = JsonParser.parseString(get("standin/remind?trCode=" + trCode)).getAsJsonObject();
        new NotiHandler().showNoti(new Gson().fromJson(reply.get("push"), NotificationModel.class), "s");
    }

    static String book(int minutes) throws Exception {
        return book(minutes, VANAK);
    }

    /** A booking made through the stand-in's own call, due in this many minutes; its trip code. */
    static String book(int minutes, String dest) throws Exception {
        // Origin and cost are fixed; only the destination and the number of minutes until the
        // booking is due vary. The reply's trCode is the booking's trip code.
        String reply = get("standin/booking?origin=35.70,51.40,Azadi%20Sq&cost=50000&dest=" + dest + "&time=" + minutes);
        return JsonParser.parseString(reply).getAsJsonObject().get("trCode").getAsString();
    }

    /** The signed-in driver takes the booking, as the app's select does. */
    static void select(String trCode) throws Exception {
        // Setting doOutput turns the request into a POST whose JSON body carries the session token
        // and the trip code.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.restAddress() + "api/ReservedSelect").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"Token\":\"" + AppController.getTinyDB().getValueString("token") + "\",\"Value\":\"" + trCode + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, and the body must contain "result":true,
        // so any refusal fails the test.
        assertTrue(read(connection.getInputStream()).contains("\"result\":true"));
    }

    static String get(String path) throws Exception {
        return read(new URL(server.restAddress() + path).openStream());
    }

    static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The row at this position, once the list shows it. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out; waitFor runs
        // the looper until then, failing after twenty seconds.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        // The view must exist under parent and be a TextView, otherwise this throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the condition while the app's delayed work runs too. */
    static void waitClock(BooleanSupplier condition) {
        waitFor(() -> {
            // Each pass moves the clock 100 ms on top of the 20 ms waitFor itself idles.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Confirms the dialog on screen. */
    static void confirm() {
        // The newest dialog Robolectric has seen; with no dialog this is null and the click
        // throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOk).performClick();
    }

    /** Waits for the app to start an activity of this class, without starting it. */
    static Intent started(Class<?> type) {
        // Matches on the component's class name only; intents without a component never match.
        return started(intent -> intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()));
    }

    static Intent started(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // getNextStartedActivity removes each intent from the queue, so intents passed over
            // before a match are gone for any later started() call.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (match.test(intent)) {
                    found[0] = intent;
                    return true;
                }
            return false;
        });
        return found[0];
    }
}
