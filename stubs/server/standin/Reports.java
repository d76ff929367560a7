/*
 * Answers the driver's report, credit, transaction and top-up calls by filtering the shared trip
 * list again on every request; only the top-up requests are kept here, in a list held in memory
 * for as long as the server runs.
 */
package standin;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * The driver's reports, credit and transactions, computed from the driver's trips: an ended trip
 * (00040008) counts with its fare and owes the service its commission; a trip cancelled by the
 * driver (00040004) counts as cancelled. Top-ups are requested through DebitPayment and shown on a
 * payment page; this billing stand-in never marks one paid.
 */
class Reports {

    static final String ENDED = "00040008";
    static final String CANCELLED_BY_DRIVER = "00040004";
    /** The service's share of a fare, in percent. */
    static final long COMMISSION = 15;
    static final long DAY = 24 * 3600000L;

    static class Payment {
        final long id;
        final String driverPhone;
        /** In rial, as the app sends it. */
        final long amount;
        final long time = System.currentTimeMillis();

        Payment(long id, String driverPhone, long amount) {
            this.id = id;
            this.driverPhone = driverPhone;
            this.amount = amount;
        }
    }

    static void register(StandInServer server) {
        State state = server.state;
        List<Payment> payments = new CopyOnWriteArrayList<>();

        server.onDriver("DriverStatistics", (call, driver) -> {
            long day = dayStart(System.currentTimeMillis());
            Map<String, Object> value = totals(state, driver, day, day + DAY);
            value.put("dayIncome_v2", value.get("TotalIncome"));
            return Call.ok(value);
        });
        server.onDriver("DriverCredit", (call, driver) -> {
            long credit = 0;
            for (State.Trip trip : trips(state, driver, ENDED, 0, Long.MAX_VALUE))
                credit -= commission(trip);
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("credit", money(credit));
            value.put("creditIsEnough", credit >= 0);
            value.put("color_Credit", credit >= 0 ? "#2E7D32" : "#D32F2F");
            value.put("credit_virtual", money(0));
            return Call.ok(value);
        });
        server.onDriver("DriverTodayReport", (call, driver) -> {
            long unixDate = call.valueObject().get("unixDate").getAsLong();
            long day = dayStart(unixDate == 0 ? System.currentTimeMillis() : unixDate * 1000);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Trip trip : trips(state, driver, ENDED, day, day + DAY)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("TripId", trip.id);
                row.put("TripCode", String.valueOf(trip.id));
                row.put("SourceAddress", trip.origin.address);
                row.put("DestAddress", trip.destinations.get(trip.destinations.size() - 1).address);
                row.put("TripDateTime", Bookings.time(trip.created));
                row.put("totalAmount", money(trip.cost));
                row.put("totalAmountVal", trip.cost);
                row.put("status", "Ended");
                row.put("statusVal", ENDED);
                row.put("payStatus", trip.payment != null ? "Paid" : "Not paid");
                row.put("payStatusVal", trip.payment != null ? "00290002" : "00290001");
                list.add(row);
            }
            return Call.ok(list);
        });
        server.onDriver("DriverWeekReport", (call, driver) -> {
            JsonObject range = call.valueObject();
            long from = dayStart(range.get("from").getAsLong() * 1000);
            long to = range.get("to").getAsLong() * 1000;
            Map<String, Object> value = totals(state, driver, from, to);
            List<Map<String, Object>> days = new ArrayList<>();
            for (long day = from; day < to; day = dayStart(day + DAY + 3600000L)) {
                long income = 0;
                List<State.Trip> ended = trips(state, driver, ENDED, day, day + DAY);
                for (State.Trip trip : ended)
                    income += trip.cost;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date", date(day));
                row.put("dateValUnix", day);
                row.put("count", ended.size());
                row.put("Income", money(income));
                row.put("IncomeVal", income);
                days.add(row);
            }
            value.put("TripReportWeekModelList", days);
            return Call.ok(value);
        });
        server.onDriver("Transaction", (call, driver) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Trip trip : trips(state, driver, ENDED, 0, Long.MAX_VALUE))
                list.add(transaction(trip.created, "Commission of the trip", String.valueOf(trip.id), -commission(trip), money(-commission(trip))));
            for (Payment payment : payments)
                if (payment.driverPhone.equals(driver.phone))
                    list.add(transaction(payment.time, "Online top-up, not paid", "", 0, money(payment.amount / 10)));
            list.sort((a, b) -> Long.compare((Long) b.get("dateVal"), (Long) a.get("dateVal")));
            return Call.ok(list);
        });
        server.onDriver("DebitPayment", (call, driver) -> {
            long amount;
            try {
                amount = Long.parseLong(call.valueString());
            } catch (NumberFormatException e) {
                return Call.fail("Enter an amount");
            }
            if (amount <= 0)
                return Call.fail("Enter an amount");
            Payment payment = new Payment(state.nextId(), driver.phone, amount);
            payments.add(payment);
            return Call.ok(String.valueOf(payment.id));
        });
        // The payment page the app opens: pay/ID/AMOUNT.
        server.page("/pay/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            Payment payment = null;
            for (Payment p : payments)
                if (parts.length == 4 && String.valueOf(p.id).equals(parts[2]) && String.valueOf(p.amount).equals(parts[3]))
                    payment = p;
            String page = payment == null ? "<html><body><h1>No such payment</h1></body></html>"
                    : "<html><body><h1>Payment " + payment.id + "</h1><p>Amount: " + payment.amount + " rial</p>"
                    + "<p>This is a billing stand-in: no payment is taken and none is marked paid.</p></body></html>";
            byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(payment == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The driver's trips in this status whose time lies in [from, to). */
    static List<State.Trip> trips(State state, State.Driver driver, String status, long from, long to) {
        List<State.Trip> list = new ArrayList<>();
        for (State.Trip trip : state.trips)
            if (driver.phone.equals(trip.driverPhone) && status.equals(trip.status) && trip.created >= from && trip.created < to)
                list.add(trip);
        return list;
    }

    /** Counts and income of the driver's trips in [from, to). */
    static Map<String, Object> totals(State state, State.Driver driver, long from, long to) {
        List<State.Trip> ended = trips(state, driver, ENDED, from, to);
        long income = 0;
        for (State.Trip trip : ended)
            income += trip.cost;
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("totalTrips", ended.size());
        value.put("canceledTripsByDriver", trips(state, driver, CANCELLED_BY_DRIVER, from, to).size());
        value.put("rejectedTrips", driver.rejected.stream().filter(time -> time >= from && time < to).count());
        value.put("TotalIncome", money(income));
        value.put("TotalIncome_val", income);
        return value;
    }

    static long commission(State.Trip trip) {
        return trip.cost * COMMISSION / 100;
    }

    static Map<String, Object> transaction(long time, String regard, String tripCode, long amount, String text) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("dateVal", time);
        row.put("persianDate", date(time) + " " + Bookings.time(time));
        row.put("regard", regard);
        row.put("tripCode", tripCode);
        row.put("DebitCreditVal", amount);
        row.put("DebitCredit", text);
        return row;
    }

    static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The Persian date, e.g. 1403/05/12. */
    static String date(long millis) {
        return new PersianDateFormat("yyyy/mm/dd").format(new PersianDate(new Date(millis)));
    }

    /** An amount in toman, e.g. 25,000 تومان. */
    static String money(long toman) {
        return String.format(Locale.US, "%,d تومان", toman);
    }
}
