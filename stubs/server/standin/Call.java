package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of the app: its JSON envelope, whose key case differs per request class
 * (Token/token, DeviceID/deviceID, Value/value), and the driver its session token names.
 */
public class Call {

    public final JsonObject body;
    private final State state;

    Call(JsonObject body, State state) {
        this.body = body;
        this.state = state;
    }

    /** The member of the envelope under this name, in any letter case. */
    public JsonElement get(String name) {
        for (Map.Entry<String, JsonElement> entry : body.entrySet())
            if (entry.getKey().equalsIgnoreCase(name))
                return entry.getValue();
        return null;
    }

    public String token() {
        JsonElement token = get("Token");
        return token == null || token.isJsonNull() ? "" : token.getAsString();
    }

    public JsonElement value() {
        return get("Value");
    }

    public String valueString() {
        JsonElement value = value();
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public JsonObject valueObject() {
        return value().getAsJsonObject();
    }

    /** The driver of the session token, or null when the token names no session. */
    public State.Driver driver() {
        return state.sessions.get(token());
    }

    /** The reply envelope. */
    public static Map<String, Object> reply(boolean result, String message, Object value) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Unauthorized", false);
        reply.put("result", result);
        reply.put("message", "$$" + message);
        reply.put("value", value);
        return reply;
    }

    public static Map<String, Object> ok(Object value) {
        return reply(true, "OK", value);
    }

    public static Map<String, Object> fail(String message) {
        return reply(false, message, null);
    }

    /** The answer to a request without a valid session: the app logs out. */
    public static Map<String, Object> unauthorized() {
        Map<String, Object> reply = reply(false, "Unauthorized", null);
        reply.put("Unauthorized", true);
        return reply;
    }
}
