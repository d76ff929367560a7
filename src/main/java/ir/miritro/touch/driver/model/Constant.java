/*
 * Gathers the app's shared constants in one class: int and long codes, eight-digit string codes,
 * storage keys, intent keys, action names, notification ids and asset paths. Most fields are
 * static final primitives or strings with literal values, so they are compile-time constants; they
 * are copied into the code that reads them and do not make the class initialize. Reading PAYURL,
 * MAX_COUNT, refreshList or the two default coordinates does initialize it, which first loads the
 * native library and then fills PAYURL. MAX_COUNT and refreshList are the only fields that can
 * change, and every caller shares them.
 */
package ir.miritro.touch.driver.model;

import android.util.Base64;

public class Constant {

    static {
        // Static initializers run in textual order, so this library loads before PAYURL calls
        // payUrl(). Placed after PAYURL, the native call would fail with UnsatisfiedLinkError. If
        // the library cannot load, the error escapes class initialization and later uses of the
        // class fail with NoClassDefFoundError.
        System.loadLibrary("keys");
    }

    /**
     * Sound choices are stored as longs 0 to 2. They do not overlap the TYPE_SOUND_ ints below,
     * which start at 101.
     */
    public static final long SOUND_DEF_MIRITRO = 0;
    public static final long SOUND_DEF_CUSTOME = 1;
    public static final long SOUND_SELF = 2;

    /**
     * Dispatch statuses 1 to 3 reuse the numbers of the trip statuses that follow, so an int alone
     * does not tell which set it came from. Compare only within one set.
     */
    public static final int STATUS_RECEIVE_DISPATCH = 1;
    public static final int STATUS_DELIVER_DISPATCH = 2;
    public static final int STATUS_DONOT_ANSWER = 3;

    public static final int STATUS_START_TRIP = 1;
    public static final int STATUS_END_TRIP = 2;
    public static final int STATUS_ARRIVED_TRIP = 3;

    public static final int TYPE_SOUND_DEFAULT = 101;
    public static final int TYPE_SOUND_CHAT = 102;
    public static final int TYPE_SOUND_CANCEL = 103;


    /**
     * Boxed Double values are not compile-time constants, so reading either one initializes the
     * class and loads the native library.
     */
    public final static Double LOCATION_DEFAULT_LATITUDE = 36.325044;
    public final static Double LOCATION_DEFAULT_LONGITUDE = 59.528539;

    public static final int CHECK_VERSION_OK = 0;
    public static final int CHECK_VERSION_UPDATE = 1;
    public static final int CHECK_VERSION_CRITICAL = 2;

    public static final int HAMRAH_AVAL = 1;
    public static final int IRANCELL = 2;
    public static final int RIGHTEL = 3;
    public static final int NONE = 4;

    /**
     * Permission and location results share one sequence, 1 to 5, so one int can carry any of them
     * without collision.
     */
    public static final int YES_PERMISSION = 1;
    public static final int NO_PERMISSION = 2;
    public static final int NO_PROVIDER = 3;
    public static final int LOCATION_NULL = 4;
    public static final int LOCATION_EXIST = 5;

    /**
     * Eight-digit codes are kept as strings so their leading zeros survive. Compare them with
     * equals, since parsing would turn 00320001 into 320001.
     */
    public static final String PUBLIC_CODE_TRIP_NORMAL_ = "00320001";

    /**
     * Within a group the first four digits stay the same and the last four change; every trip
     * status here starts with 0004. Listing order is not numeric order: ENDTRIP, 00040008, comes
     * before TRIPING, 00040005.
     */
    public static final String PUBLIC_CODE_STATUS_TRIP_WAIT_ACCEPT = "00040001";
    public static final String PUBLIC_CODE_STATUS_TRIP_WAIT_START = "00040002";
    public static final String PUBLIC_CODE_STATUS_TRIP_WAIT_CANCEL_USER = "00040003";
    public static final String PUBLIC_CODE_STATUS_TRIP_WAIT_CANCEL_DRIVER = "00040004";
    public static final String PUBLIC_CODE_STATUS_TRIP_WAIT_ = "00040006";
    public static final String PUBLIC_CODE_STATUS_ENDTRIP = "00040008";
    public static final String PUBLIC_CODE_STATUS_TRIPING = "00040005";

