package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reserved trips (bookings): passengers book a trip for a later time, a driver selects it, and
 * near its time goes to the passenger, which makes it the driver's running trip.
 */
class Bookings {

    static final String OPEN = "00710001";
    static final String SELECTED = "00710002";
    /** A selected booking can be started this long before its time. */
    static final long DUE = 60 * 60000L;

    static class Booking {
        final long id;
        final State.Trip trip;
        /** The booked time, in milliseconds. */
        final long time;
        String driverPhone;
        String status = OPEN;

        Booking(long id, State.Trip trip, long time) {
            this.id = id;
            this.trip = trip;
            this.time = time;
        }

        boolean due() {
            return time - System.currentTimeMillis() <= DUE;
        }
    }

    static void register(StandInServer server) {
        State state = server.state;
        List<Booking> bookings = state.bookings;

        server.command("booking", query -> {
            State.Trip trip = new State.Trip(state.nextId());
            trip.origin = place(query.get("origin"));
            for (String dest : query.get("dest").split("\\|"))
                trip.destinations.add(place(dest));
            trip.serviceType = query.getOrDefault("service", trip.serviceType);
            trip.cost = Long.parseLong(query.get("cost"));
            trip.passengerName = query.getOrDefault("passenger", "");
            long time = System.currentTimeMillis() + Long.parseLong(query.get("time")) * 60000L;
            Booking booking = new Booking(state.nextId(), trip, time);
            bookings.add(booking);
            Map<String, Object> made = new LinkedHashMap<>();
            made.put("id", booking.id);
            made.put("trCode", String.valueOf(trip.id));
            return made;
        });
        // Reminds the driver of a selected booking: a TD_REV push; the reply holds the push and
        // whether the driver's app was connected to get it.
        server.command("remind", query -> {
            Booking booking = find(bookings, query.get("trCode"));
            if (booking == null || booking.driverPhone == null)
                return Call.fail("No selected booking with this code");
            Map<String, Object> push = reminder(state, booking);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("sent", server.push.send(booking.driverPhone, "NOTI", push));
            reply.put("push", push);
            return reply;
        });

        server.onDriver("ReservedTripList", (call, driver) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Booking booking : bookings)
                if (OPEN.equals(booking.status))
                    list.add(json(booking, "By selecting this booking you take it on; be at the origin on time."));
            return Call.ok(list);
        });
        server.onDriver("ReservedTripDrv", (call, driver) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Booking booking : bookings)
                if (driver.phone.equals(booking.driverPhone))
                    list.add(json(booking, "Do you want to cancel this booking?"));
            return Call.ok(list);
        });
        server.onDriver("ReservedSelect", (call, driver) -> {
            Booking booking = find(bookings, call.valueString());
            if (booking == null || !OPEN.equals(booking.status))
                return Call.fail("This booking is no longer open");
            booking.driverPhone = driver.phone;
            booking.status = SELECTED;
            return Call.reply(true, "The booking is yours", null);
        });
        server.onDriver("ReservedCancel", (call, driver) -> {
            Booking booking = find(bookings, call.valueString());
            if (booking == null || !driver.phone.equals(booking.driverPhone))
                return Call.fail("This booking is not yours");
            booking.driverPhone = null;
            booking.status = OPEN;
            return Call.reply(true, "The booking is cancelled", null);
        });
        server.onDriver("ReservedAnswerReq", (call, driver) -> {
            Booking booking = null;
            for (Booking b : bookings)
                if (String.valueOf(b.id).equals(call.valueString()) && driver.phone.equals(b.driverPhone))
                    booking = b;
            if (booking == null)
                return Call.fail("This booking is not yours");
            if (!booking.due())
                return Call.fail("It is too early to go to the passenger");
            bookings.remove(booking);
            booking.trip.driverPhone = driver.phone;
            booking.trip.status = "00040002";
            state.trips.add(booking.trip);
            return Call.reply(true, "Go to the passenger", null);
        });
    }

    /** A place given as "lat,lon,address". */
    static State.Place place(String text) {
        String[] parts = text.split(",", 3);
        return new State.Place(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), parts[2]);
    }

    static Booking find(List<Booking> bookings, String trCode) {
        for (Booking booking : bookings)
            if (String.valueOf(booking.trip.id).equals(trCode))
                return booking;
        return null;
    }

    /** A booking in the shape of the app's ReservedTripOutModel. */
    static Map<String, Object> json(Booking booking, String warning) {
        State.Trip trip = booking.trip;
        State.Place dest = trip.destinations.get(trip.destinations.size() - 1);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", booking.id);
        json.put("trCode", String.valueOf(trip.id));
        json.put("bookDateTime", Reports.date(booking.time));
        json.put("time", time(booking.time));
        json.put("src", trip.origin.address);
        json.put("dcs", dest.address);
        json.put("srvType", trip.serviceType);
        json.put("totalAmount", Reports.money(trip.cost));
        json.put("status_val", booking.status);
        json.put("status", OPEN.equals(booking.status) ? "Open" : "Selected");
        json.put("arrivedEnable", booking.driverPhone != null && booking.due());
        json.put("cancellWarning", warning);
        json.put("srcLat", trip.origin.lat);
        json.put("srcLng", trip.origin.lon);
        json.put("destLat", dest.lat);
        json.put("destLng", dest.lon);
        json.put("isMultiDest", trip.destinations.size() > 1);
        json.put("destination", Trips.json(trip).get("destination"));
        return json;
    }

    /** The TD_REV push of a due booking, in the shape of the app's NotificationModel. */
    static Map<String, Object> reminder(State state, Booking booking) {
        Map<String, Object> push = Background.noti(booking.trip);
        push.put("id", String.valueOf(state.nextId()));
        push.put("type", "TD_REV");
        push.put("rsvId", booking.id);
        push.put("RsvDate", Reports.date(booking.time));
        push.put("RsvTime", time(booking.time));
        push.put("cost", Reports.money(booking.trip.cost));
        push.put("isReserved", true);
        push.put("time", System.currentTimeMillis());
        return push;
    }

    static String time(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }
}
