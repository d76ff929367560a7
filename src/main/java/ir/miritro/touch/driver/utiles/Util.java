/*
 * Static helpers that tie the screens to stored settings and to the platform. Several of them
 * share state through AppController.getTinyDB(). findServer and findSocket store the address they
 * choose, and getServer reads that address back. getUniqueId keeps the device id there, logout
 * clears the session keys, and the trip flags are kept there too. BaseActivity.arrayAct is the
 * other shared state: addActivity fills it, and finishAllActivity, which logout calls, finishes
 * and empties it. The remaining helpers are stateless conversions and font or view helpers.
 */
package ir.miritro.touch.driver.utiles;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.activities.BaseActivity;
import ir.miritro.touch.driver.activities.LoginActivity;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.model.NetworkConstant;
import ir.miritro.touch.driver.services.LocationService;
import ir.miritro.touch.driver.services.alarm.AlarmManagerHeat;
import ir.miritro.touch.driver.services.puchServices.socket.SConstant;

/**
 * Helpers shared by the screens, view models and services.
 */
public class Util {

    /**
     * Compiled once and shared, since a Pattern is immutable and can be used from any thread.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("09\\d{9}");

    /**
     * Null becomes "", so callers can call string methods on the result or switch on it.
     */
    public static String getValueNotNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Null counts as false. Unboxing a null Boolean directly would throw NullPointerException.
     */
    public static boolean getValueNotNullBoolean(Boolean value) {
        return value != null && value;
    }

    /**
     * Latin digits become Persian digits; everything else, and the length, stays.
     */
    public static String convertNumberEnTofa(String text) {
        // Null gives an empty string instead of throwing.
        if (text == null)
            return "";
        char[] chars = text.toCharArray();
        // Each Latin digit moves by its offset from '0' onto the run that starts at U+06F0, so '7'
        // becomes U+06F7.
        for (int i = 0; i < chars.length; i++)
            if (chars[i] >= '0' && chars[i] <= '9')
                chars[i] = (char) ('\u06F0' + chars[i] - '0');
        return new String(chars);
    }

    /**
     * Unix seconds as a local date and time.
     */
    public static String convertUnixToTime(long unixSeconds) {
        // Seconds are scaled to milliseconds for Date, and the output uses the device's default
        // time zone; in a UTC zone, 60 gives 1970-01-01 00:01:00. Locale.US fixes the formatting
        // locale, so the output does not follow the app language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(unixSeconds * 1000));
    }

    /**
     * The REST server chosen by findServer.
     */
    public static String getServer() {
        // An empty stored address means none has been chosen yet, so findServer picks one and
        // stores it. Later calls return the stored value without reading the list.
        String server = AppController.getTinyDB().getValueString(Constant.KEY_TINYDB_SERVER_ADDRESS);
        return server.isEmpty() ? findServer() : server;
    }

    /**
     * The first server of the list from the server list call, else the built-in address; the
     * choice is stored for getServer.
     */
    public static String findServer() {
        TinyDb tinyDb = AppController.getTinyDB();
        ArrayList<String> servers = tinyDb.getValueList(Constant.KEY_TINYDB_SERVER_LIST);
        // getValueList returns an empty list for an unset key, and an empty list falls back to
        // NetworkConstant.BASE_URL. Otherwise only the first entry is used.
        String server = servers.isEmpty() ? NetworkConstant.BASE_URL : servers.get(0);
        // Each call overwrites the earlier choice, so calling findServer again after the list
        // changes moves getServer to the new first entry.
        tinyDb.saveValueString(Constant.KEY_TINYDB_SERVER_ADDRESS, server);
        return server;
    }

    /**
     * The first socket address of the server list, else the built-in one.
     */
    public static String findSocket() {
        TinyDb tinyDb = AppController.getTinyDB();
        ArrayList<String> sockets = tinyDb.getValueList(Constant.KEY_TINYDB_SOCKET_LIST);
        // Same fallback as findServer, with SConstant.URL_SOCKET as the built-in address; the
        // choice is stored under its own key.
        String socket = sockets.isEmpty() ? SConstant.URL_SOCKET : sockets.get(0);
        tinyDb.saveValueString(Constant.KEY_TINYDB_SOCKET_ADDRESS, socket);
        return socket;
    }