    public static final String PUBLIC_ACCEPT_TRIP = "00280002";

    public static final String PUBLIC_DENY_TRIP_ = "00280003";

    /**
     * Activate and deactivate skip the middle value, ending in 0001 and 0003, and the shift codes
     * below follow the same pattern.
     */
    public static final String PUBLIC_CODE_ACTIVE_CAR = "00130001";
    public static final String PUBLIC_CODE_DEACTIVE_CAR = "00130003";

    public static final String PUBLIC_CODE_SHIFT_WORK_ON = "00210001";
    public static final String PUBLIC_CODE_SHIF_WORK_OFF = "00210003";

    /**
     * SAVARY is 00030001 although it is listed after VAN. OSTYPE, between these codes, uses
     * another prefix.
     */
    public static final String PUBLIC_CODE_SERVICE_VAN = "00030002";
    public static final String PUBLIC_CODE_SERVICE_SAVARY = "00030001";
    public static final String PUBLIC_CODE_SERVICE_PAYK_MOTORY = "00030003";

    public static final String PUBLIC_CODE_SERVICE_OSTYPE = "00250001";

    public static final String PUBLIC_CODE_SERVICE_BANOVAN = "00030008";

    public static final String PUBLIC_CODE_SERVICE_TASHRIFAT = "00030009";

    public static final String PUBLIC_CODE_SERVICE_TOUCHSIGARDI_ONE = "00030010";

    public static final String PUBLIC_CODE_SERVICE_TOUCHSIGARDI_TWO = "00030011";

    public static final String PUBLIC_CODE_SERVICE_COMFORT = "00030012";

    public static final String PUBLIC_CODE_SERVICE_KEEP_PATH_AFTER_TERMINATE = "00440002";

    public static final String PUBLIC_CODE_SERVICE_WRONG_DESTINATION = "00440003";

    public static final String PUBLIC_CODE_SERVICE_ARBITRARY = "00440004";

    /**
     * The service changes a driver may ask for during a trip (SetRedirectStatus).
     */
    public static final String OPENTRIP_ARBITRARY = PUBLIC_CODE_SERVICE_ARBITRARY;
    /**
     * Each alias is set from a constant, so it is itself a compile-time constant with the same
     * value. equals matches a value under either name, and changing the PUBLIC_CODE_ value changes
     * the alias too.
     */
    public static final String OPENTRIP_THISLOCATION = PUBLIC_CODE_SERVICE_WRONG_DESTINATION;
    public static final String OPENTRIP_TERMINAL = PUBLIC_CODE_SERVICE_KEEP_PATH_AFTER_TERMINATE;

    /**
     * Kept as a string so the leading zero is not lost.
     */
    public static final String PUBLIC_CODE_SUPPORT_NUMBER = "05100000000";

    public static final String PUBLIC_CODE_EVALUATION_GOOD_ONE = "00640001";
    public static final String PUBLIC_CODE_EVALUATION_GOOD_TWO = "00640002";
    public static final String PUBLIC_CODE_EVALUATION_GOOD_THREE = "00640003";

    public static final String KEY_CHECK = "check";
    public static final String KEY_UNIX_TIME = "unixTime";
    public static final String KEY_TYPE = "type";

    public static final int STATUS_OWNER = 0;
    public static final int STATUS_PASSENGER = 1;

    public static final String KEY_ISLOAD_SERVER = "isLoadServer";

    public static final String KEY_BANNER_DATA = "bannerData";

    /**
     * This is the same string as KEY_TINYDB_NAME_PASSENGER below, so both names address the same
     * entry when they are used as keys in one store.
     */
    public static final String KEY_NAME_PASSENGER = "namePassenger";

