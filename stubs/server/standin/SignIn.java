package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Endpoints of signing in: log in by mobile, confirm the SMS code, pre-register, the FCM token
 * and the driver's shift. No SMS is sent: the one-time code is printed on the console and
 * GET /standin/code?phone=... returns it.
 */
class SignIn {

    /** The login secret (LoginViewModel.token(), decoded). */
    static final String LOGIN_KEY = "login-secret";
    /** The confirm secret (UserCofirmRequestViewModel.token(), used as it is). */
    static final String CONFIRM_KEY = "Y29uZmlybS1zZWNyZXQ=";

    static void register(StandInServer server) {
        State state = server.state;
        Map<String, String> codes = new ConcurrentHashMap<>();
        List<Map<String, Object>> applicants = new CopyOnWriteArrayList<>();
        Random random = new Random();

        server.on("Login", call -> {
            String phone = call.valueString();
            if (!md5(phone + LOGIN_KEY + phone).equals(call.token()))
                return Call.fail("Invalid request");
            String code = String.valueOf(10000 + random.nextInt(90000));
            codes.put(phone, code);
            StandInServer.log("code for " + phone + ": " + code);
            return Call.reply(true, "The code was sent", null);
        });
        server.command("code", query -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("phone", query.get("phone"));
            reply.put("code", codes.get(query.get("phone")));
            return reply;
        });
        server.on("UserCofirmRequest", call -> {
            JsonObject value = call.valueObject();
            String phone = value.get("mobileNo").getAsString();
            String key = value.get("key").getAsString();
            if (!md5(phone + CONFIRM_KEY + key).equals(call.token()))
                return Call.fail("Invalid request");
            if (!key.equals(codes.get(phone)))
                return Call.fail("The code is not right");
            codes.remove(phone);
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", state.newSession(state.driver(phone)));
            session.put("roleType", "driver");
            return Call.ok(session);
        });
        server.on("PreRegister", call -> {
            Map<String, Object> applicant = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : call.valueObject().entrySet())
                applicant.put(field.getKey(), field.getValue().getAsString());
            applicant.put("trackingCode", String.valueOf(state.nextId()));
            applicants.add(applicant);
            return Call.reply(true, "Your request was registered", applicant.get("trackingCode"));
        });
        server.onDriver("UserInstanceToken", (call, driver) -> {
            driver.fcmToken = call.valueString();
            return Call.ok(null);
        });
        server.onDriver("DriversWorkStatus", (call, driver) -> {
            String status = call.valueString();
            if (!"00210001".equals(status) && !"00210003".equals(status))
                return Call.fail("Unknown shift status");
            driver.shiftStatus = status;
            return Call.ok(null);
        });
    }

    /** Lower-case hex MD5, as the app's Util.md5. */
    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
