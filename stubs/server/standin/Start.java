package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the app's start: the server list, the time, the version check and the driver's
 * running trip.
 */
class Start {

    /** The token of the server list call (the native SERVERTOKEN). */
    static final String SERVER_LIST_KEY = "server-list-key";

    static void register(StandInServer server) {
        State state = server.state;
        server.on("ServersList", call -> {
            if (!SERVER_LIST_KEY.equals(call.token()))
                return Call.fail("Unknown client");
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(address(server.restAddress(), 660002));
            list.add(address(server.socketAddress(), 660001));
            return Call.ok(list);
        });
        server.on("Time", call -> Call.ok(String.valueOf(System.currentTimeMillis() / 1000)));
        server.on("CheckVersion", call -> {
            State.Driver driver = call.driver();
            if (driver == null && !call.token().isEmpty())
                return Call.unauthorized();
            double version = call.valueObject().get("appversion").getAsDouble();
            int check = version < state.minimumVersion ? 2 : version < state.latestVersion ? 1 : 0;
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("checkVer", check);
            if (driver != null)
                profile(driver, value);
            return Call.reply(true, check == 0 ? "OK" : "A newer version is out", value);
        });
        server.onDriver("TripData", (call, driver) -> {
            for (State.Trip trip : state.trips)
                if (driver.phone.equals(trip.driverPhone) && Trips.running(trip))
                    return Call.ok(Trips.json(trip));
            return Call.fail("No running trip");
        });
    }

    private static Map<String, Object> address(String address, int type) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("serverAddress", address);
        entry.put("serverType", type);
        return entry;
    }

    /** The driver's settings that the version check hands to the app. */
    private static void profile(State.Driver driver, Map<String, Object> value) {
        value.put("fullName", driver.fullName());
        Settings.Car car = Settings.profile(driver).activeCar();
        if (car != null)
            value.put("activeCar", car.name());
        value.put("uid", (long) driver.phone.hashCode() & 0xffffffL);
        value.put("cityId", 1);
        value.put("map", "00680001");
        value.put("supportPhone", Settings.supportPhone);
        value.put("trafficEnable", driver.trafficEnabled);
        value.put("preferdTripEnable", driver.preferenceEnabled);
        value.put("marketBookingEnable", driver.marketEnabled);
    }
}