    /**
     * A value saved under one of these keys is found only under the identical string, so changing
     * a key's text strands data saved under the old text.
     */
    public static final String KEY_TINYDB_ISFIRST = "isFirst";
    public static final String KEY_TINYDB_UID = "uid";
    public static final String KEY_TINYDB_ICONURL = "iconUrl";
    public static final String KEY_TINYDB_CITY_ID = "cityId";
    public static final String KEY_TINYDB_NAME_DRIVER = "nameDriver";
    public static final String KEY_TINYDB_NAME_PASSENGER = "namePassenger";
    public static final String KEY_TINYDB_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_TINYDB_TOKEN = "token";
    public static final String KEY_TINYDB_SERVER_ADDRESS = "serverAddress";
    public static final String KEY_TINYDB_LOGIN = "isLogin";
    public static final String KEY_TINYDB_SCORE = "score";
    public static final String KEY_TINYDB_ACTIVECAR = "activeCar";
    public static final String KEY_TINYDB_IMAGEDRIVER = "imageDriver";
    public static final String KEY_TINYDB_TYPE_MAP = "typeMap";
    public static final String KEY_TINYDB_SRVTYPE = "srvType";
    public static final String KEY_TINYDB_PLAQUE = "Plaque";
    public static final String KEY_TINYDB_PREFERDTRIP_TIME = "PreferdTime";
    public static final String KEY_TINYDB_SHIFT_WORK = "shiftWork";
    public static final String KEY_TINYDB_PREV_LON = "PrevLon";
    public static final String KEY_TINYDB_PREV_LAT = "PrevLat";
    public static final String KEY_TINYDB_TYPE_SOUND = "typeSound";
    public static final String KEY_TINYDB_INTRANETAVAILABLE = "intranetAvailable";
    public static final String KEY_TINYDB_TYPE_MAP_RING = "typeMapRing";
    public static final String KEY_TINYDB_SOCKET_ADDRESS = "socketAddress";
    public static final String KEY_TINYDB_SERVER_LIST = "serverList";
    public static final String KEY_TINYDB_SOCKET_LIST = "socketList";
    public static final String KEY_TINYDB_STATUS_SOCKET = "statusSocket";

    /**
     * KEY_TINYDB_TRIP_ID and KEY_TRIPID are both tripId, so one can stand in for the other as a
     * key.
     */
    public static final String KEY_TINYDB_TRIP_ID = "tripId";
    public static final String KEY_TINYDB_STATUS_TRIP = "statusTrip";

    public static final String KEY_TRIPID = "tripId";

    public static final String KEY_TINYDB_ARRIVE = "arrive";

    public static final String KEY_TINYDB_SUPPORT = "support";

    public static final String KEY_TYPE_ACCOUNT = "typeAccount";


    public static final String SAMAN_ACCOUNT_TYPE = "00580001";
    public static final String SHABA_ACCOUNT_TYPE = "00580002";


    public static final String KEY_TINYDB_CURRENT_LANGUAGE = "currentLanguage";

    public static final String KEY_TINYDB_TRAFFIC_ENABLED = "trafficEnabled";
    public static final String KEY_TINYDB_MARKET_BOOKING = "marketEnabled";
    public static final String KEY_TINYDB_PREFERENCE_DESTINATION = "preferenceEnable";

    public static final String KEY_TINYDB_DIFF_SERVER_TIME = "servertime";
    public static final String KEY_TINYDB_IS_TRIP_ID = "isTripId";

    public static final String KEY_TINYDB_SERVICE_PAIK = "ServicePaik";

    public static final String KEY_TINYDB_IS_ARBITRARY = "arbitrary";

    /**
     * Three distinct values for the arbitrary state. NULL has its own value, 4000, so an unset
     * state is never mistaken for GET or NOT_GET.
     */
    public static final int VALUE_ARBITRARY_GET = 2000;
    public static final int VALUE_ARBITRARY_NOT_GET = 3000;
    public static final int VALUE_ARBITRARY_NULL = 4000;
    public static final String KEY_TINYDB_UNIQUE_KEY = "deviceUniqueKey";


    public static final String KEY_NEW_BANNER = "newBanner";

    /**
     * KEY_NEW_MESSAGE, KEY_NEW_MESSAGE_PASSENGER, KEY_NEW_MESSAGE_SERVER and KEY_LOCATION hold the
     * same strings as ACTION_NEW_MESSAGE_SOCKET, ACTION_NEW_MESSAGE_FROM_PASSENGER,
     * ACTION_NEW_MESSAGE_FROM_SERVER and ACTION_READ_LOCATION below.
     */
    public static final String KEY_NEW_MESSAGE = "newMessage";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";

    public static final String KEY_PAY_USER = "payUser";

