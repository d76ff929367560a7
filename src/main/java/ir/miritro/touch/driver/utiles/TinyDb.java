package ir.miritro.touch.driver.utiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stored values of the app over the default SharedPreferences. A missing string reads as "",
 * a missing number as 0 and a missing flag as false.
 */
public class TinyDb {

    private SharedPreferences preferences;

    private TinyDb(Context context) {
        // The application's base context, before it has an application context, is used as it is.
        Context app = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(app != null ? app : context);
    }

    /**
     * The values of the context's application; Android keeps the preferences themselves cached.
     */
    public static TinyDb getInstance(Context context) {
        return new TinyDb(context);
    }

    public String getValueString(String key) {
        return preferences.getString(key, "");
    }

    public void saveValueString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getValueBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void saveValueBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getValueLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void saveValueLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getValueInteger(String key) {
        return preferences.getInt(key, 0);
    }

    public void saveValueInteger(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * The list is kept as one string, its items joined by a line break.
     */
    public void saveValueList(String key, ArrayList<String> list) {
        saveValueString(key, TextUtils.join("\n", list));
    }

    public ArrayList<String> getValueList(String key) {
        String value = getValueString(key);
        if (value.isEmpty())
            return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(value.split("\n")));
    }
}
