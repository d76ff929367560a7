/*
 * Keeps each driver's profile, cars, favourites and inbox, and each trip's chat, in weak-keyed
 * in-memory maps, so an entry lasts only while its driver or trip object is still referenced
 * elsewhere, and answers the app's settings calls and socket chat events from them.
 */
package standin;

import com.corundumstudio.socketio.MultiTypeArgs;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Endpoints of the settings and side screens: profile, cars, traffic plans, preferred destination,
 * favourite places and place search, bank account, support, inbox, banner, referral code, and the
 * chat with the passenger over the socket.
 */
public class Settings {

    /** The raw tokens of the place calls (the native token() of their view models). */
    static final String GEOCODE_KEY = "Z2VvY29kZS1rZXk=";
    static final String SEARCH_KEY = "c2VhcmNoLWtleQ==";

    /** The support line and channel the app offers. */
    public static String supportPhone = "05138000000";
    public static String supportChannel = "https://t.me/joinchat/EXAMPLE_SUPPORT";

    /** The places the stand-in knows: search looks them up, a point is named by the nearest. */
    public static final List<State.Place> PLACES = Arrays.asList(
            new State.Place(36.2880, 59.6157, "Imam Reza Shrine, Tabarsi St"),
            new State.Place(36.2352, 59.6410, "Mashhad Airport, Airport Blvd"),
            new State.Place(36.3136, 59.5994, "Railway Station, Azadi Sq"),
            new State.Place(36.3250, 59.5285, "Vakilabad Blvd, Hashemiyeh"),
            new State.Place(36.2800, 59.5833, "Koohsangi Park, Koohsangi St"));

    private static final Map<State.Driver, Profile> profiles = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<State.Trip, Chat> chats = Collections.synchronizedMap(new WeakHashMap<>());

    /** The settings-area record of a driver, made on first use. */
    public static Profile profile(State.Driver driver) {
        return profiles.computeIfAbsent(driver, d -> new Profile());
    }

    public static class Profile {
        public String nationalId = "";
        /** 00580001 Saman account number, 00580002 shaba. */
        public String bankType = "";
        public String accountNo = "";
        public final List<Car> cars = new CopyOnWriteArrayList<>();
        /** Traffic plans by name, in order, and whether the driver takes part. */
        public final Map<String, Boolean> plans = Collections.synchronizedMap(new LinkedHashMap<>());
        public final List<Map<String, Object>> favourites = new CopyOnWriteArrayList<>();
        public State.Place preferred;
        public final List<Map<String, Object>> inbox = new CopyOnWriteArrayList<>();
        /** Seconds each ad banner was seen, by banner id. */
        public final Map<Integer, Integer> bannersSeen = Collections.synchronizedMap(new LinkedHashMap<>());

        public Car activeCar() {
            for (Car car : cars)
                if (car.active)
                    return car;
            return null;
        }
    }

    public static class Car {
        public final int id;
        public final String type, color, plateNo, plateSerial;
        public boolean active;

        public Car(int id, String type, String color, String plateNo, String plateSerial) {
            this.id = id;
            this.type = type;
            this.color = color;
            this.plateNo = plateNo;
            this.plateSerial = plateSerial;
        }

        String name() {
            return type + " " + color;
        }

        String plate() {
            return plateNo + " " + plateSerial;
        }
    }

    /** The messages of a trip's chat and the driver's chat connection. */
    static class Chat {
        final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
        SocketIOClient client;
    }

