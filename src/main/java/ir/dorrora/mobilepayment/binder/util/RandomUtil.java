package ir.dorrora.mobilepayment.binder.util;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Random values of a request, and the gateway's address and key.
 */
public class RandomUtil {

    static {
        System.loadLibrary("keys");
    }

    private static final SecureRandom random = new SecureRandom();

    /**
     * @return 16 random bytes that supplement the seed of a new AES key
     */
    public static byte[] nextSeed() {
        byte[] seed = new byte[16];
        random.nextBytes(seed);
        return seed;
    }

    /**
     * @return a random positive session number
     */
    public static int nextSessionId() {
        return random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * @return the PKCS12 asset holding the gateway's certificate
     */
    public static String getKeystoreAssetName() {
        return "sep_keystore.p12";
    }

    /**
     * @return the gateway's base URL, from the native library "keys"
     */
    public static String getBaseUrl(Context context) {
        return new String(Base64.decode(gatewayUrl(), Base64.DEFAULT));
    }

    public static void onResponseCode(int code) {
        DebugLogger.log("response code " + code);
    }

    /**
     * Implemented in the "keys" native library loaded above.
     */
    private static native String gatewayUrl();
}
