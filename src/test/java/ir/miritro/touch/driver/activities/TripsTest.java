/*
 * Exercises the trip screens under Robolectric against a local test server whose State the tests
 * read and seed directly. A trip either arrives as a pushed offer, through `offer`, which connects
 * the socket, calls the server's standin/trip endpoint and catches the RingActivity, or is added
 * straight to server state with `trip`. Tests then click through the screens and assert both the
 * views and the trip's fields on the server. Time is driven through the main looper: `later`
 * advances it, `click` clicks and then advances 10 ms, and `started` takes the next activity
 * intent the app launched without building that activity. Each test signs in with its own phone
 * number.
 */
package ir.miritro.touch.driver.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.StandInTest;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.model.Location;
import ir.miritro.touch.driver.model.NotificationModel;
import ir.miritro.touch.driver.services.puchServices.socket.SocketIO;
import ir.miritro.touch.driver.utiles.Util;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trip jobs: an offer, its answer, following the trip, parcel delivery, the invoice and
 * payment, rating the passenger, several current trips and the route on a map.
 */
public class TripsTest extends StandInTest {

    /**
     * Written as lat,lon,name for the query string; `offer` turns spaces into + so the name
     * survives inside the URL.
     */
    private static final String ORIGIN = "35.80,51.43,Tajrish Sq";
    private static final String DEST = "35.70,51.39,Azadi Sq";

    /** The dispatch side's offer of a new trip, pushed to the driver's connected app. */
    private static RingActivity offer(String phone, String query) throws Exception {
        // The offer is requested only after the server reports this phone connected, so the push
        // has a recipient.
        SocketIO socket = SocketIO.getInstance(RuntimeEnvironment.getApplication());
        socket.connect();
        waitFor(() -> server.push.connected(phone));
        // Opening and closing the stream sends the GET, and the reply body is ignored; the
        // caller's extra query (second destination, cost, ring time, service) is appended exactly
        // as given.
        new URL(server.restAddress() + "standin/trip?phone=" + phone + "&origin=" + ORIGIN.replace(" ", "+")
                + "&dest=" + DEST.replace(" ", "+") + query).openStream().close();
        RingActivity ring = next(RingActivity.class);
        // The socket is closed once the ring screen is up.
        socket.disConnect();
        return ring;
    }

    /** A trip the driver has accepted, in the given status. */
    private static State.Trip trip(State.Driver driver, String status, String... destinations) {
        // Ids come from the server state's counter, which keeps each trip distinct.
        State.Trip trip = new State.Trip(server.state.nextId());
        trip.origin = new State.Place(35.80, 51.43, "Tajrish Sq");
        // The first destination is always Azadi Sq; any extra names are added after it, all at the
        // same point 35.75,51.41.
        trip.destinations.add(new State.Place(35.70, 51.39, "Azadi Sq"));
        for (String destination : destinations)
            trip.destinations.add(new State.Place(35.75, 51.41, destination));
        trip.cost = 120000;
        trip.passengerName = "Sara";
        trip.passengerPhone = "09350000000";
        trip.driverPhone = driver.phone;
        trip.status = status;
        // Only server state changes here; no offer screen is shown.
        server.state.trips.add(trip);
        return trip;
    }

    private static State.Trip tripOf(RingActivity ring) {
        // The ring intent carries a NotificationModel whose trip id is a string, so it is parsed
        // before looking up the server's trip.
        return server.state.trip(Integer.parseInt(((NotificationModel) ring.getIntent().getSerializableExtra("ring")).getTripId()));
    }

    private static void later(long millis) {
        // Advances the main looper's clock so that callbacks due within that window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(View view) {
        view.performClick();
        // The 10 ms lets work posted by the click run before the test inspects the result.
        later(10);
    }

