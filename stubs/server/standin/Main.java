package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the main screen: the shift, the driver's status and services, the delivery box,
 * the suggested busy areas, the trips in progress, the unread count and the start-up notices.
 */
class Main {

    /** The token of the suggested areas service (the native SuggestedRouteViewModel.token). */
    static final String SUGGEST_KEY = "suggest-key";
    /** Open requests this far from the driver count; those this close to an area's first join it. */
    static final double NEAR_KM = 5, AREA_KM = 1;

    /** What the main screen shows of one driver, besides State.Driver. */
    static class Panel {
        List<String> services = new ArrayList<>(Arrays.asList("00030001"));
        boolean box;
        String notice = "", noticeColor = "";
    }

    static void register(StandInServer server) {
        State state = server.state;
        Map<String, Panel> panels = new ConcurrentHashMap<>();
        String[] reminder = {""};
        server.onDriver("DriverStatus", (call, driver) -> {
            boolean on = driver.shiftStatus.equals("00210001");
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("id", driver.phone.hashCode() & 0xffffff);
            value.put("userStatus", on ? "On shift" : "Off shift");
            value.put("userStatus_val", driver.shiftStatus);
            if (driver.lastUpdate > 0) {
                value.put("lat", driver.lat);
                value.put("lon", driver.lon);
                value.put("lastUpdTime", new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(driver.lastUpdate)));
                value.put("lastUpdTime_val", driver.lastUpdate / 1000);
            }
            boolean active = on && !panels.computeIfAbsent(driver.phone, p -> new Panel()).services.isEmpty();
            value.put("isActiveOnServiceSelection", active ? "Receiving trips" : "Not receiving trips");
            value.put("isActiveOnServiceSelection_val", active);
            return Call.ok(value);
        });
        server.onDriver("DriversStatus", (call, driver) -> {
            Panel panel = panels.computeIfAbsent(driver.phone, p -> new Panel());
            boolean on = driver.shiftStatus.equals("00210001");
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("shiftStatus", on);
            value.put("shiftColor", on ? "#43A047" : "#E53935");
            value.put("shiftDsc", on ? "On shift" : "Off shift");
            value.put("serviceTypes", panel.services);
            value.put("delBoxStatus", panel.box);
            // The box is for parcels, which the motorbike courier service (00030003) carries.
            value.put("showBoxSection", panel.services.contains("00030003"));
            return Call.ok(value);
        });
        server.onDriver("HasBox", (call, driver) -> {
            String box = call.valueString();
            if (!box.equals("true") && !box.equals("false"))
                return Call.fail("Unknown box state");
            panels.computeIfAbsent(driver.phone, p -> new Panel()).box = Boolean.parseBoolean(box);
            return Call.ok(box);
        });
        server.onDriver("TripDataList", (call, driver) -> {
            List<Object> list = new ArrayList<>();
            for (State.Trip trip : state.trips)
                if (driver.phone.equals(trip.driverPhone) && Trips.running(trip))
                    list.add(Trips.json(trip));
            return Call.ok(list);
        });
        server.onDriver("UnreadMsgCnt", (call, driver) -> {
            long unread = Settings.profile(driver).inbox.stream().filter(message -> Integer.valueOf(0).equals(message.get("SeenStatus"))).count();
            return Call.ok(String.valueOf(unread));
        });
        server.onDriver("AdBannerDriver", (call, driver) -> {
            for (Map<String, Object> banner : state.banners)
                if (!Settings.profile(driver).bannersSeen.containsKey(banner.get("id")))
                    return Call.ok(banner);
            return Call.fail("No new banner");
        });
        server.onDriver("GetAdBanner", (call, driver) -> {
            return reminder[0].isEmpty() ? Call.fail("No reminder") : Call.ok(reminder[0]);
        });
        server.onDriver("DrvExpCommit", (call, driver) -> {
            Panel panel = panels.computeIfAbsent(driver.phone, p -> new Panel());
            if (panel.notice.isEmpty())
                return Call.fail("No notice");
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("msg", panel.notice);
            value.put("color", panel.noticeColor);
            return Call.ok(value);
        });
        server.onPath("suggest/api/SuggestedRoute", call -> {
            if (!SUGGEST_KEY.equals(call.token()))
                return Call.fail("Unknown client");
            return suggest(state, call.valueObject().getAsJsonObject("Trip").get("latitude").getAsDouble(),
                    call.valueObject().getAsJsonObject("Trip").get("longitude").getAsDouble());
        });
        server.command("services", query -> {
            Panel panel = panels.computeIfAbsent(query.get("phone"), p -> new Panel());
            panel.services = new ArrayList<>(Arrays.asList(query.get("types").split(",")));
            return panel.services;
        });
        server.command("notice", query -> {
            Panel panel = panels.computeIfAbsent(query.get("phone"), p -> new Panel());
            panel.notice = query.get("msg");
            panel.noticeColor = query.get("color");
            return panel.notice;
        });
        server.command("reminder", query -> reminder[0] = query.get("text"));
        server.command("banner", query -> {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("id", state.nextId());
            for (String key : new String[]{"title", "description", "imageUrl", "infoLink"})
                banner.put(key, query.getOrDefault(key, ""));
            state.banners.add(banner);
            return banner;
        });
    }

    /**
     * The busy areas around the driver: the open requests within NEAR_KM, grouped around the
     * first request of each area (within AREA_KM), each area a rectangle around its requests
     * coloured by how many there are, with one guide line per area.
     */
    static Map<String, Object> suggest(State state, double lat, double lon) {
        List<List<State.Place>> areas = new ArrayList<>();
        for (State.Trip trip : state.trips) {
            if (!"00040001".equals(trip.status) || km(lat, lon, trip.origin) > NEAR_KM)
                continue;
            List<State.Place> area = null;
            for (List<State.Place> candidate : areas)
                if (km(candidate.get(0).lat, candidate.get(0).lon, trip.origin) <= AREA_KM)
                    area = candidate;
            if (area == null)
                areas.add(area = new ArrayList<>());
            area.add(trip.origin);
        }
        List<Object> list = new ArrayList<>();
        List<Object> des = new ArrayList<>();
        for (List<State.Place> area : areas) {
            double south = 90, north = -90, west = 180, east = -180;
            for (State.Place place : area) {
                south = Math.min(south, place.lat - 0.003);
                north = Math.max(north, place.lat + 0.003);
                west = Math.min(west, place.lon - 0.003);
                east = Math.max(east, place.lon + 0.003);
            }
            List<Object> polygon = new ArrayList<>();
            for (double[] corner : new double[][]{{south, west}, {north, west}, {north, east}, {south, east}}) {
                Map<String, Object> point = new LinkedHashMap<>();
                point.put("lat", corner[0]);
                point.put("lng", corner[1]);
                polygon.add(point);
            }
            String color = area.size() >= 4 ? "F44336" : area.size() >= 2 ? "FF9800" : "FFEB3B";
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("polygon", polygon);
            item.put("color", color);
            item.put("Density", area.size());
            list.add(item);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("info", area.size() + " open requests, "
                    + String.format(Locale.US, "%.1f", km(lat, lon, area.get(0))) + " km away");
            line.put("color", color);
            des.add(line);
        }
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("list", list);
        value.put("des", des);
        return Call.reply(!list.isEmpty(), list.isEmpty() ? "No busy area near" : "OK", value);
    }

    /** The distance in km from a point to a place (equirectangular, enough for a city). */
    static double km(double lat, double lon, State.Place place) {
        double x = Math.toRadians(place.lon - lon) * Math.cos(Math.toRadians((lat + place.lat) / 2));
        double y = Math.toRadians(place.lat - lat);
        return Math.sqrt(x * x + y * y) * 6371;
    }
}