    /**
     * The device id sent with each request, kept under "deviceUniqueKey" once made.
     */
    public static String getUniqueId(Context context) {
        TinyDb tinyDb = AppController.getTinyDB();
        String id = tinyDb.getValueString(Constant.KEY_TINYDB_UNIQUE_KEY);
        // Only the first call builds the id. Once stored, the same value is returned by every
        // later call for as long as the stored preferences last.
        if (id.isEmpty()) {
            id = Settings.Secure.getString(AppController.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // Settings.Secure.getString can return null, in which case a random UUID is used. That
            // UUID is stored like any other id, so it is not made again.
            if (id == null)
                id = UUID.randomUUID().toString();
            tinyDb.saveValueString(Constant.KEY_TINYDB_UNIQUE_KEY, id);
        }
        return id;
    }

    /**
     * Lower-case hex of the MD5 of the UTF-8 text.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger with sign 1 reads the 16 bytes as a positive number, and %032x pads with
            // leading zeros. A digest whose first byte is 0x00 therefore still gives 32 hex
            // characters, not 30.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Ends the session: the token is cleared, tracking and the heartbeat stop, every screen
     * closes and login opens.
     */
    public static void logout(Activity activity) {
        Context context = AppController.getContext();
        TinyDb tinyDb = AppController.getTinyDB();
        // An empty token and false flags are the same values a fresh install reads, since TinyDb
        // returns "" and false for missing keys.
        tinyDb.saveValueString(Constant.KEY_TINYDB_TOKEN, "");
        tinyDb.saveValueBoolean(Constant.KEY_TINYDB_LOGIN, false);
        tinyDb.saveValueBoolean(Constant.KEY_TINYDB_SHIFT_WORK, false);
        context.stopService(new Intent(context, LocationService.class));
        AlarmManagerHeat.getInstance(context).stopAlarmManager();
        // Besides finishing each tracked screen, this also empties BaseActivity.arrayAct.
        finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(Constant.KEY_MODE_PAGE, Constant.PAGE_MAIN);
        // The start comes from the application context, not from an Activity, and Android allows
        // that only with FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK removes what is left of the old task,
        // so Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Tracks a screen that is not a BaseActivity, one per class, beside the BaseActivity ones.
     */
    public static void addActivity(Activity activity) {
        for (int i = 0; i < BaseActivity.arrayAct.size(); i++) {
            // Classes are compared exactly, so a subclass counts as a separate class. A match is
            // replaced in place and keeps its position in the list.
            if (BaseActivity.arrayAct.get(i).getClass() == activity.getClass()) {
                BaseActivity.arrayAct.set(i, activity);
                return;
            }
        }
        BaseActivity.arrayAct.add(activity);
    }

    public static void finishAllActivity() {
        // Each tracked screen is asked to finish, and then the list is emptied so no finished
        // screens remain in it.
        for (Activity activity : BaseActivity.arrayAct)
            activity.finish();
        BaseActivity.arrayAct.clear();
    }

    public static Typeface getTypeface(Context context) {
        // Each call, here and in the three typeface helpers below, loads a new Typeface from the
        // asset; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), Constant.FONT_YEKAN);
    }

    public static Typeface getTypefaceBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), Constant.FONT_YEKAN_BOLD);
    }

    public static Typeface getTypefaceIranSansBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), Constant.FONT_IRANSANS_BOLD);
    }

    public static Typeface getTypefaceYekanNumber(Context context) {
        return Typeface.createFromAsset(context.getAssets(), Constant.FONT_YEKAN_NUMBER);
    }

    /**
     * Sets the typeface on every TextView below the group.
     */
    public static void setFont(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // ViewGroup is checked first, so containers are walked recursively. Any TextView
            // subclass, such as EditText or Button, also gets the typeface.
            if (child instanceof ViewGroup)
                setFont((ViewGroup) child, typeface);
            else if (child instanceof TextView)
                ((TextView) child).setTypeface(typeface);
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra info; all that matters is whether the lookup throws
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the address in the browser.
     */
    public static void loadWebActivity(Activity activity, String url) {
        // Android offers any app that handles ACTION_VIEW for the parsed URI. If none is
        // installed, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Unlike getBuildNumber, a failed lookup is passed on to the caller as NameNotFoundException.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getBuildNumber() {
        Context context = AppController.getContext();
        try {
            // Falls back to 0 when the package info cannot be read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A service matches when its fully qualified class name equals a name in the running list.
        // Integer.MAX_VALUE puts no limit on how many entries are checked.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        return false;
    }

    public static void setStatusTrip(boolean inTrip) {
        // Stored under KEY_TINYDB_STATUS_TRIP. getStatusTrip reads it back, and it reads false
        // when it was never set.
        AppController.getTinyDB().saveValueBoolean(Constant.KEY_TINYDB_STATUS_TRIP, inTrip);
    }

    public static boolean getStatusTrip() {
        return AppController.getTinyDB().getValueBoolean(Constant.KEY_TINYDB_STATUS_TRIP);
    }

    public static void setArriveTrip(boolean arrived) {
        AppController.getTinyDB().saveValueBoolean(Constant.KEY_TINYDB_ARRIVE, arrived);
    }

    /**
     * 102 plays the chat sound, 103 the cancel sound, the sounds of their notification channels.
     */
    public static void playSound(int type) {
        // Any type other than TYPE_SOUND_CHAT plays the cancel sound.
        int sound = type == Constant.TYPE_SOUND_CHAT ? R.raw.sound_chat : R.raw.sound_cancel;
        // MediaPlayer.create returns null when the sound cannot be prepared, and then nothing
        // plays. Otherwise the player releases itself when playback ends.
        MediaPlayer player = MediaPlayer.create(AppController.getContext(), sound);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the display density and Math.round rounds the result: 16 dp
        // gives 32 px at density 2.0 and 24 px at 1.5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int pxToDp(Context context, int px) {
        // Divides by the density and rounds to the nearest whole number: 33 px at density 2.0 is
        // 16.5, which rounds to 17 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static void hideSoftKeyboard(Activity activity, EditText editText) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then nothing happens.
        if (manager != null)
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * A mobile number: eleven digits starting with 09.
     */
    public static Pattern getPhonePattern() {
        return PHONE_PATTERN;
    }

    /**
     * Animates the view's height from one value to the other and scrolls the page to the end
     * when scrollDown is set.
     */
    public static void animateOpen(View view, ScrollView scrollView, int from, int to, boolean scrollDown) {
        // SlideAnimation sets the layout height on every frame, so the view ends at exactly to
        // pixels.
        SlideAnimation animation = new SlideAnimation(view, from, to);
        animation.setDuration(300);
        view.startAnimation(animation);
        // post runs the scroll later on the UI thread rather than at once. It does not wait for
        // the 300 ms animation to end, so it scrolls to the end of the layout as it stands at that
        // moment.
        if (scrollDown)
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * The label of a service type code; unknown codes give "".
     */
    public static String getNameService(Context context, String id) {
        // A switch on a null String throws NullPointerException. getValueNotNull turns null into
        // "", which falls through to default.
        switch (getValueNotNull(id)) {
            case Constant.PUBLIC_CODE_SERVICE_SAVARY:
                return context.getString(R.string.str_type_savary);
            case Constant.PUBLIC_CODE_SERVICE_VAN:
                return context.getString(R.string.str_type_van);
            case Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY:
                return context.getString(R.string.str_type_peyk_motory);
            case Constant.PUBLIC_CODE_SERVICE_BANOVAN:
                return context.getString(R.string.str_type_banovan);
            case Constant.PUBLIC_CODE_SERVICE_TASHRIFAT:
                return context.getString(R.string.str_type_tashrifat);
            case Constant.PUBLIC_CODE_SERVICE_TOUCHSIGARDI_ONE:
                return context.getString(R.string.str_type_touchi_gardi);
            case Constant.PUBLIC_CODE_SERVICE_COMFORT:
                return context.getString(R.string.str_type_comfort);
            default:
                return "";
        }
    }
}