    public static final String KEY_TRIP_DATA = "tripData";

    public static final String KEY_TRIP_LIST_DATA = "tripListData";

    public static final String KEY_TRANSACTION_DATA = "transactionData";

    public static final String KEY_MODE_PAGE = "page";

    public static final String KEY_NEW_MESSAGE_PASSENGER = "newMessagePassenger";

    public static final String KEY_LOCATION = "location";

    public static final String KEY_NEW_MESSAGE_SERVER = "newMessageServer";

    public static final String KEY_NEW_TITLE = "tileMessage";

    public static final String KEY_PHONE = "phone";

    public static final String NOTIFICATION_FLAG_ACTIVITY = "activityKey";
    public static final String NOTIFICATION_FLAG_DATA = "titleKey";
    public static final String NOTIFICATION_FLAG_DESCRIPTION = "descriptionKey";

    public static final int NOTIFICATION_BIG_CONTENT = 1;
    public static final int NOTIFICATION_NORMAL_CONTENT = 2;

    public static final String KEY_BOOKING = "booking";

    public static final String KEY_RING = "ring";

    public static final String KEY_ARRAY_LOCATION = "arrayLocation";

    public static final String KEY_INVOICE_DATA = "invoiceData";

    public final static String FIREBASE = "f";
    public final static String ONESIGNAL = "o";

    /**
     * The values -1, 0 and -2 equal the short, long and indefinite durations of Android's
     * Snackbar, so they can be passed directly as a duration. NON_SNACK_BAR is 1, which is none of
     * them.
     */
    public static final int SHORT_SNACK_BAR = -1;
    public static final int NON_SNACK_BAR = 1;
    public static final int LONG_SNACK_BAR = 0;
    public static final int INDEFINITE_SNACK_BAR = -2;

    public static final int TWO_BUTTON = 1000;
    public static final int ONE_BUTTON = 1001;

    public static final int TYPE_SERVICE = 2;
    public static final int TYPE_ROUTING = 1;

    public static final String GOOGLE_APP_STATUS = "00680001";
    public static final String OPENSTREET_APP_STATUS = "00680002";
    public static final String MAPBOX_APP_STATUS = "00680003";

    public static final String SHOW_CAR_PASSENGER = "0001";
    public static final String SHOW_DESTINATION = "0002";
    public static final String SHOW_PASSENGER_DESTINATION= "0003";

    public static final String FONT_YEKAN = "font/iranyekanwebregular.ttf";
    public static final String FONT_YEKAN_BOLD = "font/iranyekanwebbold.ttf";

    public static final String FONT_YEKAN_NUMBER = "font/Yekan.ttf";
    public static final String FONT_IRANSANS_BOLD = "font/IRANSansMobile_Medium.ttf";

    /**
     * Decodes the native string as Base64 with flag 0, Android's default mode, and builds a String
     * from the bytes with the platform charset. This runs once, when the class initializes.
     * Malformed Base64 throws IllegalArgumentException at that point, which surfaces as
     * ExceptionInInitializerError.
     */
    public static final String PAYURL = new String(Base64.decode(payUrl(),0));

    /**
     * Implemented in the native library loaded by the static block, so calling it before that load
     * fails.
     */
    public static native String payUrl();

    /**
     * Short type tags. Each is distinct, so one string tells the message kinds apart.
     */
    public static final String VALUE_NEW_TRIP_REQUEST = "NTR";
    public static final String VALUE_TRIP_CANCEL_BY_PASSENGER = "TC_P";
    public static final String VALUE_TRIP_END = "TE";
    public static final String VALUE_TRIP_CANCEL_BY_PASSENGER_BY_SERVER = "TC_S";
    public static final String VALUE_ADVERTISING = "ADS";
    public static final String VALUE_NEW_PUSH_MESSAGE = "NPUSH";
    public static final String VALUE_SHOW_BANNER = "BANNER";
    public static final String VALUE_RESERVE = "TD_REV";
    public static final String VALUE_TRIP_CHAT = "tchat";
    public static final String VALUE_TRIP_NEW_MESSAGE_CURRENT_TRIP = "NMSG";

    public static final String VALUE_TRIP_REQUEST_REDIRECTION_STATE_CHANGE = "TRPR_STATE_CHNGD";

