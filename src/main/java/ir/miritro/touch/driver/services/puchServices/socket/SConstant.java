/*
 * Holds the socket server address and the event names used by the socket client. The address comes
 * from the native library "keys" and is Base64-decoded once, when the class is initialized.
 */
package ir.miritro.touch.driver.services.puchServices.socket;

import android.util.Base64;

public class SConstant {

    static {
        System.loadLibrary("keys");
    }

    public static native String url();

    /**
     * Static initializers run in textual order, so the library is loaded before url() is called
     * here.
     */
    public static String URL_SOCKET = new String(Base64.decode(url(), Base64.DEFAULT));

    public static String KEY_TOKEN = "token";
    public static String KEY_NOTIFICATION = "NOTI";
    public static String KEY_SEND_MESSAGE = "SendMsg";
    public static String KEY_LOGIN = "login";
    public static String KEY_GET_ALL_MESSAGE = "getAllMsg";
    public static String KEY_TYPING = "typing";
    public static String KEY_SEEN = "seen";
    public static String KEY_RECIVED = "recived";
    public static String KEY_SEND = "Send";
    public static String KEY_NEW_MESSAGE = "NewMsg";
    public static String KEY_SHOW_BANNER = "BANNER";
    public static String KEY_CONNECT_TO_ROOM = "connectToRoom";
    public static int STATUS_OWNER = 0;
    public static int STATUS_SENDER = 1;


}
