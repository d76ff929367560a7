package ir.miritro.touch.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;

/**
 * The application. It holds the application context, the stored settings and the activity that
 * is currently shown, for code that has no activity of its own.
 */
public class AppController extends Application {

    public static Context mContext;
    private static TinyDb tinyDb;
    private Activity mCurrentActivity = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManagerMew.getInstance().setLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        tinyDb = TinyDb.getInstance(this);
    }

    public static Context getContext() {
        return mContext;
    }

    public static TinyDb getTinyDB() {
        return tinyDb;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }
}
