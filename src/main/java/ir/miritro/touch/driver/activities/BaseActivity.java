/*
 * Abstract base for the app's screens that sets up each window and keeps app-wide state.
 * attachBaseContext applies the LocaleManagerMew locale first; onCreate then prepares the window,
 * inflates the subclass layout from getLayoutResource and initialises the shared image loader.
 * onPostCreate runs after the subclass's onCreate: it wires the toolbar (titled by setTitle),
 * applies the fonts, records the activity in the static arrayAct list and marks it as current in
 * AppController. onResume sets that current-activity reference again and onPause clears it, so
 * AppController tracks the screen in the foreground.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Bound in ConfigToolbar from R.id.toolbar; stays null on layouts without that view or on
     * SignUpActivity, which skips ConfigToolbar.
     */
    public Toolbar mToolbar;
    private Activity activity;
    private TextView tvTitle;
    public ImageView btnBack;
    boolean boolChck = false;
    private AppController appController;
    /**
     * Shared by every screen and holds at most one instance per concrete Activity class, as kept
     * by addActivity.
     */
    public static ArrayList<Activity> arrayAct = new ArrayList<>();
    /**
     * Static, so each onPostCreate overwrites them through setTypeface and every screen reads the
     * most recently loaded fonts.
     */
    public static Typeface typeface, typeface_bold, typefaceIransans;
    protected abstract int getLayoutResource();

    private static boolean res = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //keyboard on startActivity
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // requestWindowFeature has to run before setContentView, which is why the full-screen
        // setup for the splash and banner screens comes first.
        if ((this instanceof SplashActivity) || (this instanceof BannerActivity)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity = this;
        turnOnScreen(this);
        setColorStatusBar(this, R.color.colorPrimaryDark);
        //set Layout
        setContentView(getLayoutResource());
        configImageLoader();
        // Cached here for onPostCreate, onResume and onPause, which all go through it to set or
        // clear the current activity.
        appController = (AppController) getApplicationContext();
    }


    /**
     * Does nothing if the layout has no R.id.toolbar. On InvoiceTripActivity, RatingActivity and
     * ChatActivity the back button gets no listener here, so it does not finish those screens.
     */
    public void ConfigToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            tvTitle = mToolbar.findViewById(R.id.tvTitle);
            btnBack = mToolbar.findViewById(R.id.btnBack);
            if (tvTitle != null) {
                tvTitle.setText(setTitle());
            }
            if (btnBack != null) {
                if (!(this instanceof InvoiceTripActivity) && !(this instanceof RatingActivity) && !(this instanceof ChatActivity))
                    btnBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            }
        }
    }

    /**
     * The returned text is written into the toolbar's tvTitle by ConfigToolbar.
     */
    protected abstract String setTitle();

    public void setTypeface() {
        typeface_bold = Util.getTypefaceBold(this);
        typeface = Util.getTypeface(this);
        typefaceIransans = Util.getTypefaceIranSansBold(this);
        // Applies only the bold face to the whole view tree under the decor view; the other two
        // faces are just stored for callers.
        Util.setFont((ViewGroup) this.getWindow().getDecorView(), typeface_bold);
    }

    /**
     * Scans arrayAct for an entry of the exact same runtime class and, if found, swaps in this
     * instance; otherwise appends. For example, opening BookingActivity twice leaves one
     * BookingActivity entry that points to the second instance.
     */
    public void addActivity() {
        boolChck = false;
        for (int i = 0; i < arrayAct.size(); i++) {
            if (arrayAct.get(i).getClass() == this.getClass()) {
                boolChck = true;
                arrayAct.set(i, this);
                break;
            }
        }

        if (!boolChck) {
            arrayAct.add(this);
        }
    }

    /**
     * Works only on API 21 and above; status and navigation bars get the same colour, and any
     * exception is swallowed, so the call never stops onCreate.
     */
    public static void setColorStatusBar(Activity activity, int colorID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(activity, colorID));
                window.setNavigationBarColor(ContextCompat.getColor(activity, colorID));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * FLAG_TURN_SCREEN_ON wakes the display when the window is shown, and FLAG_KEEP_SCREEN_ON
     * keeps it lit while the window is visible.
     */
    public static void turnOnScreen(Activity activity) {
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Called from every BaseActivity onCreate. It builds the configuration from the application
     * context, so no activity is held by the loader: 2 MB LRU memory cache, 50 MB and 100-file
     * disk cache, images capped at 480x800, FIFO queue.
     */
    public static void configImageLoader() {

        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(AppController.getContext())
                .memoryCacheExtraOptions(480, 800) //
                .diskCacheExtraOptions(480, 800, null) //
                .threadPriority(3) //
                .tasksProcessingOrder(QueueProcessingType.FIFO) //
                .denyCacheImageMultipleSizesInMemory() //
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024)) //
                .memoryCacheSize(2 * 1024 * 1024) //
                .memoryCacheSizePercentage(13) //
                .diskCacheSize(50 * 1024 * 1024) //
                .diskCacheFileCount(100) //
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()) //
                .imageDownloader(new BaseImageDownloader(AppController.getContext())) //
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) //
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Clears AppController's reference only when it still points to this instance, so pausing one
     * screen never wipes another screen's registration.
     */
    public void clearReferences() {
        Activity currentActivity = appController.getCurrentActivity();
        if (currentActivity != null && equals(currentActivity))
            appController.setCurrentActivity(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        appController.setCurrentActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        clearReferences();

    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // SignUpActivity gets no toolbar setup, so its mToolbar and btnBack stay unset.
        if (!(this instanceof SignUpActivity)) {
            ConfigToolbar();
        }
        setTypeface();
        addActivity();
        appController.setCurrentActivity(this);


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-wrapped context is passed to super, so resources and strings resolve in the
        // chosen language from the first lookup.
        LocaleManagerMew managerNew = LocaleManagerMew.getInstance();
        super.attachBaseContext(managerNew.setLocale(newBase));
    }
}
