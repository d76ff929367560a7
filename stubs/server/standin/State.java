package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Everything the stand-in backend knows, in memory.
 */
public class State {

    /** The newest app build and the oldest one still allowed (CheckVersion). */
    public int latestVersion = 1;
    public int minimumVersion = 1;

    public final Map<String, Driver> drivers = new ConcurrentHashMap<>();
    public final Map<String, Driver> sessions = new ConcurrentHashMap<>();
    public final List<Trip> trips = new CopyOnWriteArrayList<>();
    /** Reserved trips, open or selected by a driver, until the driver goes to the passenger. */
    final List<Bookings.Booking> bookings = new CopyOnWriteArrayList<>();
    /** Ad banners for the drivers: id, title, description, imageUrl, infoLink. */
    public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** The driver of this phone, made on first use. */
    public Driver driver(String phone) {
        return drivers.computeIfAbsent(phone, Driver::new);
    }

    /** A new session of the driver; its token is what the app sends. */
    public String newSession(Driver driver) {
        String token = java.util.UUID.randomUUID().toString();
        sessions.put(token, driver);
        return token;
    }

    public Trip trip(int id) {
        for (Trip trip : trips)
            if (trip.id == id)
                return trip;
        return null;
    }

    public static class Driver {
        public final String phone;
        /** When the driver rejected an offer (ms). */
        public final List<Long> rejected = new CopyOnWriteArrayList<>();
        public String firstName = "";
        public String lastName = "";
        /** 00210001 on shift, 00210003 off. */
        public String shiftStatus = "00210003";
        /** The push token of the driver's app (UserInstanceToken). */
        public String fcmToken = "";
        public double lat, lon;
        public long lastUpdate;
        /** The features the driver's city offers: traffic plans, preferred destination, bookings. */
        public boolean trafficEnabled = true, preferenceEnabled = true, marketEnabled = true;

        public Driver(String phone) {
            this.phone = phone;
        }

        public String fullName() {
            return (firstName + " " + lastName).trim();
        }
    }

    public static class Place {
        public double lat, lon;
        public String address;

        public Place(double lat, double lon, String address) {
            this.lat = lat;
            this.lon = lon;
            this.address = address;
        }
    }

    public static class Trip {
        public final int id;
        public String passengerName = "";
        public String passengerPhone = "";
        /** The receiver of a parcel. */
        public String receiverName = "", receiverPhone = "";
        /** A service type code, 00030001 (car) ... 00030003 (parcel by motorbike). */
        public String serviceType = "00030001";
        public long cost;
        public Place origin;
        public final List<Place> destinations = new ArrayList<>();
        /** A trip status code, 00040001 waiting for a driver ... 00040008 ended. */
        public String status = "00040001";
        /** The phone of the driver it is offered to or assigned to. */
        public String driverPhone;
        public final long created = System.currentTimeMillis();
        /** When the driver arrived, started, ended, or called the police (ms; 0 = not yet). */
        public long arrived, started, ended, alarm;
        /** The redirect status (0044000x) the driver set, or null. */
        public String redirect;
        /** How the trip was paid ("cash" or "credit"), or null while unpaid. */
        public String payment;
        /** The passenger's rating by the driver ("stars:reasonCode"), or null. */
        public String evaluation;

        public Trip(int id) {
            this.id = id;
        }
    }
}
