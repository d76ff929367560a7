package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in of the payment gateway, a billing service: HTTPS on loopback with the certificate of
 * the app's R.raw.certificate and keystore asset, whose private key (gateway.p12) only this
 * stand-in holds. POST /5/request carries 'Base64(RSA(AES key))#Base64(AES/CBC, zero IV, JSON)';
 * the answer is Base64(AES(JSON)) with the same key: the payment is not paid, unless a test sets
 * {@link #paid}.
 */
public class Gateway {

    /** Whether the gateway reports payments as paid; only a test sets it. */
    public volatile boolean paid;
    private int refs;
    private final Key key;
    private final HttpsServer https;

    Gateway(String host, int port) throws IOException {
        try {
            char[] password = "standin".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Gateway.class.getResourceAsStream("gateway.p12")) {
                store.load(in, password);
            }
            key = store.getKey("gateway", password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            // JSSE sets up its named groups now, before Robolectric puts Conscrypt first in a test.
            tls.createSSLEngine();
            https = HttpsServer.create(new InetSocketAddress(host, port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/5/request", this::handle);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    void start() {
        https.start();
    }

    void stop() {
        https.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] reply;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; )
                body.write(buffer, 0, n);
            String[] parts = new String(body.toByteArray(), StandardCharsets.UTF_8).replace("'", "").split("#");
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            SecretKeySpec aesKey = new SecretKeySpec(rsa.doFinal(Base64.getMimeDecoder().decode(parts[0])), "AES");
            String json = new String(aes(Cipher.DECRYPT_MODE, aesKey, Base64.getMimeDecoder().decode(parts[1])), StandardCharsets.UTF_8);
            StandInServer.log("<- gateway " + json);
            String answer = answer(JsonParser.parseString(json).getAsJsonObject()).toString();
            StandInServer.log("-> gateway " + answer);
            reply = Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, aesKey, answer.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            status = 400;
            reply = new byte[0];
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] aes(int mode, SecretKeySpec key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, new IvParameterSpec(new byte[16]));
        return cipher.doFinal(data);
    }

    /** The billing answer for a request: its session number as the merchant's reference. */
    private synchronized JsonObject answer(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result_code", paid ? "0" : "23004");
        answer.addProperty("result_message", paid ? "payment is paid" : "payment is not paid !");
        answer.addProperty("user_ref_num", paid ? String.valueOf(++refs) : "NA");
        answer.addProperty("merchant_ref_num", request.get("ti").getAsString());
        answer.addProperty("additional_data", request.getAsJsonObject("ad").get("r").getAsString());
        return answer;
    }
}