    /** Presses OK on the dialog on screen. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the latest dialog, so it has to be called right after the dialog to confirm is
        // shown.
        click(dialog.findViewById(R.id.btnOk));
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so views outside the content view are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The next screen the app starts, without starting it. */
    private static Intent started() {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns; the one-slot array carries that
        // intent out of the lambda.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** The driver has let the app use the location, as the main screen asks. */
    @Before
    public void locationAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void anOfferShowsTheTripRingsAndClosesAtTheEndOfItsTime() throws Exception {
        signedIn("09120000001");
        // The ring view chosen in the settings: the origin first.
        AppController.getTinyDB().saveValueString("typeMapRing", "0002");
        // ring=3000 gives the offer a three-second life: after 1 s the screen is still open, and
        // after 4 s in total it has finished.
        RingActivity ring = offer("09120000001", "&dest2=35.76,51.41,Vanak+Sq&cost=120000&ring=3000");
        // With setting 0002, the change button shows the source label.
        assertEquals(ring.getString(R.string.str_source_), ring.btnChange.getText().toString());
        assertEquals("Tajrish Sq", text(ring, R.id.tvSource));
        assertEquals("Azadi Sq", text(ring, R.id.tvDestination));
        assertEquals("Vanak Sq", text(ring, R.id.tvDestination2));
        assertEquals(ring.getString(R.string.str_type_savary), text(ring, R.id.tvTypeService));
        // The cost appears in Persian digits, as convertNumberEnTofa produces them.
        assertEquals(Util.convertNumberEnTofa("120000"), text(ring, R.id.tvCost));
        String counted = text(ring, R.id.tvTimer);
        later(1000);
        // The timer text changes within a second while the screen stays open.
        assertTrue(!counted.equals(text(ring, R.id.tvTimer)) && !ring.isFinishing());
        later(3000);
        assertTrue(ring.isFinishing());
    }

    @Test
    public void acceptingOpensTheFollowScreenAndRejectingFreesTheTrip() throws Exception {
        State.Driver driver = signedIn("09120000002");
        RingActivity ring = offer(driver.phone, "&cost=90000");
        State.Trip trip = tripOf(ring);
        // btnSend accepts the offer.
        click(ring.findViewById(R.id.btnSend));
        TripFollowActivity follow = next(TripFollowActivity.class);
        waitFor(() -> text(follow, R.id.tvOrigin).equals("Tajrish Sq"));
        // Accepting sets the server trip to 00040002, the same status `trip` seeds for the follow
        // tests.
        assertEquals("00040002", trip.status);

        RingActivity second = offer(driver.phone, "&cost=90000");
        // Pressing back on the second offer rejects it, and the server then clears that trip's
        // driver.
        second.onBackPressed();
        waitFor(second::isFinishing);
        assertNull(tripOf(second).driverPhone);
    }

    @Test
    public void followingATripCallsArrivesChangesServiceStartsAndCallsForHelp() {
        State.Driver driver = signedIn("09120000003");
        State.Trip trip = trip(driver, "00040002");
        // The app is started with this trip on the server; waiting for the trip id shows the trip
        // has loaded.
        TripFollowActivity follow = (TripFollowActivity) startApp(TripFollowActivity.class);
        waitFor(() -> text(follow, R.id.tvTripId).equals(String.valueOf(trip.id)));
        click(follow.findViewById(R.id.llPassenger));
        // Tapping the passenger row dials the trip's passengerPhone.
        assertEquals("tel:09350000000", started().getDataString());
        click(follow.findViewById(R.id.llChat));
        assertEquals(ChatActivity.class.getName(), started().getComponent().getClassName());
        click(follow.findViewById(R.id.btnArrive));
        // arrived is a server timestamp that becomes nonzero once the arrive step is recorded,
        // after which the arrive row is hidden.
        waitFor(() -> trip.arrived != 0 && follow.findViewById(R.id.rvArrive).getVisibility() == View.GONE);

        click(follow.findViewById(R.id.llService));
        // The service row expands the bottom sheet fully.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(follow.findViewById(R.id.linear_bottom_sheet)).getState());
        click(follow.findViewById(R.id.tvItem1));
        // 500 ms lets the selection's dialog appear before `confirm` takes the latest dialog.
        later(500);
        confirm();
        waitFor(() -> follow.findViewById(R.id.tvDisposal).getVisibility() == View.VISIBLE);
        // The first item sets the server's redirect to 00440004 and shows the disposal label.
        assertEquals("00440004", trip.redirect);
        assertEquals("در اختیار", text(follow, R.id.tvDisposal));

        click(follow.findViewById(R.id.btnTrip));
        confirm();
        waitFor(() -> text(follow, R.id.tvChat).equals(follow.getString(R.string.str_safe_driver)));
        // After arriving, btnTrip moves the trip to 00040005, and the chat row turns into the
        // safe-driver entry.
        assertEquals("00040005", trip.status);
        click(follow.findViewById(R.id.llChat));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCallPolice));
        // Calling the police dials 110 and also records an alarm on the trip.
        assertEquals("tel:110", started().getDataString());
        waitFor(() -> trip.alarm != 0);
        click(follow.findViewById(R.id.clRouting));
        // With a single destination, routing opens a geo URI for it directly; 35.70 prints as 35.7
        // through double formatting.
        assertEquals("geo:0,0?q=35.7,51.39", started().getDataString());
    }

    @Test
    public void aTripOfSeveralDestinationsRoutesThroughTheAddressListAndIsCancelled() {
        State.Driver driver = signedIn("09120000004");
        // The second destination makes routing ask which destination to use.
        State.Trip trip = trip(driver, "00040002", "Vanak Sq");
        TripFollowActivity follow = (TripFollowActivity) startApp(TripFollowActivity.class);
        waitFor(() -> text(follow, R.id.tvTripId).equals(String.valueOf(trip.id)));
        click(follow.findViewById(R.id.btnArrive));
        waitFor(() -> follow.findViewById(R.id.rvArrive).getVisibility() == View.GONE);
        click(follow.findViewById(R.id.clRouting));
        Intent pick = started();
        // The follow screen opens the address picker with type 1.
        assertEquals(1, pick.getIntExtra("type", 0));
        // `started` only captured the intent, so the picker is built from it here.
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup().get();
        later(10);
        // Position 1 is the second destination, Vanak Sq at 35.75,51.41.
        click(select.relAddress.findViewHolderForAdapterPosition(1).itemView);
        // The picker's result is handed back to the follow screen by hand, under the same request
        // intent.
        shadowOf(follow).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("geo:0,0?q=35.75,51.41", started().getDataString());

        click(follow.findViewById(R.id.llCancel));
        confirm();
        // Cancelling sets the trip to 00040004; after a further 500 ms the app moves on to
        // MainActivity.
        waitFor(() -> "00040004".equals(trip.status));
        later(500);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aParcelIsPickedUpDeliveredAndPaidByCredit() throws Exception {
        State.Driver driver = signedIn("09120000005");
        // service=00030003 makes the accepted offer open the bike delivery follow screen.
        RingActivity ring = offer(driver.phone, "&service=00030003&cost=50000");
        State.Trip trip = tripOf(ring);
        click(ring.findViewById(R.id.btnSend));
        TripFollowBikeDeliveryActivity bike = next(TripFollowBikeDeliveryActivity.class);
        waitFor(() -> text(bike, R.id.tvOrigin).equals("Tajrish Sq"));
        click(bike.findViewById(R.id.btnTrip));
        confirm();
        // The first btnTrip step moves the trip to 00040005 and relabels the button with the
        // dispatch text.
        waitFor(() -> text(bike, R.id.btnTrip).equals(bike.getString(R.string.str_delivery_dispatch_des)));
        assertEquals("00040005", trip.status);
        click(bike.findViewById(R.id.btnTrip));
        confirm();
        waitFor(() -> bike.findViewById(R.id.rvTrip).getVisibility() == View.GONE);
        // The second step moves the trip to 00040008 and hides the trip row.
        assertEquals("00040008", trip.status);

        click(bike.findViewById(R.id.btnInvoice));
        InvoiceTripActivity invoice = next(InvoiceTripActivity.class);
        // On this path the invoice shows no end-trip button.
        assertEquals(View.GONE, invoice.btnEndTrip.getVisibility());
        click(invoice.llCredit);
        confirm();
        // Choosing credit is recorded as the server trip's payment.
        waitFor(() -> "credit".equals(trip.payment));
        later(100);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theInvoiceAddsTheWaitingAndTheTripEndsPaidInCash() {
        State.Driver driver = signedIn("09120000006");
        State.Trip trip = trip(driver, "00040005");
        trip.started = System.currentTimeMillis();
        // The arrival is four minutes before the start, which gives the waiting time the invoice
        // charges for.
        trip.arrived = trip.started - 4 * 60000;
        TripFollowActivity follow = (TripFollowActivity) startApp(TripFollowActivity.class);
        waitFor(() -> text(follow, R.id.btnTrip).equals(follow.getString(R.string.str_show_invoice)));
        click(follow.findViewById(R.id.btnTrip));
        InvoiceTripActivity invoice = next(InvoiceTripActivity.class);
        // Payable is 122,000: the cost of 120,000 plus 2,000 for the wait.
        assertTrue(text(invoice, R.id.tvPayable).contains(Util.convertNumberEnTofa("122,000")));
        // Income is 103,700, which is 85% of 122,000, shown in Persian digits with grouping.
        assertEquals(Util.convertNumberEnTofa("103,700"), text(invoice, R.id.tvIncome));

        click(invoice.btnEndTrip);
        confirm();
        // The pay options open once the app has the end's answer.
        waitFor(invoice.expandable::isExpanded);
        // Ending the trip sets it to 00040008 before payment is chosen.
        assertEquals("00040008", trip.status);
        click(invoice.llCash);
        confirm();
        waitFor(() -> "cash".equals(trip.payment));
        later(100);
        Intent rating = started();
        assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());
        // The rating screen receives the trip id as a string extra.
        assertEquals(String.valueOf(trip.id), rating.getStringExtra("tripData"));
    }

    @Test
    public void fewStarsOfferTheBadReasonsAndTheRatingIsSent() {
        State.Driver driver = signedIn("09120000007");
        State.Trip trip = trip(driver, "00040008");
        // The rating screen is opened directly with the trip id, the same extra the invoice
        // passes.
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, new Intent().putExtra("tripData", String.valueOf(trip.id))).setup().get();
        // Two stars makes the reasons list show the bad reasons.
        rating.ratingbar.setRating(2);
        // A second of looper time lets the list refill and lay out before its first holder is
        // read.
        later(1000);
        View reason = rating.rcvRating.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(rating.getResources().getStringArray(R.array.array_reason_ev_bad)[0], ((TextView) reason.findViewById(R.id.tvReason)).getText().toString());
        click(reason);
        click(rating.btnRegister);
        waitFor(() -> trip.evaluation != null);
        // evaluation is the star count, a colon and the chosen reason's code; here that is 2:
        // followed by the code paired with the first bad-reason text tapped.
        assertEquals("2:" + rating.getResources().getStringArray(R.array.array_code_reason_ev_bad)[0], trip.evaluation);
        later(300);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * An offer accepted in a trip lists the current trips: "show trip" opens the tapped one, not
     * the first, and a cancel removes the cancelled one, not the second.
     */
    @Test
    public void severalTripsShowTheTappedOneAndCancelTheChosenOne() throws Exception {
        State.Driver driver = signedIn("09120000008");
        State.Trip waiting = trip(driver, "00040002");
        State.Trip under = trip(driver, "00040005");
        RingActivity ring = offer(driver.phone, "&cost=70000");
        click(ring.findViewById(R.id.btnSend));
        TripFollowListActivity list = next(TripFollowListActivity.class);
        // The list holds the two seeded trips plus the accepted one, three items in all.
        waitFor(() -> list.rcvTripList.getAdapter().getItemCount() == 3);
        later(10);
        // Position 1 is the trip under way, added second, and its show action must carry that
        // trip's id.
        click(list.rcvTripList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnAction));
        Intent show = started();
        assertEquals(under.id, ((TripDataOutputModel) show.getSerializableExtra("tripData")).getValue().getTripId());

        // Cancelling position 0, the waiting trip, should leave two items with the trip under way
        // first.
        click(list.rcvTripList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnCancel));
        confirm();
        waitFor(() -> "00040004".equals(waiting.status) && list.rcvTripList.getAdapter().getItemCount() == 2);
        later(10);
        assertEquals(String.valueOf(under.id), text(list.rcvTripList.findViewHolderForAdapterPosition(0).itemView, R.id.tvCode));
    }

    @Test
    public void theRouteMapShowsItsPointsAndAddresses() throws Exception {
        ArrayList<Location> route = new ArrayList<>();
        route.add(new Location(35.80, 51.43, "Tajrish Sq", "Azadi Sq"));
        route.add(new Location(35.70, 51.39, "Tajrish Sq", "Azadi Sq"));
        // The activity reads the route as an ArrayList extra named location.
        ShowLocationOnMapActivity map = Robolectric.buildActivity(ShowLocationOnMapActivity.class, new Intent().putExtra("location", route)).setup().get();
        later(300);
        assertEquals("Tajrish Sq", text(map, R.id.tvSource));
        assertEquals("Azadi Sq", text(map, R.id.tvDes));
        // markers is private, so it is read by reflection; the second marker should sit on the
        // second point.
        Field markers = ShowLocationOnMapActivity.class.getDeclaredField("markers");
        markers.setAccessible(true);
        assertEquals(new LatLng(35.70, 51.39), ((List<Marker>) markers.get(map)).get(1).getPosition());
    }

    /**
     * A step that cannot reach the server gives the failure back: its button shows its own step
     * again.
     */
    @Test
    public void aStepWithoutTheServerStopsItsLoading() {
        State.Driver driver = signedIn("09120000009");
        State.Trip trip = trip(driver, "00040002");
        TripFollowActivity follow = (TripFollowActivity) startApp(TripFollowActivity.class);
        waitFor(() -> text(follow, R.id.tvTripId).equals(String.valueOf(trip.id)));
        // Nothing listens on port 1 of localhost, so every later request fails at once.
        AppController.getTinyDB().saveValueString(Constant.KEY_TINYDB_SERVER_ADDRESS, "http://127.0.0.1:1/");
        click(follow.findViewById(R.id.btnArrive));
        // After the failure, the arrive button shows its own label again and its loading indicator
        // is hidden.
        waitFor(() -> text(follow, R.id.btnArrive).equals(follow.getString(R.string.str_receipt)));
        assertEquals(View.GONE, follow.findViewById(R.id.loadingArrive).getVisibility());
        click(follow.findViewById(R.id.btnTrip));
        confirm();
        waitFor(() -> text(follow, R.id.btnTrip).equals(follow.getString(R.string.str_getting_on_passenger)));
        // Neither step reached the server, so arrived and started both stay 0.
        assertEquals(0, trip.arrived + trip.started);
    }
}
