package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Trips as the app reads them, and the endpoints of a trip's life: the offer, its answer, the
 * steps of the trip, the invoice, the payment and the evaluation.
 */
class Trips {

    /** Toman per minute of waiting between arriving and the start. */
    static final long WAIT_RATE = 500;
    /** The service's share of the trip's amount, in percent. */
    static final long COMMISSION = 15;

    /** The names of the services and of the redirect statuses (SetRedirectStatus). */
    static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("00030001", "سواری");
        NAMES.put("00030002", "ون");
        NAMES.put("00030003", "پیک موتوری");
        NAMES.put("00440002", "ادامه مسیر پس از پایانه");
        NAMES.put("00440003", "تغییر مقصد");
        NAMES.put("00440004", "در اختیار");
    }

    static void register(StandInServer server) {
        State state = server.state;
        // The passenger's request as the dispatch side makes it: offered to one driver and pushed
        // to the driver's app as NOTI.
        server.command("trip", query -> {
            State.Driver driver = state.driver(query.get("phone"));
            State.Trip trip = new State.Trip(state.nextId());
            trip.origin = place(query.get("origin"));
            for (String key : new String[]{"dest", "dest2", "dest3"})
                if (query.containsKey(key))
                    trip.destinations.add(place(query.get(key)));
            trip.serviceType = query.getOrDefault("service", trip.serviceType);
            trip.cost = Long.parseLong(query.getOrDefault("cost", "0"));
            trip.passengerName = query.getOrDefault("name", "");
            trip.passengerPhone = query.getOrDefault("mobile", "");
            trip.receiverName = query.getOrDefault("receiver", "");
            trip.receiverPhone = query.getOrDefault("receiverMobile", "");
            trip.driverPhone = driver.phone;
            boolean inTrip = running(state, driver) != null;
            state.trips.add(trip);
            Map<String, Object> noti = Background.noti(trip);
            noti.put("type", "NTR");
            noti.put("ringTimeout", Long.parseLong(query.getOrDefault("ring", "20000")));
            noti.put("time", System.currentTimeMillis() / 1000);
            noti.put("isInTripDrv", inTrip);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("tripId", trip.id);
            reply.put("pushed", server.push.send(driver.phone, "NOTI", new Gson().toJson(noti)));
            return reply;
        });
        server.onDriver("AnswerTripReq", (call, driver) -> {
            JsonObject value = call.valueObject();
            State.Trip trip = state.trip(Integer.parseInt(value.get("TripId").getAsString()));
            if (trip == null || !"00040001".equals(trip.status) || !call.driver().phone.equals(trip.driverPhone))
                return Call.fail("This trip is no longer offered to you");
            if ("00280002".equals(value.get("Answer").getAsString())) {
                trip.status = "00040002";
                return Call.reply(true, "Trip accepted", trip.id);
            }
            trip.driverPhone = null;
            call.driver().rejected.add(System.currentTimeMillis());
            return Call.reply(true, "Trip rejected", trip.id);
        });
        server.on("DeliveryOfTrading", call -> step(state, call, "00040001", trip -> "Offer delivered"));
        server.on("TripStatus_Arrived", call -> step(state, call, "00040002", trip -> {
            trip.arrived = System.currentTimeMillis();
            return "The passenger is told you have arrived";
        }));
        server.on("TripStatus_Started", call -> step(state, call, "00040002", trip -> {
            trip.status = "00040005";
            trip.started = System.currentTimeMillis();
            return "Trip started";
        }));
        server.onDriver("SetRedirectStatus", (call, driver) -> {
            State.Trip trip = running(state, call.driver());
            if (trip == null || !call.valueString().startsWith("0044") || !NAMES.containsKey(call.valueString()))
                return Call.fail("No trip to change");
            trip.redirect = call.valueString();
            return Call.ok("");
        });
        server.on("GetOpenTripRedirect", call -> step(state, call, null, trip -> trip.redirect == null ? null : NAMES.get(trip.redirect)));
        server.on("CancelRequest", call -> step(state, call, "00040002", trip -> {
            trip.status = "00040004";
            return "Trip cancelled";
        }));
        server.onDriver("DrvSecurity", (call, driver) -> {
            State.Trip trip = running(state, call.driver());
            if (trip == null || !"00040005".equals(trip.status))
                return Call.fail("No trip under way");
            trip.alarm = System.currentTimeMillis();
            return Call.reply(true, "Support is informed of your call to the police", "");
        });
        server.on("EndTrip", call -> step(state, call, "00040005", trip -> {
            trip.status = "00040008";
            trip.ended = System.currentTimeMillis();
            return "Trip ended";
        }));
        server.onDriver("Invoice", (call, driver) -> {
            State.Trip trip = state.trip(Integer.parseInt(call.valueString()));
            if (trip == null || !call.driver().phone.equals(trip.driverPhone) || trip.started == 0)
                return Call.fail("No invoice for this trip");
            return Call.ok(invoice(trip));
        });
        server.on("PaymentCash", call -> pay(state, call, "cash"));
        server.on("PaymentCredit", call -> pay(state, call, "credit"));
        server.onDriver("TripEvaluation", (call, driver) -> {
            JsonObject value = call.valueObject();
            State.Trip trip = state.trip(Integer.parseInt(value.get("fk_TripId").getAsString()));
            if (trip == null || !call.driver().phone.equals(trip.driverPhone) || !"00040008".equals(trip.status))
                return Call.fail("This trip cannot be rated");
            trip.evaluation = value.get("generalEval").getAsString() + ":" + value.get("reasonCode").getAsString();
            return Call.reply(true, "Thank you for your rating", "");
        });
    }

    interface Step {
        String apply(State.Trip trip);
    }

    /**
     * A step on the driver's trip named by the request's value, allowed in the given status (any
     * when null); the step gives its message, or null when the trip's state refuses it.
     */
    static Map<String, Object> step(State state, Call call, String status, Step step) {
        if (call.driver() == null)
            return Call.unauthorized();
        State.Trip trip = state.trip(Integer.parseInt(call.valueString()));
        String message = trip == null || !call.driver().phone.equals(trip.driverPhone) || status != null && !status.equals(trip.status) ? null : step.apply(trip);
        return message == null ? Call.fail("Not possible in this state of the trip") : Call.reply(true, message, message);
    }

    static Map<String, Object> pay(State state, Call call, String payment) {
        return step(state, call, "00040008", trip -> {
            if (trip.payment != null)
                return null;
            trip.payment = payment;
            return "Payment registered";
        });
    }

    /** Assigned and not ended: waiting for the start (00040002) or under way (00040005). */
    static boolean running(State.Trip trip) {
        return "00040002".equals(trip.status) || "00040005".equals(trip.status);
    }

    static State.Trip running(State state, State.Driver driver) {
        for (State.Trip trip : state.trips)
            if (driver.phone.equals(trip.driverPhone) && running(trip))
                return trip;
        return null;
    }

    /** "lat,lon,address". */
    static State.Place place(String text) {
        String[] parts = text.split(",", 3);
        return new State.Place(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), parts.length > 2 ? parts[2] : "");
    }

    /** A trip in the shape of the app's TripDataOutModel. */
    static Map<String, Object> json(State.Trip trip) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("tripId", trip.id);
        json.put("tripId_dsc", String.valueOf(trip.id));
        json.put("tripStatus", trip.status);
        json.put("passengerFullName", trip.passengerName);
        json.put("passengerMobile", trip.passengerPhone);
        json.put("communicationType", 1);
        json.put("payByReqUser", true);
        json.put("senderFullName", trip.passengerName);
        json.put("senderPhone", trip.passengerPhone);
        json.put("reciverFullName", trip.receiverName);
        json.put("reciverPhone", trip.receiverPhone);
        json.put("reciverDsc", trip.destinations.get(0).address);
        json.put("estimatedAmount", money(trip.cost));
        json.put("estimatedAmount_val", trip.cost);
        json.put("redirectStDsc", trip.redirect == null ? "" : NAMES.get(trip.redirect));
        json.put("startTrip", place(trip.origin));
        json.put("endTrip", place(trip.destinations.get(0)));
        json.put("destination", destinations(trip));
        json.put("isMultiDest", trip.destinations.size() > 1);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("serviceType", trip.serviceType);
        settings.put("serviceType_dsc", NAMES.getOrDefault(trip.serviceType, ""));
        json.put("settings", settings);
        return json;
    }

    /**
     * The invoice (InvoiceShortOutModel): the trip's cost plus its waiting between arriving and
     * the start; the driver's income is that less the commission.
     */
    static Map<String, Object> invoice(State.Trip trip) {
        long waiting = trip.arrived == 0 ? 0 : (trip.started - trip.arrived) / 60000;
        long total = trip.cost + waiting * WAIT_RATE;
        double km = 0;
        State.Place from = trip.origin;
        for (State.Place to : trip.destinations) {
            km += distance(from, to);
            from = to;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("tripId_val", trip.id);
        json.put("tripId", String.valueOf(trip.id));
        json.put("startTime", new SimpleDateFormat("HH:mm").format(new Date(trip.started)));
        json.put("origin", trip.origin.address);
        json.put("destination", trip.destinations.get(trip.destinations.size() - 1).address);
        json.put("dsc", String.format(Locale.US, "%.1f کیلومتر، %d دقیقه انتظار", km, waiting));
        json.put("tripStatus", trip.status);
        json.put("status", trip.payment == null ? "00290001" : "00290002");
        json.put("serviceType", trip.serviceType);
        json.put("discount_val", 0);
        json.put("miritroGift_val", 0);
        json.put("totalAmount", money(total));
        json.put("payableAmount_val", total);
        json.put("payableAmount", money(total));
        json.put("incomAmount", money(total - total * COMMISSION / 100));
        return json;
    }

    static String money(long amount) {
        return String.format(Locale.US, "%,d", amount);
    }

    /** Great-circle distance in km. */
    static double distance(State.Place a, State.Place b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** The trip's destinations as the app's DestinationItem[]. */
    static List<Map<String, Object>> destinations(State.Trip trip) {
        List<Map<String, Object>> destinations = new ArrayList<>();
        for (State.Place place : trip.destinations) {
            Map<String, Object> destination = new LinkedHashMap<>();
            destination.put("address", place.address);
            destination.put("lt", String.valueOf(place.lat));
            destination.put("lg", String.valueOf(place.lon));
            destinations.add(destination);
        }
        return destinations;
    }

    static Map<String, Object> place(State.Place place) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("latitude", place.lat);
        json.put("longitude", place.lon);
        json.put("address", place.address);
        json.put("isValid", false);
        return json;
    }
}
