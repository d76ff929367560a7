/*
 * Tests of the driver report screens, run against the shared test server state. Each test signs in
 * a driver with its own phone number, and trip() links each seeded trip to that driver by phone.
 * The test then builds a screen with Robolectric and reads its views once the load has set an
 * adapter or a text. report() builds ReportActivity and returns the view of its first fragment.
 * fa() turns expected digits into the form the app displays. The helpers read, row, started and
 * text come from BookingActivityTest.
 */
package ir.miritro.touch.driver.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.StandInTest;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.utiles.Util;
import lecho.lib.hellocharts.view.ColumnChartView;
import standin.State;

import static ir.miritro.touch.driver.activities.BookingActivityTest.read;
import static ir.miritro.touch.driver.activities.BookingActivityTest.row;
import static ir.miritro.touch.driver.activities.BookingActivityTest.started;
import static ir.miritro.touch.driver.activities.BookingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReportActivityTest extends StandInTest {

    @Test
    public void todayCountsCreditAndTrips() {
        State.Driver driver = signedIn("09122220001");
        trip(driver, 40000, "00040008");
        trip(driver, 30000, "00040008");
        // The third trip has a different status, so the assertions below count it as cancelled and
        // leave it out of the income.
        trip(driver, 20000, "00040004");
        View today = report();
        RecyclerView trips = today.findViewById(R.id.rcvTrip);
        // trip() gives every trip the same origin, so row 1 shows that name whichever trip it
        // holds.
        assertEquals("Azadi Sq", text(row(trips, 1), R.id.tvSource));
        // Both trips created with status "00040008" land in the ended count of 2, and the one with
        // "00040004" in the cancelled count of 1.
        assertEquals(fa(String.format(today.getResources().getString(R.string.str_count_trip_end), "2")), text(today, R.id.tvEndTrip));
        assertEquals(fa(String.format(today.getResources().getString(R.string.str_count_trip_cancel), "1")), text(today, R.id.tvCancelTrip));
        // 40,000 + 30,000 = 70,000. The 20,000 of the third trip is not added.
        assertEquals(fa("70,000 تومان"), text(today, R.id.tvIncomeToday));
        assertEquals(View.VISIBLE, today.findViewById(R.id.rvGiftCredit).getVisibility());
        // A trip opens its invoice, as a report of the past (page 3).
        row(trips, 1).findViewById(R.id.rvTrip).performClick();
        assertEquals(3, started(InvoiceTripActivity.class).getIntExtra("page", 0));
    }

    @Test
    public void weekChartAndADayOfTrips() {
        State.Driver driver = signedIn("09122220002");
        State.Trip trip = trip(driver, 40000, "00040008");
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // Fragment index 1 is the week tab, while report() reads index 0 for the today tab.
        View week = screen.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView days = week.findViewById(R.id.rcvTripWeek);
        // The adapter is set only after the week data has arrived, so reading views earlier would
        // see an empty screen.
        waitFor(() -> days.getAdapter() != null);
        assertEquals(fa("40,000 تومان"), text(week, R.id.tvIncomeWeek));
        // The chart has seven columns, one per weekday, even though only one day has a trip.
        assertEquals(7, ((ColumnChartView) week.findViewById(R.id.columnChart)).getColumnChartData().getColumns().size());
        // The rows run from Saturday.
        row(days, Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7).findViewById(R.id.rvTripWeek).performClick();
        // The activity is built from the very intent the week row started, so it gets the same
        // extras that select the day.
        TripListActivity list = Robolectric.buildActivity(TripListActivity.class, started(TripListActivity.class)).setup().get();
        assertEquals(String.valueOf(trip.id), text(row(list.rcvTrip, 0), R.id.tvTripId));
    }

    @Test
    public void balanceTopUpOpensThePaymentPage() throws Exception {
        State.Driver driver = signedIn("09122220003");
        State.Trip trip = trip(driver, 40000, "00040008");
        report().findViewById(R.id.rvBalance).performClick();
        ActivityController<BalanceActivity> screen = Robolectric.buildActivity(BalanceActivity.class, started(BalanceActivity.class)).setup();
        BalanceActivity balance = screen.get();
        waitFor(() -> balance.txtBalance.getText().length() > 0);
        // The single trip leaves the driver with a negative balance, which also makes the debt
        // line visible.
        assertEquals(fa("-6,000 تومان"), balance.txtBalance.getText().toString());
        assertEquals(View.VISIBLE, balance.txtDebt.getVisibility());
        balance.btnTwenty.performClick();
        balance.btnPay.performClick();
        // The payment page opens in the browser as an ACTION_VIEW intent. The predicate picks that
        // intent out of the started ones.
        Intent pay = started(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        String url = pay.getDataString();
        // The twenty button's amount appears in the URL as 200000, which is the rial form of
        // twenty thousand toman (1 toman = 10 rial).
        assertTrue(url, url.startsWith(server.restAddress() + "pay/") && url.endsWith("/200000"));
        // The URL is fetched from the test server itself to check that the page echoes the same
        // rial amount.
        assertTrue(read(new java.net.URL(url).openStream()).contains("200000 rial"));

        // Once the debt is gone, the balance shown on return no longer warns of it.
        server.state.trips.remove(trip);
        screen.pause().resume();
        waitFor(() -> balance.txtDebt.getVisibility() == View.GONE);
    }

    @Test
    public void transactionsOrTheEmptyText() {
        State.Driver driver = signedIn("09122220004");
        State.Trip trip = trip(driver, 40000, "00040008");
        report().findViewById(R.id.rvTransactions).performClick();
        TransactionsActivity screen = Robolectric.buildActivity(TransactionsActivity.class, started(TransactionsActivity.class)).setup().get();
        assertEquals("TR-" + trip.id, text(row(screen.rcvTransactions, 0), R.id.tvTripCode));
        assertEquals(fa("-6,000 تومان"), text(row(screen.rcvTransactions, 0), R.id.tvCost));
        signedIn("09122220014");
        report().findViewById(R.id.rvTransactions).performClick();
        screen = Robolectric.buildActivity(TransactionsActivity.class, started(TransactionsActivity.class)).setup().get();
        assertEquals(View.VISIBLE, screen.tvDontExist.getVisibility());
    }

    @Test
    public void anUnreachableServerEndsTheBalanceLoading() {
        signedIn("09122220005");
        // Nothing listens on port 1 of the loopback address, so every request from the screen
        // fails.
        AppController.getTinyDB().saveValueString(Constant.KEY_TINYDB_SERVER_ADDRESS, "http://127.0.0.1:1/");
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // The loading frame must hide after the failed balance request too, not only after a
        // successful one.
        waitFor(() -> balance.frmLoading.getVisibility() == View.GONE);
        balance.txtPrice.setText("5000");
        balance.btnPay.performClick();
        // A new payment attempt shows the loading frame again, and the wait that follows checks
        // that this failure also hides it.
        assertEquals(View.VISIBLE, balance.frmLoading.getVisibility());
        waitFor(() -> balance.frmLoading.getVisibility() == View.GONE);
    }

    /** ReportActivity, as Main's drawer opens it; its today tab once loaded. */
    static View report() {
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // The wait on the adapter below makes the returned view hold loaded data rather than an
        // empty list.
        View today = screen.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> ((RecyclerView) today.findViewById(R.id.rcvTrip)).getAdapter() != null);
        return today;
    }

    /** A trip of the driver in this state, as the trip screens leave it. */
    static State.Trip trip(State.Driver driver, long cost, String status) {
        // nextId() gives each seeded trip its own id, so tests can match rows by trip.id.
        State.Trip trip = new State.Trip(server.state.nextId());
        trip.origin = new State.Place(35.70, 51.40, "Azadi Sq");
        trip.destinations.add(new State.Place(35.75, 51.41, "Vanak Sq"));
        trip.cost = cost;
        trip.status = status;
        // Only this status gets arrival, start and end times. Trips with any other status keep
        // them unset.
        if ("00040008".equals(status))
            trip.arrived = trip.started = trip.ended = System.currentTimeMillis();
        trip.driverPhone = driver.phone;
        server.state.trips.add(trip);
        return trip;
    }

    static String fa(String text) {
        return Util.convertNumberEnTofa(text);
    }
}