    static void register(StandInServer server) {
        State state = server.state;
        server.onDriver("DriverProfile", (call, driver) -> {
            Profile profile = profile(driver);
            Car car = profile.activeCar();
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("name", driver.firstName);
            value.put("lastName", driver.lastName);
            value.put("nID", profile.nationalId);
            value.put("mobile", driver.phone);
            value.put("backAccNo", profile.accountNo);
            value.put("bankType", profile.bankType);
            if (car != null) {
                value.put("carTypeDsc", car.type);
                value.put("carColorDsc", car.color);
                value.put("plaqueNo", car.plateNo);
                value.put("plaqueNoSerial", car.plateSerial);
            }
            return Call.ok(value);
        });
        server.onDriver("GetDriversCars", (call, driver) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Car car : profile(driver).cars) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("carId", car.id);
                item.put("car", car.name());
                item.put("pelak", car.plate());
                item.put("status", car.active ? "00130001" : "00130003");
                list.add(item);
            }
            return Call.ok(list);
        });
        server.onDriver("ChangeDriverCarStatus", (call, driver) -> {
            List<Car> cars = profile(driver).cars;
            for (Car car : cars)
                if (String.valueOf(car.id).equals(call.valueString())) {
                    for (Car other : cars)
                        other.active = other == car;
                    return Call.reply(true, "Active car changed", null);
                }
            return Call.fail("No such car");
        });
        server.onDriver("GetTrafficPlan", (call, driver) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Boolean> plan : profile(driver).plans.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", plan.getKey());
                item.put("status", plan.getValue());
                list.add(item);
            }
            return Call.ok(list);
        });
        server.onDriver("SetTrafficPlan", (call, driver) -> {
            List<String> names = new ArrayList<>(profile(driver).plans.keySet());
            for (JsonElement element : call.value().getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                int index = item.get("index").getAsInt();
                if (index < 1 || index > names.size())
                    return Call.fail("No such plan");
                profile(driver).plans.put(names.get(index - 1), item.get("status").getAsBoolean());
            }
            return Call.reply(true, "Traffic plan saved", null);
        });
        server.on("MyFindLocationName", call -> {
            if (!GEOCODE_KEY.equals(call.token()))
                return Call.fail("Unknown client");
            JsonObject point = call.valueObject();
            // Any point, however far from the city, gets the address of the nearest of the five
            // fixed places, measured as a plain latitude and longitude distance.
            return Call.ok(nearest(point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble()).address);
        });
        server.onDriver("PreferedTrip", (call, driver) -> {
            JsonObject point = call.valueObject();
            double lat = point.get("lt").getAsDouble(), lon = point.get("lg").getAsDouble();
            profile(driver).preferred = new State.Place(lat, lon, nearest(lat, lon).address);
            return Call.reply(true, "Preferred destination saved", null);
        });
        server.onDriver("FavLocationAdd", (call, driver) -> {
            JsonObject place = call.valueObject();
            JsonObject point = place.getAsJsonObject("location");
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("latitude", point.get("latitude").getAsDouble());
            location.put("longitude", point.get("longitude").getAsDouble());
            Map<String, Object> favourite = new LinkedHashMap<>();
            favourite.put("id", state.nextId());
            favourite.put("name", place.get("name").getAsString());
            favourite.put("address", place.get("address").getAsString());
            favourite.put("location", location);
            profile(driver).favourites.add(favourite);
            return Call.reply(true, "Place saved", null);
        });
        server.onDriver("FavLocationsGetList", (call, driver) -> Call.ok(profile(driver).favourites));
        server.onDriver("RemoveFavLocation", (call, driver) -> {
            for (Map<String, Object> favourite : profile(driver).favourites)
                if (String.valueOf(favourite.get("id")).equals(call.valueString())) {
                    profile(driver).favourites.remove(favourite);
                    return Call.reply(true, "Place removed", null);
                }
            return Call.fail("No such place");
        });
        server.on("SearchLocal", call -> {
            if (!SEARCH_KEY.equals(call.token()))
                return Call.fail("Unknown client");
            JsonObject request = call.valueObject();
            String text = request.get("searchText").getAsString().trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Place place : PLACES)
                if (place.address.toLowerCase(Locale.ROOT).contains(text) && list.size() < request.get("suggestCount").getAsInt()) {
                    Map<String, Object> geometry = new LinkedHashMap<>();
                    geometry.put("latitude", place.lat);
                    geometry.put("longitude", place.lon);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("Geometry", geometry);
                    item.put("FormattedAddress", place.address);
                    item.put("Nearby", place.address);
                    list.add(item);
                }
            return Call.ok(list);
        });
        server.onDriver("BankAccount", (call, driver) -> {
            JsonObject account = call.valueObject();
            String shaba = account.has("shaba") ? account.get("shaba").getAsString() : "";
            String accNo = account.has("accNo") ? account.get("accNo").getAsString() : "";
            if (shaba.isEmpty() == accNo.isEmpty())
                return Call.fail("Send a shaba or an account number");
            Profile profile = profile(driver);
            profile.bankType = shaba.isEmpty() ? "00580001" : "00580002";
            profile.accountNo = shaba.isEmpty() ? accNo : shaba;
            return Call.reply(true, "Bank account saved", null);
        });
        server.onDriver("SupportNumberCall", (call, driver) -> {
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("phone", supportPhone);
            value.put("telegramLink", supportChannel);
            return Call.ok(value);
        });
        server.onDriver("MsgsList", (call, driver) -> Call.ok(profile(driver).inbox));
        server.onDriver("SetAllMessageAsRead", (call, driver) -> {
            for (Map<String, Object> message : profile(driver).inbox)
                message.put("SeenStatus", 1);
            return Call.reply(true, "All messages read", null);
        });
        server.onDriver("SetAdBanner", (call, driver) -> {
            JsonObject seen = call.valueObject();
            profile(driver).bannersSeen.put(seen.get("bannerId").getAsInt(), seen.get("seenDuration").getAsInt());
            return Call.reply(true, "Banner seen", null);
        });
        // The referral code is MR followed by the last six characters of the phone, so 09121234567
        // gives MR234567, and a shorter phone is used whole.
        server.onDriver("UserIntroduceId", (call, driver) ->
                Call.ok("MR" + driver.phone.substring(Math.max(0, driver.phone.length() - 6))));

        // A message from the service to the driver's inbox.
        server.command("message", query -> {
            State.Driver driver = state.drivers.get(query.get("phone"));
            if (driver == null)
                return Call.fail("No such driver");
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("MsgID", state.nextId());
            message.put("Title", query.get("title"));
            message.put("Content", query.get("text"));
            message.put("SaveDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            message.put("SeenStatus", 0);
            profile(driver).inbox.add(message);
            return Call.ok(message);
        });
        registerChat(server);
    }

    /**
     * The chat of a trip between its driver and passenger. The driver's app logs in with its
     * token and the trip, gets the history ("Send"), sends ("SendMsg", answered with "recived"),
     * and reports typing and seen; the passenger's side comes through the call "chat".
     */
    private static void registerChat(StandInServer server) {
        State state = server.state;
        SocketIOServer socket = server.push.server();
        socket.addMultiTypeEventListener("login", (MultiTypeEventListener) (client, args, ack) -> {
            Chat chat = chat(state, args.get(0), args.get(1));
            StandInServer.log("socket chat login trip " + args.get(1) + (chat == null ? " refused" : ""));
            if (chat == null)
                return;
            chat.client = client;
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("result", true);
            room.put("msg", "you join to room corerctly");
            client.sendEvent("connectToRoom", room);
            client.sendEvent("Send", chat.messages);
        }, String.class, Long.class);
        socket.addMultiTypeEventListener("SendMsg", (MultiTypeEventListener) (client, args, ack) -> {
            Chat chat = chat(state, args.get(1), args.get(0));
            if (chat != null)
                client.sendEvent("recived", message(state, chat, args.get(2), 0, args.get(0)));
        }, Long.class, String.class, String.class);
        socket.addMultiTypeEventListener("seen", (MultiTypeEventListener) (client, args, ack) -> {
            Chat chat = chat(state, args.get(1), args.get(0));
            if (chat != null)
                for (Map<String, Object> message : chat.messages)
                    if ((int) message.get("status") == 1)
                        message.put("read", true);
        }, Long.class, String.class, String.class);

        // The passenger writes (text), is typing (event=typing) or has seen the driver's messages
        // (event=seen).
        server.command("chat", query -> {
            State.Trip trip = state.trip(Integer.parseInt(query.get("trip")));
            if (trip == null)
                return Call.fail("No such trip");
            Chat chat = chats.computeIfAbsent(trip, t -> new Chat());
            String event = query.getOrDefault("event", "NewMsg");
            Object data;
            if (event.equals("NewMsg")) {
                data = message(state, chat, query.get("text"), 1, (long) trip.id);
            } else {
                if (event.equals("seen"))
                    for (Map<String, Object> message : chat.messages)
                        if ((int) message.get("status") == 0)
                            message.put("read", true);
                data = String.valueOf(trip.id);
            }
            boolean sent = chat.client != null && chat.client.isChannelOpen();
            if (sent)
                chat.client.sendEvent(event, data);
            else if (event.equals("NewMsg"))
                sent = server.push.send(trip.driverPhone, event, data);
            // A passenger's typing or seen event goes out only on the chat connection, while a new
            // message falls back to the driver's push connection when no chat login is open.
            return Call.reply(sent, sent ? "Sent" : "The driver is not connected", data);
        });
    }

    /** The chat of the trip, when the token's driver drives it. */
    private static Chat chat(State state, Object token, Object tripId) {
        State.Driver driver = state.sessions.get(String.valueOf(token));
        State.Trip trip = state.trip(((Number) tripId).intValue());
        if (driver == null || trip == null || !driver.phone.equals(trip.driverPhone))
            return null;
        return chats.computeIfAbsent(trip, t -> new Chat());
    }

    /** Adds a message to the chat; status 0 is the driver's, 1 the passenger's. */
    private static Map<String, Object> message(State state, Chat chat, Object text, int status, Object tripId) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", String.valueOf(state.nextId()));
        message.put("msg", text);
        message.put("status", status);
        message.put("read", false);
        message.put("tripId", tripId);
        chat.messages.add(message);
        return message;
    }

    /** The messages of a trip's chat. */
    public static List<Map<String, Object>> chat(State.Trip trip) {
        return chats.computeIfAbsent(trip, t -> new Chat()).messages;
    }

    private static State.Place nearest(double lat, double lon) {
        State.Place best = PLACES.get(0);
        for (State.Place place : PLACES)
            if (Math.hypot(place.lat - lat, place.lon - lon) < Math.hypot(best.lat - lat, best.lon - lon))
                best = place;
        return best;
    }
}
