package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Trips as the app reads them.
 */
class Trips {

    /** Assigned and not ended: waiting for the start (00040002) or under way (00040005). */
    static boolean running(State.Trip trip) {
        return "00040002".equals(trip.status) || "00040005".equals(trip.status);
    }

    /** A trip in the shape of the app's TripDataOutModel. */
    static Map<String, Object> json(State.Trip trip) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("tripId", trip.id);
        json.put("tripId_dsc", String.valueOf(trip.id));
        json.put("tripStatus", trip.status);
        json.put("passengerFullName", trip.passengerName);
        json.put("passengerMobile", trip.passengerPhone);
        json.put("estimatedAmount", String.valueOf(trip.cost));
        json.put("estimatedAmount_val", trip.cost);
        json.put("startTrip", place(trip.origin));
        json.put("endTrip", place(trip.destinations.get(0)));
        List<Map<String, Object>> destinations = new ArrayList<>();
        for (State.Place place : trip.destinations) {
            Map<String, Object> destination = new LinkedHashMap<>();
            destination.put("address", place.address);
            destination.put("lt", String.valueOf(place.lat));
            destination.put("lg", String.valueOf(place.lon));
            destinations.add(destination);
        }
        json.put("destination", destinations);
        json.put("isMultiDest", trip.destinations.size() > 1);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("serviceType", trip.serviceType);
        json.put("settings", settings);
        return json;
    }

    static Map<String, Object> place(State.Place place) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("latitude", place.lat);
        json.put("longitude", place.lon);
        json.put("address", place.address);
        return json;
    }
}
