/*
 * Holds the app's server endpoints and server token, which are fetched once at class load from
 * native methods as Base64 text and decoded into strings. It also holds plain social and download
 * links.
 */
package ir.miritro.touch.driver.model;

import android.util.Base64;

public class NetworkConstant {
    // The native library must be loaded before the fields below call into it
    static {
        System.loadLibrary("keys");
    }

    /**
     * Each of the four final fields calls its native getter, Base64-decodes the result and builds
     * a String with the platform default charset. A bad input or a native failure here fails class
     * initialization, and any later use of the class then throws.
     */
    public static final String BASE_URL=new String(Base64.decode(BaseURL(),Base64.DEFAULT));
    public static final String BASE_URL_Intranet=new String(Base64.decode(BaseURLInternet(),Base64.DEFAULT));
    public static final String BASE_URL_test=new String(Base64.decode(BaseURLTest(),Base64.DEFAULT));
    public static final String SERVER_TOKEN =new String(Base64.decode(SERVERTOKEN(),Base64.DEFAULT));
    /**
     * These link fields are not final, so any code can reassign them at run time.
     */
    public static  String URL_TELEGRAM_CHANNEL="https://t.me/joinchat/EXAMPLE_INVITE";
    public static  String URL_TELEGRAM_ROBOT="http://t.me/ExampleBot";
    public static  String URL_INSTAGRAM="https://instagram.com/example.app";
    public static  String URL_Miritro="https://app.example/";
    public static  String URL_Miritro_download="https://app.example/driver";

    public static native String BaseURL();
    public static native String BaseURLInternet();
    public static native String BaseURLTest();
    public static native String SERVERTOKEN();
}
