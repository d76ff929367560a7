package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Endpoints of the app's background jobs: tracking points, the trip of a push and the push
 * token; and the stand-in's call that pushes a socket event to a driver.
 */
public class Background {

    private static final Map<State.Driver, List<JsonObject>> tracks = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(StandInServer server) {
        State state = server.state;
        // Value: [{latitude, longitude, accuracy, speed, trackTime (s)}], oldest first; the last
        // point is the driver's position.
        server.onDriver("Tracking", (call, driver) -> {
            JsonElement value = call.value();
            int count = 0;
            if (value != null && value.isJsonArray())
                for (JsonElement point : value.getAsJsonArray()) {
                    JsonObject p = point.getAsJsonObject();
                    track(driver).add(p);
                    driver.lat = p.get("latitude").getAsDouble();
                    driver.lon = p.get("longitude").getAsDouble();
                    driver.lastUpdate = p.get("trackTime").getAsLong() * 1000;
                    count++;
                }
            return Call.ok(count);
        });
        // Value: the trip id of a push; the trip offered or assigned to this driver, or the
        // booking the driver selected, as the app's NotificationModel.
        server.onDriver("GetTripNoti", (call, driver) -> {
            for (State.Trip trip : state.trips)
                if (String.valueOf(trip.id).equals(call.valueString()) && driver.phone.equals(trip.driverPhone))
                    return Call.ok(noti(trip));
            Bookings.Booking booking = Bookings.find(state.bookings, call.valueString());
            if (booking != null && driver.phone.equals(booking.driverPhone))
                return Call.ok(Bookings.reminder(state, booking));
            return Call.fail("No such trip");
        });
        // push?phone=&event=&data=: the dispatch side sends a socket event (NOTI, NewMsg, BANNER)
        // with data as given to the driver's app.
        server.command("push", query -> Collections.singletonMap("sent",
                server.push.send(query.get("phone"), query.get("event"), query.get("data"))));
    }

    /** The tracking points the driver's app sent, in arrival order. */
    public static List<JsonObject> track(State.Driver driver) {
        return tracks.computeIfAbsent(driver, d -> new CopyOnWriteArrayList<>());
    }

    /** A trip in the shape of the app's NotificationModel (the push's own keys come from it). */
    static Map<String, Object> noti(State.Trip trip) {
        Map<String, Object> json = new LinkedHashMap<>();
        State.Place end = trip.destinations.get(trip.destinations.size() - 1);
        json.put("tid", String.valueOf(trip.id));
        json.put("srvtp", trip.serviceType);
        json.put("sa", trip.origin.address);
        json.put("slat", String.valueOf(trip.origin.lat));
        json.put("slon", String.valueOf(trip.origin.lon));
        json.put("da", end.address);
        json.put("dlat", String.valueOf(end.lat));
        json.put("dlon", String.valueOf(end.lon));
        json.put("destination", Trips.destinations(trip));
        json.put("isMultiDest", trip.destinations.size() > 1);
        json.put("cost", String.valueOf(trip.cost));
        json.put("isReserved", false);
        return json;
    }
}
