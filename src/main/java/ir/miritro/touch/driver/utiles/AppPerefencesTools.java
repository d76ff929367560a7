/*
 * Keeps one static instance so every caller reads and writes the same token. getInstance must be
 * called before the token methods, and the Context passed on the first call is the one stored and
 * reused afterwards.
 */
package ir.miritro.touch.driver.utiles;

import android.content.Context;
import android.content.SharedPreferences;

import ir.miritro.touch.driver.R;

/**
 * Holds one process-wide SharedPreferences file, "prefMiritro", and stores the token under the key
 * taken from R.string.pref_token.
 */
public class AppPerefencesTools {

    public static AppPerefencesTools instance = null;
    private SharedPreferences preferences;
    private Context context;


    private AppPerefencesTools(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("prefMiritro", 0);
        this.context = context;
    }

    //For create singleton object
    public static AppPerefencesTools getInstance(Context context) {
        if (instance == null) {
            instance = new AppPerefencesTools(context);
        }
        return instance;
    }

    public void setToken(String token) {
        // commit() writes synchronously, blocking until the value is on disk.
        preferences.edit().putString(
                context.getString(R.string.pref_token), token).commit();
    }

    public String getToken() {
        // Returns an empty string when no token has been stored.
        return preferences.getString(context.getString(R.string.pref_token), "");
    }
}
