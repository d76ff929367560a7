/*
 * Drives the driver's full-screen incoming-trip alert. It wakes the screen over the lock screen,
 * starts a ring and vibration, and fills the views from the NotificationModel passed under the
 * "ring" extra. A progress bar and a countdown, both sized from the ring timeout, close the screen
 * when time runs out. The send button accepts the trip and back rejects it. The map is Google Maps
 * or osmdroid according to TinyDb "typeMap", with driver, source and destination markers that
 * btnChange refits through the stored "typeMapRing" mode. onCreate must run init before setData
 * and setData before initMap: views, TinyDb and the disposable container have to exist, and the
 * destination list must be filled before markers are placed.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.AnswerTripReqInputModel;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.model.DestinationItem;
import ir.miritro.touch.driver.model.NotificationModel;
import ir.miritro.touch.driver.services.LocationUpdate;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;
import ir.miritro.touch.driver.viewModel.AnswerTripReqViewModel;
import ir.miritro.touch.driver.viewModel.DeliveryOfTradingViewModel;
import ir.miritro.touch.driver.viewModel.TripDataViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.TripDataInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class RingActivity extends AppCompatActivity implements Handler.Callback, OnMapReadyCallback {

    private static final String TAG = "RingActivity";
    /**
     * Message codes for handleMessage; mHandler posts them to this activity, which is its
     * Handler.Callback.
     */
    private static final int MSG_START_PROGRESS = 1000;
    private static final int MSG_STOP_PROGRESS = 1001;
    private static final int MSG_UPDATE_PROGRESS = 1002;
    /**
     * Delay in ms before the automatic delivery report posted by sendDeliveryOfTrading.
     */
    private static final int DELAY = 5000;
    /**
     * Delay in ms between startProgress and the first MSG_START_PROGRESS.
     */
    private static final long START_DELAY = 10;
    /**
     * Static, so a value written by setData from the ring timeout outlives this instance; 20000 is
     * only the starting value before the first setData.
     */
    private static long PROGRESS_INTERVAL = 20000;
    /**
     * One hundredth of the interval, because each MSG_UPDATE_PROGRESS adds 0.01 to the bar; a
     * 15000 ms timeout gives 150 ms per step, so the bar fills in about 15 s.
     */
    private static long PROGRESS_UPDATE_INTERVAL = PROGRESS_INTERVAL / 100;
    /**
     * Set to PROGRESS_INTERVAL in setData and handed to startTimer, so the countdown and the
     * progress bar run for the same length.
     */
    private static long timer = 0;

    @BindView(R.id.tvText1)
    TextView tvText1;

    @BindView(R.id.tvScoreTrip)
    TextView tvScoreTrip;

    @BindView(R.id.tvSource)
    TextView tvSource;

    @BindView(R.id.tvTextDestination)
    TextView tvTextDestination;

    @BindView(R.id.tvTextDestination2)
    TextView tvTextDestination2;

    @BindView(R.id.tvTextDestination3)
    TextView tvTextDestination3;

    @BindView(R.id.tvDestination)
    TextView tvDestination;

    @BindView(R.id.tvDestination2)
    TextView tvDestination2;

    @BindView(R.id.tvDestination3)
    TextView tvDestination3;

    @BindView(R.id.tvTypeService)
    TextView tvTypeService;

    @BindView(R.id.tvCost)
    TextView tvCost;

    @BindView(R.id.imgPreferDes)
    ImageView imgPreferDes;

    @BindView(R.id.tvTimer)
    TextView tvTimer;

    @BindView(R.id.tvPercent)
    TextView tvPercent;

    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;

    @BindView(R.id.tvAuthorityService)
    TextView tvAuthorityService;

    @BindView(R.id.coordinate)
    CoordinatorLayout coordinate;

    @BindView(R.id.progressLinear)
    ProgressView progressView;

    @BindView(R.id.btnSend)
    Button btnSend;

    @BindView(R.id.btnChange)
    Button btnChange;

    @BindView(R.id.llScoreTrip)
    RelativeLayout llScoreTrip;

    @BindView(R.id.relMain)
    RelativeLayout relMain;

    @BindView(R.id.llCost)
    RelativeLayout llCost;

    @BindView(R.id.llSource)
    RelativeLayout llSource;

    @BindView(R.id.llDestination)
    RelativeLayout llDestination;

    @BindView(R.id.llDestination2)
    RelativeLayout llDestination2;

    @BindView(R.id.llDestination3)
    RelativeLayout llDestination3;

    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    @BindView(R.id.llGoogleMap)
    LinearLayout llGoogleMap;

    @BindView(R.id.llOpenStreet)
    LinearLayout llOpenStreet;

    @BindView(R.id.mapOsm)
    MapView mapOsm;

    private Context context;
    /**
     * Labels from R.array.array_number; checkDestination reads entries 0 to 2 for the second and
     * third destination rows as well as the first.
     */
    private String[] arayNumber;
    private SnackbarGen snackbar;
    /**
     * Handler bound to this activity's handleMessage; startProgress and stopProgress both replace
     * it, and onDestroy removes its pending messages.
     */
    private Handler mHandler;
    /**
     * Runs mRunnableTrading once, DELAY ms after onCreate.
     */
    private Handler mHandlerTrading;
    private Ringtone ringtone;
    private AlertDialog dialogMessage = null;
    private AlertDialog dialogPermisson;
    private Vibrator vibrate;
    private MediaPlayer mediaPlayer;
    private LoadingGen loadingGen;
    private Activity activity;
    private AnswerTripReqViewModel answerTripReqViewModel;
    private Typeface typeface, typefaceBold;
    private NotificationModel notificationModel;
    private AppController appController;
    private TripDataViewModel tripDataViewModel;
    private TinyDb tinyDb;
    private DeliveryOfTradingViewModel deliveryOfTradingViewModel;

    /**
     * Filled from the notification in fillMarkers and read back by bindMap, boundGoogleMap and
     * boundMapOSM; an empty string means that point has no marker.
     */
    private String latiSource = "", longSource = "";
    private String latiDestination = "", longDestination = "";
    /**
     * Copy of the notification's destination list made in setData; checkDestination and
     * fillMarkers both read it.
     */
    private ArrayList<DestinationItem> arrayDestination = new ArrayList<>();
    /**
     * Set only by goToCurrentLocation when a fix exists; fillMarkers places the driver marker only
     * when it is non-null and both coordinates are non-zero.
     */
    private Location currentlocation = null;
    private int zoom_13 = 13, zoom_14 = 14, zoom_15 = 15, zoom_16 = 16, zoom_17 = 17, zoom_18 = 18;
    /**
     * Marker kinds passed to addMarkers (0 means none of these). activeMarkers keeps the kind of
     * the last marker fillMarkers tried to add, and bindMap uses it to pick where to centre when
     * only one marker exists.
     */
    private int activeDriver = 1, activePassengerSrc = 2, activePassengerDes = 3, activeMarkers = 0;
    private Bundle bundle;
    /**
     * Chosen in init from TinyDb "typeMap"; it selects the map widget and the marker lists used
     * everywhere below.
     */
    private boolean isGoogleMap = true;
    private boolean boolIsDrawLine = false;
    private int widthScreen, heightScreen;
    private String strTimeReserve = "", strDateReserve = "";
    private CountDownTimer countDownTimer;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap1;
    private org.osmdroid.views.MapController mapController;
    /**
     * Every Google marker added through addMarkers; bindMap and boundGoogleMap use its size to
     * decide whether there is anything to frame.
     */
    private List<Marker> markers;
    private List<org.osmdroid.views.overlay.Marker> markersOsm;
    /**
     * Google markers for the driver and the passenger source, framed in SHOW_CAR_PASSENGER mode.
     */
    private List<Marker> carSourceMarkers;
    private List<org.osmdroid.views.overlay.Marker> carSourcedMarkersOsm;
    /**
     * Google markers for the passenger source and the main destination, framed in
     * SHOW_PASSENGER_DESTINATION mode.
     */
    private List<Marker> sourceDestinationMarkers;
    private List<org.osmdroid.views.overlay.Marker> sourceDestinationMarkersOsm;
    private List<Marker> destinationMarkers;
    private List<org.osmdroid.views.overlay.Marker> destinationMarkersOsm;
    private LocationUpdate locationUpdate;
    private boolean isMultiDes = false;
    private Runnable mRunnableTrading;
    /**
     * Becomes true only when the delivery report succeeds; both the timed runnable and the send
     * button check it so the report is not repeated after a success.
     */
    private boolean sendTrading = false;
    /**
     * Created in init, which onCreate calls before the click subscriptions are added; it is
     * cleared in onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_with_price);
        Context ctx = getApplicationContext();
        // osmdroid needs its configuration loaded from the default shared preferences before any
        // MapView is used; onResume reloads it.
        org.osmdroid.config.Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));

        bundle = getIntent().getExtras();
        if (bundle != null) {
            notificationModel = (NotificationModel) bundle.getSerializable("ring");
        }

        // Window flags go on first so the screen wakes and shows over the lock screen before the
        // ring starts in setData.
        turnOn();
        init();
        // setData unboxes and parses notification fields, and it starts the ring and progress
        // first. If anything throws, for example a null notification or a non-numeric timeout,
        // stop() silences the ring and halts the progress and timer that may already be running.
        try {
            setData();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            stop();
        }
        // Runs after setData because setupMapOsm places markers at once from arrayDestination,
        // while the Google path waits for onMapReady.
        initMap();

        RingActivity activity = this;
        // Accepting also sends the delivery report if the timed one has not yet succeeded, so the
        // server receives it before or alongside the answer.
        compositeDisposable.add(RxView.clicks(btnSend).subscribe(o -> {
            if (!sendTrading) {
                activity.deliveryOfTrading();
            }
            if (notificationModel != null) {
                System.out.println("InTripDrv "+notificationModel.isInTripDrv());
            }
            acceptTrip();
        }));

        // Cycles the stored map mode and reframes the map; the label is set to the view the next
        // tap will switch to. This handler only ever writes SHOW_DESTINATION or
        // SHOW_CAR_PASSENGER, and any other stored value, such as an unset one, moves to
        // SHOW_DESTINATION.
        compositeDisposable.add(RxView.clicks(btnChange).subscribe(o -> {
            Log.d("change", tinyDb.getValueString("typeMapRing"));
            if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_CAR_PASSENGER)) {
                btnChange.setText(getString(R.string.str_source_));
                tinyDb.saveValueString("typeMapRing", Constant.SHOW_DESTINATION);
                changShowInMap();
            } else if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_DESTINATION) || tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_PASSENGER_DESTINATION)) {
                btnChange.setText(getString(R.string.str_destination_));
                tinyDb.saveValueString("typeMapRing", Constant.SHOW_CAR_PASSENGER);
                changShowInMap();
            } else {
                btnChange.setText(getString(R.string.str_source_));
                tinyDb.saveValueString("typeMapRing", Constant.SHOW_DESTINATION);
                changShowInMap();
            }
        }));

        // Registers this screen with Util and as the current activity of AppController;
        // clearReferences undoes the second step in onDestroy.
        try {
            Util.addActivity(RingActivity.this);
            appController.setCurrentActivity(RingActivity.this);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        sendDeliveryOfTrading();
    }


    /**
     * The Google map loads asynchronously and continues in onMapReady; the osmdroid map is set up
     * and filled at once.
     */
    private void initMap() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapRing);
        if (isGoogleMap) {
            llGoogleMap.setVisibility(View.VISIBLE);
            llOpenStreet.setVisibility(View.GONE);
            mapFragment.getMapAsync(this);
        } else {
            llGoogleMap.setVisibility(View.GONE);
            llOpenStreet.setVisibility(View.VISIBLE);
            setupMapOsm();
        }
    }

    /**
     * Defaults to Google Maps unless "typeMap" holds the OpenStreet status exactly.
     */
    private void init() {
        isGoogleMap = true;
        context = RingActivity.this;
        activity = RingActivity.this;
        appController = (AppController) getApplicationContext();
        tinyDb = AppController.getTinyDB();
        if (tinyDb.getValueString("typeMap").equals(Constant.GOOGLE_APP_STATUS)) {
            isGoogleMap = true;
        } else if (tinyDb.getValueString("typeMap").equals(Constant.OPENSTREET_APP_STATUS)) {
            isGoogleMap = false;
        } else {
            isGoogleMap = true;
        }

        // Binding must happen before any @BindView field is touched; everything below uses the
        // bound views.
        ButterKnife.bind(this);
        loading.hide();
        markers = new ArrayList<>();
        carSourceMarkers = new ArrayList<>();
        sourceDestinationMarkers = new ArrayList<>();
        destinationMarkers = new ArrayList<>();
        markersOsm = new ArrayList<>();
        carSourcedMarkersOsm = new ArrayList<>();
        sourceDestinationMarkersOsm = new ArrayList<>();
        destinationMarkersOsm = new ArrayList<>();
        tvSource.setSelected(true);
        tvDestination.setSelected(true);
        tvDestination2.setSelected(true);
        tvDestination3.setSelected(true);
        snackbar = new SnackbarGen(context, coordinate);
        // A failure here is only logged, so locationUpdate may stay null; goToCurrentLocation then
        // throws inside its own try and leaves the map uncentred.
        try {
            locationUpdate = LocationUpdate.getInstance(context);
            locationUpdate.initialise();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        loadingGen = new LoadingGen(activity, frmLoading);
        tvTimer.bringToFront();
        arayNumber = getResources().getStringArray(R.array.array_number);
        compositeDisposable=new CompositeDisposable();

    }

    /**
     * Called from onPostCreate so that every view already exists when the whole decor view tree is
     * handed to Util.setFont with the bold face.
     */
    public void setTypeface() {
        typefaceBold = Util.getTypefaceBold(context);
        typeface = Util.getTypeface(context);
        Util.setFont((ViewGroup) getWindow().getDecorView(), typefaceBold);
    }

    /**
     * The runnable checks sendTrading when it fires, not when it is posted, so a report that
     * succeeds first through the send button suppresses it; a failed report is not retried.
     */
    public void sendDeliveryOfTrading() {
        RingActivity activity = this;
        mRunnableTrading = () -> {
            Log.d(TAG, "send delivery");
            if (!sendTrading) {
                activity.deliveryOfTrading();
            }
        };
        mHandlerTrading = new Handler();
        mHandlerTrading.postDelayed(mRunnableTrading, DELAY);
    }

    /**
     * Lets the request show and wake the device while it is locked and keeps the screen on for as
     * long as the alert is open.
     */
    private void turnOn() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    }

    /**
     * The ring starts before the timeout is parsed, so a parse failure still leaves a sound
     * running that onCreate's catch must stop through stop().
     */
    private void setData() {
        startRing();
        // Long.valueOf throws NumberFormatException for a non-numeric timeout, and the exception
        // ends setData here.
        PROGRESS_INTERVAL = Long.valueOf(notificationModel.getRingTimeOut());
        Log.d(TAG, " progress interval: " + String.valueOf(PROGRESS_INTERVAL));
        PROGRESS_UPDATE_INTERVAL = PROGRESS_INTERVAL / 100;
        Log.d(TAG, " progress update: " + String.valueOf(PROGRESS_UPDATE_INTERVAL));
        startProgress();
        timer = PROGRESS_INTERVAL;
        // The cast to int is what CountDownTimer receives as milliseconds.
        startTimer((int) timer);
        //set text button change
        if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_CAR_PASSENGER)) {
            btnChange.setText(getString(R.string.str_destination_));
        } else if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_DESTINATION) || tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_PASSENGER_DESTINATION)) {
            btnChange.setText(getString(R.string.str_source_));
        } else {
            btnChange.setText(getString(R.string.str_destination_));
        }

        // A reserved trip recolours and relabels the send button and shows a fixed "30%" label;
        // the reservation line appears only when both date and time are non-empty.
        if (Util.getValueNotNullBoolean(notificationModel.getReserved())) {
            btnSend.setBackgroundColor(ContextCompat.getColor(RingActivity.this, R.color.colorBlue4));
            btnSend.setText(getString(R.string.str_accept_trip_booking));
            if (tvPercent != null) {
                tvPercent.setVisibility(View.VISIBLE);
                tvPercent.setText(Util.convertNumberEnTofa(Util.getValueNotNull("30%")));
            }
            if (Util.getValueNotNull(notificationModel.getReservedDate()).length() != 0 && Util.getValueNotNull(notificationModel.getReservedTime()).length() != 0) {
                strDateReserve = getString(R.string.str_booking) + " " + notificationModel.getReservedDate();
                strTimeReserve = getString(R.string.str_hour) + " " + notificationModel.getReservedTime();
                tvAuthorityService.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size_11));
                tvAuthorityService.setVisibility(View.VISIBLE);
                tvAuthorityService.setText(Util.convertNumberEnTofa(strDateReserve + " " + strTimeReserve));
            }
        } else if (Util.getValueNotNullBoolean(notificationModel.isArbitrary())) {
            tvAuthorityService.setText(getString(R.string.str_authority_service));
            tvAuthorityService.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size_14));
            tvAuthorityService.setVisibility(View.VISIBLE);
            startBlinkingAnimation(tvAuthorityService);
        } else {
            tvAuthorityService.setVisibility(View.GONE);
        }
        //check source
        if (Util.getValueNotNull(notificationModel.getSource()).length() == 0) {
            llSource.setVisibility(View.GONE);
        } else {
            llSource.setVisibility(View.VISIBLE);
            tvSource.setText(notificationModel.getSource());
        }

        if (Util.getValueNotNull(notificationModel.getDestination()).length() == 0) {
            llDestination.setVisibility(View.GONE);
        } else {
            llDestination.setVisibility(View.VISIBLE);
            tvDestination.setText(notificationModel.getDestination());
        }

        // Copies each destination's coordinates and address into arrayDestination, so fillMarkers
        // can place markers later without touching the notification array again.
        if (notificationModel.getDestinationList() != null) {
            for (int i = 0; i < notificationModel.getDestinationList().length; i++) {
                DestinationItem destinationItem = new DestinationItem();
                destinationItem.setLatitude(notificationModel.getDestinationList()[i].getLatitude());
                destinationItem.setLongitude(notificationModel.getDestinationList()[i].getLongitude());
                destinationItem.setAddress(notificationModel.getDestinationList()[i].getAddress());
                arrayDestination.add(destinationItem);
            }
            checkDestination(arrayDestination);
        }

        // When both flags are set the sweep text below overwrites the multi-destination text,
        // because it is written second; with neither flag the line is hidden.
        if (!Util.getValueNotNullBoolean(notificationModel.isMultiDestination())) {
            tvText1.setVisibility(View.GONE);
        } else {
            isMultiDes = true;
            tvText1.setVisibility(View.VISIBLE);
            tvText1.setText(getString(R.string.str_multi_des));
        }

        if (Util.getValueNotNullBoolean(notificationModel.getSweep()) || Util.getValueNotNullBoolean(notificationModel.isMultiDestination())) {
            if (Util.getValueNotNullBoolean(notificationModel.getSweep())) {
                tvText1.setVisibility(View.VISIBLE);
                tvText1.setText(getString(R.string.str_sweep));
            }
        } else {
            tvText1.setVisibility(View.GONE);
        }
        //set service type
        if (Util.getValueNotNull(notificationModel.getTypeService()).length() != 0) {
            tvTypeService.setText(getNameService(notificationModel.getTypeService()));
        } else {
            tvTypeService.setText(getString(R.string.str_type_savary));
        }

        // Cost and score are each wrapped in their own try, so a failure in one still lets the
        // other and the rest of setData run.
        try {
            if (llCost != null) {
                if (Util.getValueNotNull(notificationModel.getCost()).length() == 0) {
                    llCost.setVisibility(View.GONE);
                } else {
                    llCost.setVisibility(View.VISIBLE);
                    tvCost.setText(Util.convertNumberEnTofa(Util.getValueNotNull(notificationModel.getCost())));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        try {
            if (llScoreTrip != null) {
                if (Util.getValueNotNull(notificationModel.getScore()).length() == 0) {
                    llScoreTrip.setVisibility(View.GONE);
                } else {
                    llScoreTrip.setVisibility(View.VISIBLE);
                    tvScoreTrip.setText(Util.convertNumberEnTofa(Util.getValueNotNull(notificationModel.getScore())));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        if (Util.getValueNotNull(notificationModel.getPreferdTrip()).length() == 0) {
            imgPreferDes.setVisibility(View.GONE);
        } else {
            imgPreferDes.setVisibility(View.VISIBLE);
            startBlinkingAnimation(imgPreferDes);
        }
    }

    /**
     * Maps each known service code constant to its display string, testing them in order; any
     * other code returns "". The id must be non-null, which setData ensures by checking it through
     * Util.getValueNotNull first.
     */
    private String getNameService(String id) {
        if (id.equals(Constant.PUBLIC_CODE_SERVICE_SAVARY)) {
            return getString(R.string.str_type_savary);
        } else if (id.equals(Constant.PUBLIC_CODE_SERVICE_VAN)) {
            return getString(R.string.str_type_van);
        } else if (id.equals(Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY)) {
            return getString(R.string.str_type_peyk_motory);
        } else if (id.equals(Constant.PUBLIC_CODE_SERVICE_BANOVAN)) {
            return getString(R.string.str_type_banovan);
        } else if (id.equals(Constant.PUBLIC_CODE_SERVICE_TASHRIFAT)) {
            return getString(R.string.str_type_tashrifat);
        } else if (id.equals(Constant.PUBLIC_CODE_SERVICE_TOUCHSIGARDI_ONE)) {
            return getString(R.string.str_type_touchi_gardi);
        } else if (id.equals(Constant.PUBLIC_CODE_SERVICE_COMFORT)) {
            return getString(R.string.str_type_comfort);
        }
        return "";
    }

    /**
     * The handler is created here with this activity as callback; handleMessage then chains
     * MSG_UPDATE_PROGRESS messages until the bar is full.
     */
    private void startProgress() {
        // Start progress
        try {
            mHandler = new Handler(this);
            mHandler.sendEmptyMessageDelayed(MSG_START_PROGRESS, START_DELAY);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Removing all pending messages first breaks the update chain, so the timed finish in
     * MSG_UPDATE_PROGRESS cannot fire. The new handler then delivers MSG_STOP_PROGRESS on the next
     * pass of the message loop, which hides the bar and silences the ring.
     */
    private void stopProgress() {
        // Stop progress
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = new Handler(this);
        mHandler.sendEmptyMessageDelayed(MSG_STOP_PROGRESS, 0);
    }

    public void startBlinkingAnimation(View view) {
        final Animation startAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.blinking_animation
        );
        view.startAnimation(startAnimation);
    }

    /**
     * With exactly one destination it reuses the first row with the "getting off" label. With
     * more, rows 1 to 3 get numbered labels from arayNumber, and entries past the third are not
     * shown. An empty list changes nothing, so the rows keep whatever visibility setData gave
     * them.
     */
    public void checkDestination(ArrayList<DestinationItem> arrayList) {

        if (arrayList.size() == 1) {
            llDestination.setVisibility(View.VISIBLE);
            llDestination2.setVisibility(View.GONE);
            llDestination3.setVisibility(View.GONE);
            tvTextDestination.setText(getString(R.string.str_getting_off));
            tvDestination.setText(arrayList.get(0).getAddress());
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                switch (i) {
                    case 0:
                        llDestination.setVisibility(View.VISIBLE);
                        tvTextDestination.setText(getString(R.string.str_destination_) + " " + arayNumber[0]);
                        tvDestination.setText(arrayList.get(0).getAddress());
                        break;
                    case 1:
                        llDestination2.setVisibility(View.VISIBLE);
                        tvTextDestination2.setText(getString(R.string.str_destination_) + " " + arayNumber[1]);
                        tvDestination2.setText(arrayList.get(1).getAddress());
                        break;
                    case 2:
                        llDestination3.setVisibility(View.VISIBLE);
                        tvTextDestination3.setText(getString(R.string.str_destination_) + " " + arayNumber[2]);
                        tvDestination3.setText(arrayList.get(2).getAddress());
                        break;
                }
            }
        }
    }

    /**
     * On osmdroid only the centre moves and zoomLevel is ignored. On Google, calling this before
     * onMapReady makes googleMap1 null, and that exception is logged here.
     */
    private void goToLocation(double lat, double lng, int zoomLevel) {
        try {
            if (isGoogleMap) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoomLevel);
                googleMap1.moveCamera(cameraUpdate);
            } else {
                final GeoPoint point = new GeoPoint(lat, lng);
                mapController.setCenter(point);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Animated Google-only variant that always uses zoom 16.
     */
    private void goToLocationWithAnimation(double lat, double lng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom_16);
        googleMap1.animateCamera(cameraUpdate);
    }

    /**
     * Requires googleMap1, so Google markers can be added only after onMapReady has stored the
     * map.
     */
    private Marker addMarker(double lat, double lng, String title, String snippet, int icon) {
        MarkerOptions option = new MarkerOptions();
        option.position(new LatLng(lat, lng)).title(title).snippet(snippet)
                .icon(BitmapDescriptorFactory.fromResource(icon));
        return googleMap1.addMarker(option);
    }

    /**
     * Has to run before fillMarkers, since it is what sets currentlocation for the driver marker.
     * A status of LOCATION_NULL or NO_PROVIDER centres on the default constants; any other status
     * leaves the camera alone.
     */
    private void goToCurrentLocation() {
        try {
            if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {
                Location location = locationUpdate.getCurrentLocation();
                currentlocation = location;
                goToLocation(location.getLatitude(), location.getLongitude(), zoom_16);
            } else if (locationUpdate.isGetLocation() == Constant.LOCATION_NULL || locationUpdate.isGetLocation() == Constant.NO_PROVIDER) {
                goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE, zoom_16);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * "typeSound" 2 selects the system ringtone, 0 the bundled default asset and 1 the custom
     * asset; any other stored value plays nothing and does not vibrate. An exception on any path
     * falls back to the default asset.
     */
    private void playSound() {
        try {
            if (tinyDb.getValueLong("typeSound") == 2L) {
                //play sound from android
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                ringtone = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
                ringtone.play();
                startVibrate();
            } else if (tinyDb.getValueLong("typeSound") == 0L) {
                //play default app sound
                playCustomSound(0L);
            } else if (tinyDb.getValueLong("typeSound") == 1L) {
                //play custom sound
                playCustomSound(1L);
            }
        } catch (Exception e) {
            playCustomSound(0L);
        }
    }

    /**
     * The file descriptor can be closed in finally because MediaPlayer keeps its own reference
     * once setDataSource returns. The player loops on the ring stream only when ring volume is
     * non-zero, yet vibration starts either way. A type other than 0 or 1 leaves descriptor null,
     * so the exception skips both sound and vibration.
     */
    private void playCustomSound(long type) {
        AssetFileDescriptor descriptor = null;
        try {
            if (type == 0L) {
                descriptor = getAssets().openFd("raw/ring_def_miritro.mp3");
            } else if (type == 1L) {
                descriptor = getAssets().openFd("raw/ring_custom.mp3");
            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
            startVibrate();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            try {
                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * In the pattern the first entry is the wait before vibrating, and later entries alternate
     * between on and off durations in ms. A repeat index of -1 plays the pattern once and does not
     * loop it.
     */
    private void startVibrate() {
        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        long[] pattern = {0, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500};
        vibrate.vibrate(pattern, -1);
    }

    private void startRing() {
        playSound();
    }

    /**
     * The player is stopped in its own try so that a failure there still lets the vibration and
     * ringtone be stopped.
     */
    private void stopRing() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        try {
            if (vibrate != null) {
                vibrate.cancel();
            }
            if (ringtone != null) {
                ringtone.stop();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * stop() comes before the request so that the timed finish in handleMessage cannot close the
     * screen while the answer is pending. A successful answer for a driver already in a trip opens
     * TripFollowListActivity with "isLoadServer" set. Any other success loads the trip data. Each
     * failure goes through close, which shows a message and finishes after 5 s, and an
     * unauthorized result logs out.
     */
    private void acceptTrip() {
        if (NetworkUtil.isInternetConnected(context)) {
            stop();
            showHideProgress(true);
            if (notificationModel != null) {
                if (notificationModel.getTripId() != null) {
                    AnswerTripReqInputModel answerTripReqInputModel = new AnswerTripReqInputModel();
                    answerTripReqInputModel.setAnswer(Constant.PUBLIC_ACCEPT_TRIP);
                    answerTripReqInputModel.setTripId(notificationModel.getTripId());
                    answerTripReqViewModel = new AnswerTripReqViewModel(RingActivity.this);
                    answerTripReqViewModel.answerTripInput(answerTripReqInputModel, new ViewModelInterface() {
                        @Override
                        public void onSuccess(OutputModelResult outputModelResult) {
                            if (outputModelResult != null) {
                                if (!outputModelResult.getUnauthorized()) {
                                    if (outputModelResult.getSuccess()) {
                                        Log.e(TAG, outputModelResult.getMessage());
                                        if (notificationModel.isInTripDrv()) {
                                            Intent intent = new Intent(activity, TripFollowListActivity.class);
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putBoolean("isLoadServer", true);
                                            intent.putExtras(bundle1);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            getTripData();
                                            Util.setStatusTrip(true);
                                        }
                                    } else {
                                        close(outputModelResult.getMessage());
                                    }
                                } else {
                                    Util.logout(activity);
                                }
                            } else {
                                close(getString(R.string.str_message_correct_information));
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            ErrorHandling errorHandling = new ErrorHandling();
                            Log.e(TAG, errorHandling.failureMessage(context, err));
                            close(errorHandling.failureMessage(context, err));
                        }
                    });
                } else {
                    close(getString(R.string.str_message_correct_information));
                }
            } else {
                close(getString(R.string.str_message_correct_information));
            }
        } else {
            stop();
            close(getString(R.string.str_connect_internet));
        }
    }

    /**
     * On success it saves "tripId" and "namePassenger" in TinyDb. It then opens the follow screen,
     * TripFollowBikeDeliveryActivity for the motorcycle courier code and TripFollowActivity for
     * every other code, and passes the whole output model under "tripData". finish() only
     * schedules the close, so starting the next activity right after it still works. When the
     * settings model is null the screen finishes without opening anything.
     */
    private void getTripData() {
        if (NetworkUtil.isInternetConnected(context)) {
            snackbar = new SnackbarGen(context, coordinate);
            if (notificationModel != null) {
                if (notificationModel.getTripId() != null) {
                    tripDataViewModel = new TripDataViewModel(activity);
                    tripDataViewModel.input(new TripDataInterface() {
                        @Override
                        public void onSuccess(TripDataOutputModel tripDataOutputModel) {
                            if (tripDataOutputModel != null) {
                                showHideProgress(false);
                                if (!tripDataOutputModel.isUnauthorized()) {
                                    if (tripDataOutputModel.isSuccess()) {
                                        Log.e(TAG, tripDataOutputModel.getMessage());
                                        tinyDb.saveValueString("tripId", String.valueOf(tripDataOutputModel.getValue().getTripId()));
                                        tinyDb.saveValueString("namePassenger", tripDataOutputModel.getValue().getPassengerFullName());
                                        finish();
                                        if (tripDataOutputModel.getValue().getTripDataSettingsModel() != null) {
                                            Intent intent;
                                            if (!Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY.equals(tripDataOutputModel.getValue().getTripDataSettingsModel().getServiceType())) {
                                                intent = new Intent(activity, TripFollowActivity.class);
                                            } else {
                                                intent = new Intent(activity, TripFollowBikeDeliveryActivity.class);
                                            }
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("tripData", tripDataOutputModel);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Log.e(TAG, tripDataOutputModel.getMessage());
                                        close(tripDataOutputModel.getMessage());
                                    }
                                } else {
                                    Util.logout(activity);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            ErrorHandling errorHandling = new ErrorHandling();
                            Log.e(TAG, errorHandling.failureMessage(context, err));
                            close(errorHandling.failureMessage(context, err));
                        }
                    });
                } else {
                    close(getString(R.string.str_message_correct_information));
                }
            } else {
                close(getString(R.string.str_message_correct_information));
            }
        } else {
            stop();
            close(getString(R.string.str_connect_internet));
        }
    }

    /**
     * Reports the trip id to the server while the alert is showing. Only a successful answer sets
     * sendTrading, failures are just logged, and an unauthorized answer logs out. A missing model
     * or trip id does nothing.
     */
    private void deliveryOfTrading() {
        if (NetworkUtil.isInternetConnected(context)) {
            if (notificationModel != null) {
                if (notificationModel.getTripId() != null) {
                    deliveryOfTradingViewModel = new DeliveryOfTradingViewModel(RingActivity.this);
                    deliveryOfTradingViewModel.input(notificationModel.getTripId(), new ViewModelInterface() {
                        @Override
                        public void onSuccess(OutputModelResult outputModelResult) {
                            if (outputModelResult != null) {
                                if (!outputModelResult.getUnauthorized()) {
                                    if (outputModelResult.getSuccess()) {
                                        Log.e(TAG, "success");
                                        sendTrading = true;
                                    } else {
                                        Log.e(TAG, "failed delivery trading");
                                    }
                                } else {
                                    Util.logout(activity);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            ErrorHandling errorHandling = new ErrorHandling();
                            Log.e(TAG, errorHandling.failureMessage(context, err));
                        }
                    });
                }
            }
        } else {
            Log.e(TAG, "no internet");
        }
    }

    /**
     * Every outcome ends in closeReject, which finishes at once, except an unauthorized answer,
     * which logs out instead; with no connection the screen closes without sending the denial.
     */
    private void rejectTrip() {
        if (NetworkUtil.isInternetConnected(context)) {
            stop();
            loadingGen.showLoading();
            if (notificationModel != null) {
                if (notificationModel.getTripId() != null) {
                    AnswerTripReqInputModel answerTripReqInputModel = new AnswerTripReqInputModel();
                    answerTripReqInputModel.setAnswer(Constant.PUBLIC_DENY_TRIP_);
                    answerTripReqInputModel.setTripId(notificationModel.getTripId());
                    answerTripReqViewModel = new AnswerTripReqViewModel(RingActivity.this);
                    answerTripReqViewModel.answerTripInput(answerTripReqInputModel, new ViewModelInterface() {
                        @Override
                        public void onSuccess(OutputModelResult outputModelResult) {
                            if (outputModelResult != null) {
                                if (!outputModelResult.getUnauthorized()) {
                                    closeReject();
                                } else {
                                    Util.logout(activity);
                                }
                            } else {
                                Log.e(TAG, "output Model is null");
                                closeReject();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            ErrorHandling errorHandling = new ErrorHandling();
                            Log.e(TAG, errorHandling.failureMessage(context, err));
                            closeReject();
                        }
                    });
                } else {
                    closeReject();
                }
            } else {
                closeReject();
            }
        } else {
            stop();
            closeReject();
        }
    }


    /**
     * The delay keeps the snackbar readable for 5 s before the screen closes.
     */
    private void close(String strMessage) {
        showHideProgress(false);
        snackbar.showSnackError(strMessage, "", 0, false);
        new Handler().postDelayed(() -> activity.finish(), 5000);
    }

    private void closeReject() {
        loadingGen.hideLoading();
        finish();
    }

    /**
     * Shows a single-button dialog about the network that only dismisses itself.
     */
    private void showDialogErrorNetwork() {
        RingActivity activity = this;
        dialogMessage = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_ok, getString(R.string.str_message_check_connect_internet),
                getString(R.string.str_undrestand), view -> activity.dialogMessage.dismiss());
    }

    /**
     * Below API 23 permissions are granted at install, so the check passes; from API 23 it asks
     * PermissionUtils about both coarse and fine location.
     */
    public boolean checkLocationPermission() {
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || PermissionUtils.isGranted(context, PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION);
    }

    /**
     * When the library asks again, a dialog feeds OK or cancel back through userResponse.
     */
    public void allowPermissin() {
        PermissionManager.Builder()
                .permission(PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION)
                .askAgain(true)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(final UserResponse userResponse) {
                        dialogPermisson = BaseDialog.showMessageDialog(RingActivity.this, R.drawable.ic_circle_ok,
                                getString(R.string.str_message_permission_gps), getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        userResponse.result(true);
                                        dialogPermisson.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        userResponse.result(false);
                                        dialogPermisson.dismiss();
                                    }
                                });
                    }
                }).callback(new FullCallback() {
            @Override
            public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                // Each loop breaks on its first element, so this amounts to requiring both the
                // denied and denied-forever lists to be empty.
                boolean haveAllPermissions = true;
                for (PermissionEnum pe : permissionsDenied) {
                    haveAllPermissions = false;
                    break;
                }
                for (PermissionEnum pe : permissionsDeniedForever) {
                    haveAllPermissions = false;
                    break;
                }
                // Once permission is granted only the camera is moved; markers are placed and the
                // map framed only on the paths through onMapReady or setupMapOsm.
                if (haveAllPermissions) {
                    goToCurrentLocation();
                }
            }
        })
                .ask(this);
    }

    /**
     * Shows whole seconds left as at least two digits, truncating the milliseconds, so 19999 ms
     * shows "19" and 5400 ms shows "05".
     */
    private void startTimer(int timeout) {
        try {
            countDownTimer = new CountDownTimer(timeout, 1000) {
                @Override
                public void onTick(long millis) {
                    String hms = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millis));
                    tvTimer.setText(Util.convertNumberEnTofa(hms));
                }

                @Override
                public void onFinish() {
                    tvTimer.setText(Util.convertNumberEnTofa("00"));
                    // Nulling the field here means stopTimer later does nothing, so the finished
                    // label stays visible showing "00".
                    countDownTimer = null;
                }
            }.start();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Hides the label only when the timer was still running when stopped.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            tvTimer.setVisibility(View.GONE);
            countDownTimer = null;
        }
    }

    /**
     * Uses the HIKEBIKEMAP tile source with zoom limited to 1 to 21 and starting at 17. As on the
     * Google path, markers are placed only when a notification exists and location permission is
     * already granted; otherwise permission is requested.
     */
    private void setupMapOsm() {
        llGoogleMap.setVisibility(View.GONE);
        mapOsm.setBuiltInZoomControls(false);
        mapOsm.setUseDataConnection(true);
        mapOsm.setMultiTouchControls(true);
        mapOsm.setMinZoomLevel(1.0);
        mapOsm.setMaxZoomLevel(21.0);
        mapOsm.setTileSource(TileSourceFactory.HIKEBIKEMAP);
        mapController = (MapController) mapOsm.getController();
        mapController.setZoom(zoom_17);
        if (notificationModel != null) {
            if (checkLocationPermission()) {
                goToCurrentLocation();
                fillMarkers();
                bindMap();
            } else {
                allowPermissin();
            }
        }

    }

    /**
     * Frames the markers of the current mode. SHOW_DESTINATION only centres on the destination and
     * returns, because its list stays empty, and an unknown mode does nothing.
     */
    private void boundMapOSM() {
        try {
            List<org.osmdroid.views.overlay.Marker> markerList = new ArrayList<>();
            if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_PASSENGER_DESTINATION)) {
                markerList.addAll(sourceDestinationMarkersOsm);
            } else if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_CAR_PASSENGER)) {
                markerList.addAll(carSourcedMarkersOsm);
            } else if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_DESTINATION)) {
                goToLocation(Double.valueOf(latiDestination), Double.valueOf(longDestination), zoom_16);
            }
            if (markerList.size() == 0) {
                return;
            }

            // Bounds are kept in integer microdegrees (E6). west holds the largest longitude and
            // east the smallest; the span uses their absolute difference and the centre uses their
            // average, so the result does not depend on which is which.
            int north = Integer.MIN_VALUE;
            int south = Integer.MAX_VALUE;
            int west = Integer.MIN_VALUE;
            int east = Integer.MAX_VALUE;

            for (org.osmdroid.views.overlay.Marker marker : markerList) {
                final GeoPoint position = marker.getPosition();
                int lat = position.getLatitudeE6();
                int lon = position.getLongitudeE6();

                north = Math.max(lat, north);
                south = Math.min(lat, south);
                west = Math.max(lon, west);
                east = Math.min(lon, east);
            }

            // Widens each span by 10% as margin; a latitude range from 35600000 to 35700000 gives
            // 100000, widened to 110000 E6, about 0.11 degrees.
            final int latSpanE6 = (int) (Math.abs(north - south) * 1.1);
            final int lonSpanE6 = (int) (Math.abs(west - east) * 1.1);

            mapController.zoomToSpan(latSpanE6, lonSpanE6);
            mapController.animateTo(new GeoPoint((north + south) / 2, (west + east) / 2));
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    /**
     * The tracking lists are emptied first so repeated calls do not double count. Markers already
     * on either map are left in place. The driver marker needs a known location and a service
     * type, and uses the motorcycle icon for the courier code.
     */
    private void fillMarkers() {
        cleanArrayMarkers();
        if (currentlocation != null) {
            if (currentlocation.getLatitude() != 0.0 && currentlocation.getLongitude() != 0.0) {
                if (Util.getValueNotNull(notificationModel.getTypeService()).length() != 0) {
                    activeMarkers = activeDriver;
                    if (notificationModel.getTypeService().equals(Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY)) {
                        addMarkers(currentlocation.getLatitude(), currentlocation.getLongitude(), R.drawable.ic_motorcycle, activeDriver);
                    } else {
                        addMarkers(currentlocation.getLatitude(), currentlocation.getLongitude(), R.drawable.ic_car, activeDriver);
                    }
                }
            }
        }
        // Source and destination markers need both coordinate strings non-empty; Double.valueOf
        // throws on text that is not a number, and nothing in this method catches it.
        latiSource = notificationModel.getSourceLatitude();
        longSource = notificationModel.getSourceLongitude();
        if (Util.getValueNotNull(latiSource).length() != 0 && Util.getValueNotNull(longSource).length() != 0) {
            activeMarkers = activePassengerSrc;
            addMarkers(Double.valueOf(latiSource), Double.valueOf(longSource), R.drawable.ic_user_passenger, activePassengerSrc);
        }
        latiDestination = notificationModel.getDestinationLatitude();
        longDestination = notificationModel.getDestinationLongitude();
        if (Util.getValueNotNull(latiDestination).length() != 0 && Util.getValueNotNull(longDestination).length() != 0) {
            activeMarkers = activePassengerDes;
            addMarkers(Double.valueOf(latiDestination), Double.valueOf(longDestination), R.drawable.ic_destination, activePassengerDes);
        }

        // Adds a marker of kind 0 for each list entry except the last, so with three destinations
        // entries 0 and 1 get markers. Kind 0 places a marker in neither subset list, so it counts
        // only toward markers or markersOsm.
        for (int i = 0; i < arrayDestination.size() - 1; i++) {
            activeMarkers = activePassengerDes;
            if (i == arrayDestination.size() - 1) {
                if (Util.getValueNotNull(arrayDestination.get(i).getLatitude()).length() != 0 && Util.getValueNotNull(arrayDestination.get(i).getLongitude()).length() != 0) {
                    addMarkers(Double.valueOf(arrayDestination.get(i).getLatitude()), Double.valueOf(arrayDestination.get(i).getLongitude()), R.drawable.ic_destination, activePassengerDes);
                }
            } else {
                if (Util.getValueNotNull(arrayDestination.get(i).getLatitude()).length() != 0 && Util.getValueNotNull(arrayDestination.get(i).getLongitude()).length() != 0) {
                    addMarkers(Double.valueOf(arrayDestination.get(i).getLatitude()), Double.valueOf(arrayDestination.get(i).getLongitude()), R.drawable.ic_destination, 0);
                }
            }
        }
    }

    /**
     * The kind decides list membership: driver goes to the car-source list, source goes to both
     * lists, destination goes to the source-destination list, and 0 goes to neither. On osmdroid
     * the marker is also added as a map overlay and gets no info window.
     */
    private void addMarkers(double lat, double lng, int icon, int active) {
        if (isGoogleMap) {
            Marker marker = addMarker(lat, lng, "", "", icon);
            markers.add(marker);
            if (active == activeDriver || active == activePassengerSrc) {
                carSourceMarkers.add(marker);
            }
            if (active == activePassengerSrc || active == activePassengerDes) {
                sourceDestinationMarkers.add(marker);
            }
        } else {
            org.osmdroid.views.overlay.Marker marker = new org.osmdroid.views.overlay.Marker(mapOsm);
            marker.setPosition(new GeoPoint(lat, lng));
            marker.setIcon(getResources().getDrawable(icon));
            marker.setInfoWindow(null);
            markersOsm.add(marker);
            mapOsm.getOverlays().add(marker);
            if (active == activeDriver || active == activePassengerSrc) {
                carSourcedMarkersOsm.add(marker);
            }
            if (active == activePassengerSrc || active == activePassengerDes) {
                sourceDestinationMarkersOsm.add(marker);
            }
        }
    }

    /**
     * Clears the bookkeeping lists only; no marker is removed from a map here.
     */
    private void cleanArrayMarkers() {
        markers.clear();
        markersOsm.clear();
        carSourceMarkers.clear();
        carSourcedMarkersOsm.clear();
        sourceDestinationMarkers.clear();
        sourceDestinationMarkersOsm.clear();
        destinationMarkers.clear();
        destinationMarkersOsm.clear();
    }

    /**
     * SHOW_CAR_PASSENGER with two markers centres between them at a fixed zoom of 14 instead of
     * fitting them; with one marker it centres on it at 16. SHOW_DESTINATION centres on the
     * destination at 14, and any other mode leaves the camera unchanged.
     */
    private void boundGoogleMap() {
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (markers.size() <= 0) {
                return;
            }
            if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_CAR_PASSENGER)) {
                if (carSourceMarkers.size() == 2) {
                    for (Marker marker : carSourceMarkers) {
                        builder.include(marker.getPosition());
                    }
                    LatLngBounds bounds = builder.build();
                    googleMap1.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14));
                } else if (carSourceMarkers.size() == 1) {
                    try {
                        Marker marker = carSourceMarkers.get(0);
                        LatLng latLng = marker.getPosition();
                        goToLocation(latLng.latitude, latLng.longitude, zoom_16);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                }
            } else if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_PASSENGER_DESTINATION)) {
                if (sourceDestinationMarkers.size() == 2) {
                    for (Marker marker : sourceDestinationMarkers) {
                        builder.include(marker.getPosition());
                    }
                    LatLngBounds bounds = builder.build();

                    // The margins go into the map padding, so the bounds update itself uses 0. On
                    // a 1080x1920 screen this gives 108 px on each side, 192 px at the top and 384
                    // px at the bottom. The padding stays on the map for later camera moves in
                    // every mode.
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    int height = context.getResources().getDisplayMetrics().heightPixels;
                    int padding = (int) (height * 0.2); // bottom offset: 20% of screen height
                    int paddingTop = (int) (height * 0.1);
                    int paddingStart = (int) (width * 0.1);

                    try {
                        googleMap1.setPadding(paddingStart, paddingTop, paddingStart, padding);
                        googleMap1.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                } else {
                    // With fewer or more than two markers it centres on the first. An empty list
                    // throws here, and the nested catch logs it.
                    try {
                        Marker marker = sourceDestinationMarkers.get(0);
                        LatLng latLng = marker.getPosition();
                        goToLocation(latLng.latitude, latLng.longitude, zoom_16);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                }

            } else if (tinyDb.getValueString("typeMapRing").equals(Constant.SHOW_DESTINATION)) {
                goToLocation(Double.valueOf(latiDestination), Double.valueOf(longDestination), zoom_14);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    /**
     * Draws a dashed blue arc from p1 toward p2. The circle centre lies x metres off the chord
     * midpoint, at right angles to it, with radius r, so r² = x² + (d/2)², and the arc bulges k
     * times the half chord. With d = 1000 and k = 0.5, x = 375, r = 625 and the bulge is 250 m.
     * The 100 points step from the heading to p1 toward the heading to p2, and the last one falls
     * one step short of p2.
     */
    private void showCurvedPolyline(LatLng p1, LatLng p2, double k) {
        //Calculate distance and heading between two points
        double d = SphericalUtil.computeDistanceBetween(p1, p2);
        double h = SphericalUtil.computeHeading(p1, p2);
        //Midpoint position
        LatLng p = SphericalUtil.computeOffset(p1, d * 0.5, h);
        //Apply some mathematics to calculate position of the circle center
        double x = (1 - k * k) * d * 0.5 / (2 * k);
        double r = (1 + k * k) * d * 0.5 / (2 * k);
        LatLng c = SphericalUtil.computeOffset(p, x, h + 90.0);
        //Polyline options
        PolylineOptions options = new PolylineOptions();
        List<PatternItem> pattern = Arrays.asList(new Dash(30), new Gap(20));
        //Calculate heading between circle center and two points
        double h1 = SphericalUtil.computeHeading(c, p1);
        double h2 = SphericalUtil.computeHeading(c, p2);
        //Calculate positions of points on circle border and add them to polyline options
        int numpoints = 100;
        double step = (h2 - h1) / numpoints;

        for (int i = 0; i < numpoints; i++) {
            LatLng pi = SphericalUtil.computeOffset(c, r, h1 + i * step);
            options.add(pi);
        }
        //Draw polyline
        googleMap1.addPolyline(options.width(10).color(Color.BLUE).geodesic(false).pattern(pattern));
    }

    /**
     * With exactly one marker it centres on the point whose kind is in activeMarkers; with more it
     * frames the current mode through changShowInMap. Only one of the two marker lists is filled
     * for a given map type, so either size check covers both. If that throws, the fallback tries
     * destination, then source, then the driver's location.
     */
    private void bindMap() {
        if (markers.size() != 0 || markersOsm.size() != 0) {
            try {
                if (markers.size() == 1 || markersOsm.size() == 1) {
                    if (activeMarkers == activeDriver) {
                        if (currentlocation != null) {
                            if (currentlocation.getLatitude() != 0.0 && currentlocation.getLongitude() != 0.0) {
                                goToLocation(currentlocation.getLatitude(), currentlocation.getLongitude(), zoom_16);
                            }
                        }
                    } else if (activeMarkers == activePassengerSrc) {
                        if (Util.getValueNotNull(latiSource).length() != 0 && Util.getValueNotNull(longSource).length() != 0) {
                            goToLocation(Double.valueOf(latiSource), Double.valueOf(longSource), zoom_16);
                        }
                    } else if (activeMarkers == activePassengerDes) {
                        if (Util.getValueNotNull(latiDestination).length() != 0 && Util.getValueNotNull(longDestination).length() != 0) {
                            goToLocation(Double.valueOf(latiDestination), Double.valueOf(longDestination), zoom_16);
                        }
                    }
                } else if (markers.size() != 0 || markersOsm.size() != 0) {
                    changShowInMap();
                }
            } catch (Exception ex) {
                if (Util.getValueNotNull(latiDestination).length() != 0 && Util.getValueNotNull(longDestination).length() != 0) {
                    goToLocation(Double.valueOf(latiDestination), Double.valueOf(longDestination), zoom_16);
                } else if (Util.getValueNotNull(latiSource).length() != 0 && Util.getValueNotNull(longSource).length() != 0) {
                    goToLocation(Double.valueOf(latiSource), Double.valueOf(longSource), zoom_16);
                } else if (currentlocation != null) {
                    if (currentlocation.getLatitude() != 0.0 && currentlocation.getLongitude() != 0.0) {
                        goToLocation(currentlocation.getLatitude(), currentlocation.getLongitude(), zoom_16);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the notification has no service type, matching fillMarkers, which adds the
     * driver marker only with a service type.
     */
    private void changShowInMap() {
        if (Util.getValueNotNull(notificationModel.getTypeService()).length() != 0) {
            if (isGoogleMap) {
                boundGoogleMap();
            } else {
                boundMapOSM();
            }
        }
    }

    /**
     * The listener removes itself on the first layout pass, so the measured size of relMain is
     * recorded once; the older removal call is used below API 16.
     */
    private void getWidthHeightScreen() {
        ViewTreeObserver vto = relMain.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    relMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    relMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                widthScreen = relMain.getMeasuredWidth();
                heightScreen = relMain.getMeasuredHeight();
                Log.e(TAG, "width: " + String.valueOf(widthScreen));
                Log.e(TAG, "height: " + String.valueOf(heightScreen));
            }
        });
    }

    /**
     * The button text is cleared while the spinner is shown over it and is set back to the accept
     * label when the spinner hides.
     */
    private void showHideProgress(boolean isVisible) {
        if (isVisible) {
            loading.bringToFront();
            loading.show();
            btnSend.setText("");
        } else if (!isVisible) {
            loading.hide();
            btnSend.setText(getString(R.string.str_accept_trip));
        }
    }

    /**
     * Clears AppController's current activity only when it still points at this screen, so an
     * activity registered later is not cleared.
     */
    public void clearReferences() {
        if (this.equals(appController.getCurrentActivity()))
            appController.setCurrentActivity(null);
    }

    /**
     * Halts the progress loop (which also stops the ring and timer when its stop message arrives),
     * the ring and the countdown; acceptTrip, rejectTrip and failure paths rely on it to keep the
     * timed finish from firing.
     */
    public void stop() {
        stopProgress();
        stopRing();
        stopTimer();
    }

    /**
     * Back answers the request with a denial instead of the default back behaviour; if that
     * throws, the alert is silenced and the loading view hidden, and the screen stays open.
     */
    @Override
    public void onBackPressed() {
        try {
            rejectTrip();
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            stop();
            loadingGen.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mHandler exists once startProgress or stopProgress has run; removing its messages keeps
        // a pending update from calling finish or touching views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        try {
            // Cancels the delivery report if it has not fired yet; the player is released after
            // being stopped so its resources are freed.
            if (mRunnableTrading != null) {
                mHandlerTrading.removeCallbacks(mRunnableTrading);
            }
            stopRing();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            clearReferences();
            if(compositeDisposable!=null) {
                compositeDisposable.clear();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // START shows the bar at zero and begins the update chain. STOP hides it and silences the
        // alert without closing. Each UPDATE adds 0.01 and schedules the next step until the bar
        // reaches 1.0, then stops everything and finishes, so the request times out with no answer
        // sent.
        switch (msg.what) {
            case MSG_START_PROGRESS: {
                Log.e(TAG, "start progress");
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgress(0);
                progressView.start();
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, PROGRESS_UPDATE_INTERVAL);
                break;
            }
            case MSG_STOP_PROGRESS: {
                Log.e(TAG, "end progress");
                progressView.stop();
                progressView.setVisibility(View.INVISIBLE);
                stopRing();
                stopTimer();
                break;
            }
            case MSG_UPDATE_PROGRESS: {
                Log.d(TAG, "update progress");
                float progress = progressView.getProgress();
                progress += 0.01f;
                progressView.setProgress(progress);
                if (progressView.getProgress() < 1.0f) {
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, PROGRESS_UPDATE_INTERVAL);
                    break;
                }
                progressView.stop();
                progressView.setVisibility(View.INVISIBLE);
                stopRing();
                stopTimer();
                finish();
                break;
            }

        }
        // Returning false tells Handler the message was not fully consumed, so it may pass it on
        // to its own handleMessage.
        return false;
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Fonts are applied here, after onCreate, so every view in the decor tree already exists.
        super.onPostCreate(savedInstanceState);
        setTypeface();
    }

    /**
     * Stores the map that every Google camera and marker call needs. bindMap waits for the
     * map-loaded callback because a bounds camera update needs the map to have been laid out
     * first.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "google map");
        googleMap1 = googleMap;
        googleMap1.getUiSettings().setMyLocationButtonEnabled(false);
        if (notificationModel != null) {
            if (checkLocationPermission()) {
                goToCurrentLocation();
                fillMarkers();
                googleMap.setOnMapLoadedCallback(() -> bindMap());
            } else {
                allowPermissin();
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads osmdroid's configuration whenever the screen returns, as onCreate does.
        super.onResume();
        Context ctx = getApplicationContext();
        org.osmdroid.config.Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the permission library, whose callback asked for it.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by the one LocaleManagerMew returns, so the strings and
        // resources used here resolve through it.
        super.attachBaseContext(LocaleManagerMew.getInstance().setLocale(newBase));
    }
}