    /**
     * Base of an android.resource URI for this package. Appending a resource path gives the URI of
     * a bundled resource.
     */
    public static final String RESOURCE = "android.resource://ir.miritro.touch.driver/";

    /**
     * Notification ids 1001 to 1008, one per kind and all different, so no kind takes another
     * kind's id.
     */
    public static final int ID_NOTIFCATION_NEW_MESSAGE_CHAT = 1001;
    public static final int ID_NOTIFCATION_NPUSH = 1002;
    public static final int ID_NOTIFCATION_TC_P = 1003;
    public static final int ID_NOTIFCATION_TC_S = 1004;
    public static final int ID_NOTIFCATION_TE = 1005;
    public static final int ID_NOTIFCATION_NEW_MESSAGE = 1006;
    public static final int ID_NOTIFCATION_ADS = 1007;
    public static final int ID_NOTIFCATION_FORGROUND = 1008;

    public static final int CREDIT = 5;

    public static final int PAYMENT_CASH = 1;
    public static final int PAYMENT_CREDIT = 2;

    /**
     * These match ID_NOTIFCATION_NPUSH and ID_NOTIFCATION_TC_P numerically but belong to a
     * separate set, so compare a request code only with other request codes.
     */
    public static final int RRQUEST_ADDRESS = 1002;
    public static final int RRQUEST_PERFRED_TRIP_SEARCH= 1003;

    /**
     * No two action strings are equal, so each string selects one action.
     */
    public static final String ACTION_CONNECT = "connect";
    public static final String ACTION_DISCONNECT = "disconnect";
    public static final String ACTION_ERROR = "error";
    public static final String ACTION_RECONNECT = "reconnect";
    public static final String ACTION_RECONNECT_ATTEMPT = "reconnectAttempt";
    public static final String ACTION_NEW_MESSAGE_FROM_PASSENGER = "newMessagePassenger";
    public static final String ACTION_NEW_MESSAGE_SOCKET = "newMessage";
    public static final String ACTION_NEW_MESSAGE_CHAT_MESSAGE_ONESIGNAL = "chatMessage";
    public static final String ACTION_NEW_MESSAGE_FROM_SERVER = "newMessageServer";
    public static final String ACTION_NEW_MESSAGE_FROM_SERVER_ADS = "newAdsServer";
    public static final String ACTION_CANCEL_TRIP_BY_PASSENGER = "cancelTrip";
    public static final String ACTION_CANCEL_TRIP_BY_PASSENGER_BY_SERVER = "cancelTripServer";
    public static final String ACTION_END_TRIP_BY_SERVER = "endTripServer";
    public static final String ACTION_MESSAGE_BANNER = "messageBanner";
    public static final String ACTION_CHANGE_TYPE_SERVICE = "changeService";
    public static final String ACTION_CHECK_SERVICE_IS_OFF = "locationOff";
    public static final String ACTION_READ_LOCATION = "location";
    public static final String ACTION_READ_CHANGE_LOCATION = "changeLocation";

    public final static String SOCKET = "s";

    public static final String TYPE_NOT_PAY = "00290001";

    public static final int PERMANENT = 6;

    /**
     * Not final, so any code can change this limit at run time and every later reader sees the new
     * value. Reading or writing it initializes the class.
     */
    public static int MAX_COUNT = 50;

    public static final int PAGE_MAIN = 1;
    public static final int PAGE_TRIPFOLLOW = 2;
    public static final int PAGE_REPORT_DAILY = 3;
    public static final int PAGE_BIKE_DELIVERY = 4;
    public static final int PAGE_TRIPFOLLOW_LIST = 5;

    public static final String TRIP_CANCEL = "cancel";
    public static final String TRIP_CURRENT = "current";
    public static final String TRIP_FINISH = "finish";
    public static final String TRIP_RESERVE = "reserve";

    /**
     * A mutable flag shared by the whole app. It starts false and keeps whatever value was last
     * written.
     */
    public static boolean refreshList = false;

    /**
     * Server type codes that no other int code in this class uses.
     */
    public static final int SERVER_TYPE_SOCKET = 660001;
    public static final int SERVER_TYPE_SERVER = 660002;


}
