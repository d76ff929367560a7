/*
 * Runs the driver's home screen: a Google or osmdroid map chosen from the stored typeMap value, a
 * shift toggle and a box toggle, a status bottom sheet, a suggested-area guide sheet and an
 * end-side drawer that opens other screens. Server calls go through view-model objects whose
 * callbacks update views, TinyDb values and the LocationService foreground service, and several
 * replies carry an unauthorized flag that triggers Util.logout. While the screen is resumed, one
 * Timer refreshes driver status, socket state and the camera every 30 seconds. A second Timer
 * redraws suggested-route polygons every 4 minutes when the service types lack
 * PUBLIC_CODE_SERVICE_PAYK_MOTORY. Both timers are cancelled in onPause, and a broadcast receiver
 * registered in onResume and unregistered in onPause turns socket and push events into status
 * text, dialogs and sounds.
 */
package ir.miritro.touch.driver.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.jakewharton.rxbinding2.view.RxView;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.DescriptionAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.AdBannerDriverOutputModelResult;
import ir.miritro.touch.driver.helper.model.DriverStatusOutputModelResult;
import ir.miritro.touch.driver.helper.model.DriversStatusOutputModelResult;
import ir.miritro.touch.driver.helper.model.DrvExpCommitOutputModelResult;
import ir.miritro.touch.driver.helper.model.HeatMapOutModel;
import ir.miritro.touch.driver.helper.model.HeatMapOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.SuggestedDesItemOutModel;
import ir.miritro.touch.driver.helper.model.SuggestedListItemOutModel;
import ir.miritro.touch.driver.helper.model.SuggestedRouteInModel;
import ir.miritro.touch.driver.helper.model.SuggestedRouteInModelTrip;
import ir.miritro.touch.driver.helper.model.SuggestedRouteResultModel;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.interfac.OnDrawerListener;
import ir.miritro.touch.driver.model.ChatMessage;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.services.LocationService;
import ir.miritro.touch.driver.services.LocationUpdate;
import ir.miritro.touch.driver.services.alarm.AlarmManagerHeat;
import ir.miritro.touch.driver.services.puchServices.socket.SocketIO;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.EndDrawerToggle;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;
import ir.miritro.touch.driver.viewModel.AdBannerDriverViewModel;
import ir.miritro.touch.driver.viewModel.DriverStatusViewModel;
import ir.miritro.touch.driver.viewModel.DriversStatusViewModel;
import ir.miritro.touch.driver.viewModel.DriversWorkStatusViewModel;
import ir.miritro.touch.driver.viewModel.DrvExpCommitViewModel;
import ir.miritro.touch.driver.viewModel.GetAdBannerViewModel;
import ir.miritro.touch.driver.viewModel.HasBoxViewModel;
import ir.miritro.touch.driver.viewModel.HeatMapViewModel;
import ir.miritro.touch.driver.viewModel.SuggestedRouteViewModel;
import ir.miritro.touch.driver.viewModel.TripDataListViewModel;
import ir.miritro.touch.driver.viewModel.TripDataViewModel;
import ir.miritro.touch.driver.viewModel.UnreadMsgCntViewModel;
import ir.miritro.touch.driver.viewModel.UserInstanceTokenViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.AdBannerDriverInterface;
import ir.miritro.touch.driver.viewModel.interfaces.DriverStatusInterface;
import ir.miritro.touch.driver.viewModel.interfaces.DriversStatusInterface;
import ir.miritro.touch.driver.viewModel.interfaces.DrvExpCommitInterface;
import ir.miritro.touch.driver.viewModel.interfaces.HeatMapInterface;
import ir.miritro.touch.driver.viewModel.interfaces.SuggestedRouteInterface;
import ir.miritro.touch.driver.viewModel.interfaces.TripDataInterface;
import ir.miritro.touch.driver.viewModel.interfaces.TripDataListInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

/**
 * Receives the Google map through onMapReady after init calls getMapAsync; the FullCallback result
 * override is empty, because allowPermission hands PermissionManager its own anonymous callback.
 */
public class MainActivity extends AppCompatActivity implements OnMapReadyCallback, FullCallback {

    private static String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingShift)
    AVLoadingIndicatorView loadingShift;
    @BindView(R.id.jtbShift)
    JellyToggleButton jtbShift;
    @BindView(R.id.jtbBox)
    JellyToggleButton jtbBox;
    @BindView(R.id.jtbTraffic)
    JellyToggleButton jtbTraffic;
    @BindView(R.id.fbLocation)
    FloatingActionButton fbLocation;
    /**
     * Status sheet; configBottomSheet gives it a 65 dp peek, but onCreate then sets the peek to 0,
     * so it stays out of sight until llHandleBottomSheet expands it.
     */
    @BindView(R.id.bottomSheet)
    LinearLayout llBottomSheet;
    /**
     * Guide sheet filled by showGuide; btnGuide, the guide adapter's callback and the back button
     * expand or collapse it through behaviorGuide.
     */
    @BindView(R.id.bottomSheetGuide)
    LinearLayout llBottomSheetGuide;
    @BindView(R.id.tvLastUpdate)
    TextView tvLastUpdate;
    @BindView(R.id.tvLabelUpdate)
    TextView tvLabelUpdate;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.tvAccurancy)
    TextView tvAccurancy;
    @BindView(R.id.tvActiveUser)
    TextView tvActiveUser;
    /**
     * getDrvExpCommit1 casts this view's background to GradientDrawable and recolours it, so the
     * layout must give it a shape background or the cast throws and is only logged.
     */
    @BindView(R.id.rvInfo)
    RelativeLayout relInfo;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.llHandleBottomSheet)
    LinearLayout llHandleBottomSheet;
    @BindView(R.id.btnGuide)
    ImageView btnGuide;
    @BindView(R.id.tvConnectToServer)
    TextView tvConnectServer;
    @BindView(R.id.cvUpdate)
    CardView cvUpdate;
    /**
     * Hidden in init and shown only after a fade-in, either when getBannerApp succeeds or when a
     * messageBanner broadcast arrives.
     */
    @BindView(R.id.rvReminder)
    RelativeLayout rvReminder;
    @BindView(R.id.tvReminder)
    TextView tvReminder;
    /**
     * Unread-message badge: filled when the drawer opens and hidden again when it closes.
     */
    @BindView(R.id.rvCountMessage)
    RelativeLayout rvCountMessage;
    @BindView(R.id.tvCountMessage)
    TextView tvCountMessage;
    @BindView(R.id.imgPreferDes)
    ImageButton imgPreferDes;
    /**
     * Box panel, shown only when the driver-services reply has showBoxSection true.
     */
    @BindView(R.id.rvPanelBox)
    RelativeLayout rvPanelBox;
    /**
     * osmdroid map, set up by setupMapOsm only when typeMap selects OpenStreetMap; otherwise its
     * container stays hidden.
     */
    @BindView(R.id.mapOsm)
    MapView mapOsm;
    @BindView(R.id.llPanelBox)
    LinearLayout llPanelBox;
    @BindView(R.id.llGoogleMap)
    LinearLayout llGoogleMap;
    @BindView(R.id.llOpenStreet)
    LinearLayout llOpenStreet;
    @BindView(R.id.rvTraffic)
    RelativeLayout rvTraffic;
    @BindView(R.id.rvHome)
    RelativeLayout rvHome;
    @BindView(R.id.rvTripInProgress)
    RelativeLayout rvTripInProgress;
    @BindView(R.id.rvSetting)
    RelativeLayout rvSetting;
    @BindView(R.id.rvSupport)
    RelativeLayout rvSupport;
    @BindView(R.id.rvMessages)
    RelativeLayout rvMessages;
    @BindView(R.id.rvReport)
    RelativeLayout rvReport;
    @BindView(R.id.rvBooking)
    RelativeLayout rvBooking;
    @BindView(R.id.rvPaymentService)
    RelativeLayout rvPaymentService;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNameService)
    TextView tvService;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.llGuide)
    LinearLayout llGuide;
    @BindView(R.id.relGuide)
    RelativeLayout relGuide;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.imgDriver)
    CircleImageView imgDriver;
    @BindView(R.id.llAlarm)
    LinearLayout llAlarm;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rvIntroduceDriver)
    RelativeLayout rvIntroduceDriver;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    private SnackbarGen snackbar;
    /**
     * Picks the Google branch or the osmdroid branch in every map method; init sets it from the
     * stored typeMap value before any map is created.
     */
    private boolean isUseGoogleMap = true;
    private AppController appController;
    private GoogleMap googleMap;
    /**
     * Behavior of the status sheet; behaviorGuide drives the separate guide sheet, and both are
     * taken from views only after ButterKnife.bind has run.
     */
    private BottomSheetBehavior behavior;
    private BottomSheetBehavior behaviorGuide;
    private LoadingGen loadingGen;
    private DriverStatusViewModel driverStatusViewModel;
    private DriversStatusViewModel driversStatusViewModel;
    private DriversWorkStatusViewModel driversWorkStatusViewModel;
    private TripDataViewModel tripDataViewModel;
    private TripDataListViewModel tripDataListViewModel;
    /**
     * Null means the 30-second refresh is not running; startTimer schedules only when it is null,
     * and cancelTimer sets it back to null.
     */
    private Timer timer;
    private Intent intentService;
    /**
     * Filled from the current view texts in setTypeface, before the fonts are changed.
     */
    private String lastUpdate, accurancy, messageReminder, version;
    private int timePeriod = 30 * 1000;//30sec
    /**
     * First run comes 6 seconds after startTimerSuggested schedules it, then once per this period.
     */
    private int timePeriodSuggested = 4 * 60 * 1000;//4min
    /**
     * True until the first driver-status reply or failure; while it is true, getStatusDriver shows
     * the spinner in place of the shift toggle.
     */
    private boolean firstShift = true;
    private Context context;
    private Activity activity;
    private SocketIO socketIO;
    private IntentFilter intentFilter;
    private EventReceiver receiver;
    private HasBoxViewModel hasBoxViewModel;
    private AdBannerDriverViewModel adBannerDriverViewModel;
    private UserInstanceTokenViewModel userInstanceTokenViewModel;
    private UnreadMsgCntViewModel unreadMsgCntViewModel;
    private HeatMapViewModel heatMapViewModel;
    private GetAdBannerViewModel getAdBannerViewModel;
    private Timer timerSuggestRoute;
    /**
     * Google polygons drawn by drawRec; getSuggestedRoute removes each of them from the map before
     * drawing a new set.
     */
    private ArrayList<Polygon> arrayPolyline;
    private org.osmdroid.views.overlay.Polygon osmPolygon;
    private RecyclerView recyclerViewGuide;
    /**
     * Backing list shared with the guide adapter; showGuide clears and refills it in place and
     * passes it to adapter.setData again.
     */
    private List<SuggestedDesItemOutModel> arrayInfo;
    private DescriptionAdapter adapter;
    private TinyDb tinyDb;
    /**
     * Each dialog field keeps the last dialog of its kind so its own buttons can dismiss it and,
     * for most kinds, the next show can dismiss the old one first.
     */
    private AlertDialog dialogMessage = null;
    private AlertDialog dialogExit = null;
    private AlertDialog dialogInternet = null;
    private AlertDialog dialogGps = null;
    private AlertDialog dialogPermission = null;
    private AlertDialog dialogChat = null;
    private AlertDialog dialogMessageTerminate = null;
    private AlertDialog dialogPreferDes = null;
    private AlertDialog dialogMessageADS = null;
    /**
     * Points of the latest heat map reply; showHeatmap builds a new list on each call.
     */
    private ArrayList<LatLng> lstDataHeatmap = null;
    /**
     * Built on the first heat map reply with a ready Google map and reused afterwards; mOverlay is
     * the single tile overlay whose cache is cleared when the data changes.
     */
    private HeatmapTileProvider mProvider;
    private TileOverlay mOverlay;
    /**
     * The one vehicle marker on the Google map; addMarker removes it before adding a replacement.
     * markerOsm plays the same role on the osmdroid map.
     */
    private com.google.android.gms.maps.model.Marker marker = null;
    private Marker markerOsm = null;
    /**
     * Last reported position, read back from TinyDb in addMarker to work out the marker's bearing.
     */
    private Double prevLat = null;
    private Double prevLng = null;
    /**
     * Camera zoom for the Google map; zoomOSM is the osmdroid value used at setup and after
     * animated moves.
     */
    private int zoom = 13;
    private int zoomOSM = 14;
    private Typeface typefaceBold;
    private Typeface typeface;
    private DisplayImageOptions options;
    private AlarmManagerHeat alarmManagerHeat;
    private SupportMapFragment mapFragment;
    private MapController mMapController;
    /**
     * Holds every RxView click subscription made here and is cleared in onDestroy; it is created
     * at the end of init, so no subscription can be added before init has run.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * End-side drawer toggle; closeDrawer and onBackPressed ask it whether the drawer is open.
     */
    private EndDrawerToggle drawerToggleRight;
    /**
     * Shared location source whose isGetLocation status the location branches here compare with
     * LOCATION_EXIST, LOCATION_NULL or NO_PROVIDER.
     */
    private LocationUpdate locationUpdate;
    private List<Marker> lstMarker;
    /**
     * osmdroid my-location overlay; it is disabled in onPause and re-enabled in onResume, and it
     * stays null while Google maps is in use.
     */
    private MyLocationNewOverlay locationOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // osmdroid settings are loaded before setContentView so the MapView inflated from the
        // layout starts with them; onResume loads them again.
        Context ctx = getApplicationContext();
        Configuration.getInstance().load(ctx, PreferenceManager
                .getDefaultSharedPreferences(ctx));
        setContentView(R.layout.activity_main);
        context = this;

        // init must come first: it binds the views and creates compositeDisposable, and the drawer
        // wiring and the click listeners below need both.
        init();
        configDrawer();
        configBottomSheet();

        initBottomSheetGuide();

        // Replaces the 65 dp peek set in configBottomSheet, so the status sheet is hidden while
        // collapsed.
        setPeekHeight(0);

        //keep screen on
        BaseActivity.turnOnScreen(this);


        // Only recolours the toggle text, red for LEFT and green for RIGHT, the same colours
        // bindViewShift sets for not working and working.
        jtbShift.setOnStateChangeListener((v, state, jellyToggleButton) -> {

            if (state.equals(State.LEFT)) {
                jtbShift.setRightTextColor(ContextCompat.getColor(context, R.color.colorRedError));
                jtbShift.setLeftTextColor(ContextCompat.getColor(context, R.color.colorRedError));
            }

            if (state.equals(State.RIGHT)) {
                jtbShift.setRightTextColor(ContextCompat.getColor(context, R.color.colorGreen3));
                jtbShift.setLeftTextColor(ContextCompat.getColor(context, R.color.colorGreen3));
            }
        });

        compositeDisposable.add(RxView.clicks(jtbShift).subscribe(o -> {
            // The click has already flipped the toggle, so isWorking is the requested state; each
            // path that refuses the change flips it back with setCheckedImmediately(!isWorking).
            final boolean isWorking = jtbShift.isChecked();
            // Without location permission the toggle is reverted and the permission request
            // starts, and no server call is made.
            if (checkLocationPermission()) {

                if (locationUpdate != null) {
                    // 3: location can't be found (GPS off)
                    if (locationUpdate.isGetLocation() == Constant.NO_PROVIDER) {
                        jtbShift.setCheckedImmediately(!isWorking);
                        openDialogGps();

                    } else {
                        // Any status other than NO_PROVIDER, including the default-location case,
                        // lets the shift change go to the server.
                        setWorkStatusDriver(isWorking);
                    }
                }

            } else {
                jtbShift.setCheckedImmediately(!isWorking);
                allowPermission();
            }
        }));


        // Same colouring rule as the shift toggle.
        jtbBox.setOnStateChangeListener((v, state, jellyToggleButton) -> {
            if (state.equals(State.LEFT)) {
                jtbBox.setRightTextColor(ContextCompat.getColor(context, R.color.colorRedError));
                jtbBox.setLeftTextColor(ContextCompat.getColor(context, R.color.colorRedError));
            }

            if (state.equals(State.RIGHT)) {
                jtbBox.setRightTextColor(ContextCompat.getColor(context, R.color.colorGreen3));
                jtbBox.setLeftTextColor(ContextCompat.getColor(context, R.color.colorGreen3));
            }
        });


        compositeDisposable.add(RxView.clicks(jtbBox).subscribe(o -> {
            // Sends the toggle's new checked state; setHasBox reverts the toggle if the server or
            // the network refuses it.
            setHasBox(jtbBox.isChecked());
        }));

        compositeDisposable.add(RxView.clicks(fbLocation).subscribe(o -> {

            // With permission the camera animates to the current or default location; without it
            // the permission request runs instead.
            if (checkLocationPermission()) {

                goToCurrentLocation(true);
            } else {
                allowPermission();
            }
        }));

        compositeDisposable.add(RxView.clicks(imgPreferDes).subscribe(o -> {

            // Explains the preferred-destination option and offers to open PreferedTripActivity.
            showDialogPrefer();
        }));

        compositeDisposable.add(RxView.clicks(btnGuide).subscribe(o -> {
            // Collapses the guide sheet when it is expanded and expands it from any other state.
            if (behaviorGuide.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetCollapse();
            } else {
                bottomSheetExpand();
            }
        }));

        compositeDisposable.add(RxView.clicks(llHandleBottomSheet).subscribe(o -> {
            toggleBottomSheet();
        }));

        // These three requests run once per creation, unlike the status and service-type calls
        // that repeat from onResume and the timer.
        getBanner();
        getBannerApp();
        getDrvExpCommit1();
    }

    private void init() {
        // Resets per-instance state: no marker yet, and both timers null so startTimer and
        // startTimerSuggested will schedule.
        isUseGoogleMap = true;
        context = this;
        activity = this;
        firstShift = true;
        marker = null;
        timer = null;
        timerSuggestRoute = null;

        //init database
        tinyDb = AppController.getTinyDB();

        // Any stored value other than OPENSTREET_APP_STATUS, including a missing one, leaves
        // Google maps selected.
        if (tinyDb.getValueString("typeMap").equals(Constant.GOOGLE_APP_STATUS)) {
            isUseGoogleMap = true;
        } else if (tinyDb.getValueString("typeMap").equals(Constant.OPENSTREET_APP_STATUS)) {
            isUseGoogleMap = false;
        } else {
            isUseGoogleMap = true;
        }

        // Views are bound here, so every @BindView field is null before this line; the fragment
        // lookup and the guide RecyclerView lookup come after it.
        ButterKnife.bind(this);
        BaseActivity.configImageLoader();


        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The guide RecyclerView sits inside llGuide, so it is found through that view after
        // binding.
        recyclerViewGuide = llGuide.findViewById(R.id.recycleGuide);
        arrayInfo = new ArrayList<>();

        configAdapterGuide();

        // initialise runs before either map is set up because setupMapOsm, a few lines below,
        // already asks this object for the current location.
        locationUpdate = LocationUpdate.getInstance(getApplicationContext());
        locationUpdate.initialise();

        // The same Intent starts and stops LocationService in setWorkStatusDriver and bindView.
        intentService = new Intent(getApplicationContext(), LocationService.class);

        // The Google path waits for onMapReady; the osmdroid path is set up right away and hides
        // the Google container.
        if (isUseGoogleMap) {
            llGoogleMap.setVisibility(View.VISIBLE);
            llOpenStreet.setVisibility(View.GONE);
            mapFragment.getMapAsync(this);
        } else {
            setupMapOsm();
        }

        fbLocation.setBackgroundTintList(getResources().getColorStateList(android.R.color.white));

        // Raises the sheets and floating buttons above the map views so they stay visible and
        // touchable.
        llBottomSheet.bringToFront();
        llBottomSheetGuide.bringToFront();
        fbLocation.bringToFront();
        imgPreferDes.bringToFront();


        loadingGen = new LoadingGen(this, frmLoading);
        BaseActivity.setColorStatusBar(activity, R.color.colorPrimary);
        receiver = new EventReceiver();
        appController = (AppController) getApplicationContext();

        // These views stay hidden until server replies or the shift state decide to show them.
        rvCountMessage.setVisibility(View.GONE);
        rvReminder.setVisibility(View.GONE);
        imgPreferDes.setVisibility(View.GONE);
        rvPanelBox.setVisibility(View.GONE);

        // Driver photo options: the img_user placeholder covers loading, an empty URL and failure,
        // loading waits one second, and results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_user)
                .showImageForEmptyUri(R.drawable.img_user)
                .showImageOnFail(R.drawable.img_user)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();


        // Shows the spinner in place of the shift toggle until getStatusDriver gets its first
        // answer, and starts both toggles in the off state.
        startLoadigShift();
        bindViewShift(false);
        bindViewBox(false);


        tvLastUpdate.setSelected(true);
        tvName.setSelected(true);

        BaseActivity.configImageLoader();

        alarmManagerHeat = AlarmManagerHeat.getInstance(this);
        arrayPolyline = new ArrayList<>();


        // Created last; configDrawer and the listeners in onCreate run after init returns and add
        // their subscriptions here.
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * Runs from onPostCreate, after the layout exists. Four current view texts are copied into
     * fields, then the bold face is applied to every view under the decor view, and four text
     * views are switched back to the regular face; the regular pass must come after the bold one
     * or it would be overwritten.
     */
    public void setTypeface() {
        typefaceBold = Util.getTypefaceBold(context);
        typeface = Util.getTypeface(context);

        lastUpdate = tvLastUpdate.getText().toString();
        accurancy = tvAccurancy.getText().toString();
        messageReminder = tvReminder.getText().toString();
        version = tvVersion.getText().toString();
        Util.setFont((ViewGroup) getWindow().getDecorView(), typefaceBold);
        tvLastUpdate.setTypeface(typeface);
        tvReminder.setTypeface(typeface);
        tvLabelUpdate.setTypeface(typeface);
        tvUpdate.setTypeface(typeface);
    }


    /**
     * Sets up the end-side drawer toggle when the layout has a DrawerLayout, then wires the drawer
     * rows and fills the drawer header from TinyDb.
     */
    public void configDrawer() {

        if (drawerLayout != null) {
            // Opening the drawer fetches the unread-message count for the badge; closing it hides
            // the badge again.
            drawerToggleRight = new EndDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name, new OnDrawerListener() {
                @Override
                public void onOpenDrawer() {
                    setUnreadMessage();
                }

                @Override
                public void onCloseDrawer() {
                    rvCountMessage.setVisibility(View.GONE);

                }
            });
            drawerLayout.addDrawerListener(drawerToggleRight);

            // syncState aligns the toggle indicator with whether the drawer is currently open.
            drawerToggleRight.syncState();
        }

        clickDrawer();
        bindViewDrawer();
    }

    /**
     * Each drawer row closes the drawer and then opens its screen; the in-progress row instead
     * asks the server for current trips.
     */
    public void clickDrawer() {
        compositeDisposable.add(RxView.clicks(rvHome).subscribe(o -> {
            closeDrawer();
        }));
        compositeDisposable.add(RxView.clicks(rvTripInProgress).subscribe(o -> {

            closeDrawer();
            getListTripData();
        }));
        compositeDisposable.add(RxView.clicks(rvReport).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, ReportActivity.class));
        }));
        compositeDisposable.add(RxView.clicks(rvMessages).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, MessageActivity.class));
        }));
        compositeDisposable.add(RxView.clicks(rvIntroduceDriver).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, UserIntroduceActivity.class));
        }));
        compositeDisposable.add(RxView.clicks(rvSetting).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, SettingActivity.class));
        }));
        compositeDisposable.add(RxView.clicks(rvSupport).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, SupportActivity.class));
        }));
        compositeDisposable.add(RxView.clicks(rvBooking).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, BookingActivity.class));
        }));
        compositeDisposable.add(RxView.clicks(rvPaymentService).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, PaymentServiceActivity.class));
        }));

    }

    /**
     * Closes the drawer only if the toggle reports it open, so a call with the drawer closed does
     * nothing.
     */
    public void closeDrawer() {
        if (drawerToggleRight.isOpenDrawer())
            drawerToggleRight.closeDrawer();
    }


    /**
     * Fills the drawer from stored values: the booking and traffic rows follow their flags, and
     * rating, name, service, version and photo come from TinyDb or the package.
     */
    public void bindViewDrawer() {

        if (tinyDb.getValueBoolean("marketEnabled")) {
            rvBooking.setVisibility(View.VISIBLE);
        } else {
            rvBooking.setVisibility(View.GONE);
        }

        // A missing score shows as 0.00.
        float score = 0.0f;
        if (!tinyDb.getValueString("score").equals("")) {

            score = Float.valueOf(tinyDb.getValueString("score"));
        }

        // Locale.US forces a dot separator and two decimals, so a stored 4.5 becomes 4.50 before
        // it is passed through Util.convertNumberEnTofa.
        String str = String.format(Locale.US, "%.2f", score);
        tvRate.setText(Util.convertNumberEnTofa(str));
        tvName.setText(tinyDb.getValueString("nameDriver"));
        tvService.setText(Util.convertNumberEnTofa(tinyDb.getValueString("activeCar")));
        // Failures in the version lookup and in image loading are swallowed, leaving the layout
        // text or the placeholder image.
        try {
            tvVersion.setText(Util.convertNumberEnTofa(Util.getVersionName(context)));

        } catch (Exception e) {
        }

        try {
            ImageLoader.getInstance().displayImage(tinyDb.getValueString("imageDriver"), imgDriver, options);

        } catch (Exception e) {
        }

        if (tinyDb.getValueBoolean("trafficEnabled")) {
            rvTraffic.setVisibility(View.VISIBLE);
        } else {
            rvTraffic.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the guide sheet behavior; the callback methods are empty, so only the click handlers,
     * the adapter callback and user drags change its state.
     */
    public void initBottomSheetGuide() {
        behaviorGuide = BottomSheetBehavior.from(llBottomSheetGuide);
        behaviorGuide.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * Binds the status sheet behavior with a 65 dp peek, which onCreate replaces with 0 right
     * after.
     */
    public void configBottomSheet() {
        behavior = BottomSheetBehavior.from(llBottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        int peek = Util.dpToPx(context, 65);
        behavior.setPeekHeight(peek);
    }

    private void displayBottomSheet() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void closeBottomSheet() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Converts dp to pixels before setting the peek; setWorkStatusDriver also calls it with 0 when
     * the request fails.
     */
    private void setPeekHeight(int heightDp) {
        int peek = Util.dpToPx(context, heightDp);
        behavior.setPeekHeight(peek);
    }

    /**
     * Expands the status sheet from any non-expanded state and collapses it only from expanded.
     */
    public void toggleBottomSheet() {
        if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    private void bottomSheetExpand() {
        behaviorGuide.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void bottomSheetCollapse() {
        behaviorGuide.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Shows or hides the full-screen loading frame through LoadingGen; the network methods show it
     * before a request and hide it in their callbacks.
     */
    private void showLoading(boolean isShow) {
        if (isShow)
            loadingGen.showLoading();
        else
            loadingGen.hideLoading();
    }

    /**
     * Swaps the shift toggle for the spinner; stopLoadingShift reverses the swap.
     */
    void startLoadigShift() {
        loadingShift.setVisibility(View.VISIBLE);
        jtbShift.setVisibility(View.GONE);
        loadingShift.show();
    }

    void stopLoadingShift() {
        jtbShift.setVisibility(View.VISIBLE);
        loadingShift.hide();
    }

    /**
     * Moves the camera with animation. Google does it in one update at zoom 13; osmdroid pans at
     * once and starts a one-second zoom to 14 after a one-second delay. Exceptions are logged.
     */
    private void goToLocationWithAnimation(double lat, double lng) {
        try {

            if (isUseGoogleMap) {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom);
                if (googleMap != null)
                    googleMap.animateCamera(update);
            } else {

                new Handler().postDelayed(() -> mMapController.zoomTo(zoomOSM, 1000L), 1000L);
                mMapController.animateTo(new GeoPoint(lat, lng));
            }


        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Jumps the camera without animation; on osmdroid only the centre changes and the zoom stays
     * where it is.
     */
    private void goToLocation(double lat, double lng) {


        try {

            if (isUseGoogleMap) {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom);
                if (googleMap != null) {
                    googleMap.moveCamera(update);
                }
            } else {
                mMapController.setCenter(new GeoPoint(lat, lng));
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    // location status: 5 found, 4 use default location, 3 can't find location (GPS off)
    private void goToCurrentLocation(boolean status) {

        // status true asks for an animated move and false for an instant one; for NO_PROVIDER an
        // animated request does not move the camera at all.
        if (locationUpdate != null) {
            if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {

                Location location = locationUpdate.getCurrentLocation();
                if (!status) {

                    goToLocation(location.getLatitude(), location.getLongitude());
                } else {

                    goToLocationWithAnimation(location.getLatitude(), location.getLongitude());
                }

            } else if (locationUpdate.isGetLocation() == Constant.LOCATION_NULL) {
                if (!status) {

                    goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
                } else {

                    goToLocationWithAnimation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
                }


            } else if (locationUpdate.isGetLocation() == Constant.NO_PROVIDER) {
                if (!status) {

                    goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
                }
                // The GPS dialog opens for NO_PROVIDER whichever value status has.
                openDialogGps();
            }


        }

    }

    /**
     * Draws the single vehicle marker at the given point, using the motorbike icon when
     * ServicePaik is stored true. With a stored previous position the marker is flat, centred and
     * rotated by the bearing from that position to the new one; without one it is a plain marker
     * with no rotation. bindView, its caller here, saves the new point only after this call. Any
     * exception, including an unreadable stored number, is swallowed.
     */
    private void addMarker(double lat, double lng) {
        int icon;
        try {


            if (tinyDb.getValueBoolean("ServicePaik")) {
                icon = R.drawable.ic_motor_head;
            } else {
                icon = R.drawable.ic_car_head;
            }

            String prvLatString = Util.getValueNotNull(tinyDb.getValueString("PrevLat"));
            String prvLngString = Util.getValueNotNull(tinyDb.getValueString("PrevLon"));

            // Both stored strings must be non-empty; otherwise the plain marker branch below is
            // used.
            if (!prvLatString.equals("") && !prvLngString.equals("")) {

                prevLat = Double.valueOf(prvLatString);
                prevLng = Double.valueOf(prvLngString);

                // The two Location objects exist only for bearingTo. Example: from 35.0,51.0 to
                // 35.0,51.1 the bearing is about 90 degrees, so the icon is turned to face east.
                Location locationA = new Location("network");

                locationA.setLatitude(prevLat);
                locationA.setLongitude(prevLng);

                Location locationB = new Location("network");

                locationB.setLatitude(lat);
                locationB.setLongitude(lng);

                // rotate the marker toward the direction of movement
                float rotation = locationA.bearingTo(locationB);

                if (isUseGoogleMap) {
                    if (googleMap != null) {
                        if (marker != null) {
                            marker.remove();
                        }
                        // Anchor 0.5,0.5 turns the icon about its centre, and flat keeps it lying
                        // on the map when the map is rotated or tilted.
                        marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromResource(icon)).anchor(0.5f, 0.5f).rotation(rotation).flat(true));
                    }

                } else {
                    if (markerOsm != null) {
                        markerOsm.remove(mapOsm);
                    }
                    // osmdroid markers are overlays, so the old one is taken off the map and the
                    // new one added to getOverlays; postInvalidate then asks for a redraw.
                    markerOsm = new Marker(mapOsm);
                    markerOsm.setPosition(new GeoPoint(lat, lng));
                    markerOsm.setIcon(getResources().getDrawable(icon));
                    markerOsm.setRotation(rotation);
                    markerOsm.setFlat(true);
                    markerOsm.setAnchor(0.5f, 0.5f);
                    // A null info window keeps a tap on the vehicle marker from opening a bubble.
                    markerOsm.setInfoWindow(null);

                    mapOsm.getOverlays().add(markerOsm);
                    mapOsm.postInvalidate();
                }


            } else {

                if (isUseGoogleMap) {
                    if (googleMap != null) {
                        if (marker != null)
                            marker.remove();

                        LatLng latLng = new LatLng(lat, lng);
                        marker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(icon)));

                    }
                } else {
                    if (markerOsm != null) {
                        markerOsm.remove(mapOsm);
                    }
                    markerOsm = new Marker(mapOsm);
                    markerOsm.setPosition(new GeoPoint(lat, lng));
                    markerOsm.setIcon(getResources().getDrawable(icon));
                    mapOsm.getOverlays().add(markerOsm);
                    mapOsm.postInvalidate();
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Below Android 6.0 permissions are granted at install, so true is returned; from 6.0 on both
     * coarse and fine location must be granted.
     */
    public boolean checkLocationPermission() {
        boolean isGranted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranted = PermissionUtils.isGranted(context, PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION);
            return isGranted;
        }

        return isGranted;
    }

    /**
     * Requests coarse and fine location through PermissionManager. If the user has refused before,
     * askAgain shows an explaining dialog whose buttons answer the library's prompt with true or
     * false. The result counts as granted only when both denied lists are empty; then the camera
     * animates to the current fix if there is one, and the Google map gets the location dot with
     * its button hidden and traffic on.
     */
    public void allowPermission() {


        PermissionManager.Builder()
                .permission(PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION)
                .askAgain(true)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(UserResponse response) {

                        dialogPermission = BaseDialog.showMessageDialog(MainActivity.this, R.drawable.ic_circle_error, getString(R.string.str_message_permission_gps), getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        response.result(true);
                                        dialogPermission.dismiss();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        response.result(false);
                                        dialogPermission.dismiss();
                                    }
                                });



                    }
                })
                .callback(new FullCallback() {
                    @Override
                    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied,
                                       ArrayList<PermissionEnum> permissionsDeniedForever,
                                       ArrayList<PermissionEnum> permissionsAsked) {


                        // Any entry in either denied list sets the flag to false; the loop bodies
                        // never read the entry itself.
                        boolean allPermissionsGranted = true;

                        for (PermissionEnum pe : permissionsDenied) {
                            allPermissionsGranted = false;
                        }

                        for (PermissionEnum pe : permissionsDeniedForever) {

                            allPermissionsGranted = false;
                        }


                        if (allPermissionsGranted) {

                            if (locationUpdate != null) {
                                if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {

                                    Location location = locationUpdate.getCurrentLocation();
                                    goToLocationWithAnimation(location.getLatitude(), location.getLongitude());
                                } else if (locationUpdate.isGetLocation() == Constant.LOCATION_NULL) {

                                } else if (locationUpdate.isGetLocation() == Constant.NO_PROVIDER) {

                                }

                                // setMyLocationEnabled needs the permission at call time, so it is
                                // checked again before the map is touched.
                                if (checkLocationPermission()) {

                                    if (googleMap != null) {
                                        googleMap.setMyLocationEnabled(true);
                                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                                        googleMap.setTrafficEnabled(true);
                                    }
                                }
                            }
                        }
                    }
                })
                .ask(this);
    }

    /**
     * Sends the requested shift state to the server. On success the toggle is held at that state
     * and LocationService, the stored shiftWork flag, the preferred-destination button and the
     * heat alarm all follow it; two seconds later the status is read again. A refusal, a failure
     * or a missing connection flips the toggle back, and an unauthorized reply logs out.
     */
    private void setWorkStatusDriver(final boolean isWorking) {
        // A new SnackbarGen on each call shows errors in the current coordinator layout.
        snackbar = new SnackbarGen(context, coordinatorLayout);

        if (NetworkUtil.isInternetConnected(context)) {
            showLoading(true);
            driversWorkStatusViewModel = new DriversWorkStatusViewModel(activity);
            driversWorkStatusViewModel.driverRequestInput(isWorking, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult outputModelResult) {

                    if (outputModelResult != null) {
                        showLoading(false);
                        if (!outputModelResult.getUnauthorized()) {
                            if (outputModelResult.getSuccess()) {
                                jtbShift.setCheckedImmediately(isWorking);
                                if (isWorking) {
                                    // ContextCompat.startForegroundService calls
                                    // startForegroundService on Android 8.0 and later and
                                    // startService on older versions.
                                    ContextCompat.startForegroundService(activity, intentService);
                                    tinyDb.saveValueBoolean("shiftWork", true);
                                    showPrefer(true);
                                    alarmManagerHeat.triggerAlarmManager();


                                } else {
                                    stopService(intentService);
                                    tinyDb.saveValueBoolean("shiftWork", false);
                                    showPrefer(false);

                                    alarmManagerHeat.stopAlarmManager();
                                }

                                // Re-reads the status two seconds later so bindView redraws the
                                // toggle, marker and status text from the server's reply.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getStatusDriver();
                                    }
                                }, 2000);

                            } else {
                                // The server's refusal message is shown and the toggle goes back
                                // to its earlier state.
                                snackbar.showSnackError(outputModelResult.getMessage(), "", 0, false);
                                jtbShift.setCheckedImmediately(!isWorking);
                            }
                        } else {

                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    showLoading(false);
                    try {
                        ErrorHandling errorHandling = new ErrorHandling();
                        snackbar.showSnackError(errorHandling.failureMessage(context, error), "", 0, false);

                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                    // Failure also sets the status sheet's peek to 0.
                    setPeekHeight(0);
                    jtbShift.setCheckedImmediately(!isWorking);
                }
            });
        } else {
            // No connection: nothing is sent, the toggle reverts, and a dialog with one dismiss
            // button explains why.
            jtbShift.setCheckedImmediately(!isWorking);
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInternet.dismiss();
                }
            });
        }


    }

    /**
     * get status driver
     */
    private void getStatusDriver() {
        // Fetches the driver's status and passes a successful reply to bindView; it runs two
        // seconds after a shift change and on every 30-second tick. The spinner appears only while
        // firstShift is true, and the first reply or failure clears that flag, so later refreshes
        // run without it.
        snackbar = new SnackbarGen(context, coordinatorLayout);
        if (firstShift) {
            startLoadigShift();
        }
        driverStatusViewModel = new DriverStatusViewModel(activity);
        driverStatusViewModel.driverRequestInput(new DriverStatusInterface() {
            @Override
            public void onSuccess(DriverStatusOutputModelResult outputModelResult) {

                if (outputModelResult != null) {

                    if (firstShift) {
                        stopLoadingShift();
                        firstShift = false;
                    }
                    // An unauthorized reply logs out; an authorized but unsuccessful reply changes
                    // nothing.
                    if (!outputModelResult.getUnauthorized()) {
                        if (outputModelResult.getSuccess()) {

                            bindView(outputModelResult);
                        }
                    } else {

                        Util.logout(activity);
                    }


                }
            }

            @Override
            public void onFailure(String message) {
                if (firstShift) {
                    stopLoadingShift();
                    firstShift = false;
                }
            }
        });
    }


    /**
     * Loads the single current trip and opens its follow screen, after storing tripId and
     * namePassenger in TinyDb and calling Util.setStatusTrip(true).
     */
    private void getTripData() {
        if (NetworkUtil.isInternetConnected(context)) {
            showLoading(true);
            snackbar = new SnackbarGen(context, coordinatorLayout);
            tripDataViewModel = new TripDataViewModel(activity);
            tripDataViewModel.input(new TripDataInterface() {
                @Override
                public void onSuccess(TripDataOutputModel modelResult) {
                    if (modelResult != null) {
                        showLoading(false);
                        if (!modelResult.isUnauthorized()) {
                            if (modelResult.isSuccess()) {
                                tinyDb.saveValueString("tripId", String.valueOf(modelResult.getValue().getTripId()));
                                tinyDb.saveValueString("namePassenger", modelResult.getValue().getPassengerFullName());
                                Util.setStatusTrip(true);
                                Intent intent;
                                String serviceType = "";
                                if (modelResult.getValue().getTripDataSettingsModel() != null) {
                                    serviceType = modelResult.getValue().getTripDataSettingsModel().getServiceType();
                                }
                                // Only the PUBLIC_CODE_SERVICE_PAYK_MOTORY service type opens
                                // TripFollowBikeDeliveryActivity; any other type, a missing type
                                // or no settings object opens TripFollowActivity.
                                if (!Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY.equals(serviceType)) {
                                    intent = new Intent(activity, TripFollowActivity.class);
                                } else {
                                    intent = new Intent(activity, TripFollowBikeDeliveryActivity.class);
                                }
                                Bundle b = new Bundle();
                                // The whole reply travels as a Serializable extra under the key
                                // tripData.
                                b.putSerializable("tripData", modelResult);
                                intent.putExtras(b);
                                startActivity(intent);
                            } else {

                                snackbar.showSnackError(modelResult.getMessage(), "", 0, false);
                            }
                        } else {

                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    showLoading(false);
                    try {
                        ErrorHandling errorHandling = new ErrorHandling();
                        snackbar.showSnackError(errorHandling.failureMessage(context, error), "", 0, false);

                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            });
        } else {

            showLoading(false);
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInternet.dismiss();
                }
            });
        }
    }


    /**
     * get trips in progress
     */
    private void getListTripData() {
        // Fetches trips in progress when the drawer row is tapped and branches on how many come
        // back; without a connection it does nothing.
        if (NetworkUtil.isInternetConnected(context)) {
            showLoading(true);
            snackbar = new SnackbarGen(context, coordinatorLayout);
            tripDataListViewModel = new TripDataListViewModel(activity);

            tripDataListViewModel.input(new TripDataListInterface() {
                @Override
                public void onSuccess(TripDataOutputModel modelResult) {
                    showLoading(false);
                    if (modelResult != null) {
                        if (!modelResult.isUnauthorized()) {
                            if (modelResult.isSuccess()) {
                                if (modelResult.getValues() != null) {
                                    // Exactly one trip: its id and passenger are stored and the
                                    // matching follow screen opens, as in getTripData.
                                    if (modelResult.getValues().size() == 1) {
                                        tinyDb.saveValueString("tripId", String.valueOf(modelResult.getValues().get(0).getTripId()));
                                        tinyDb.saveValueString("namePassenger", modelResult.getValues().get(0).getPassengerFullName());
                                        Util.setStatusTrip(true);
                                        Intent intent;

                                        String serviceType = "";
                                        if (modelResult.getValues().get(0).getTripDataSettingsModel() != null) {
                                            serviceType = modelResult.getValues().get(0).getTripDataSettingsModel().getServiceType();
                                        }
                                        if (!Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY.equals(serviceType)) {
                                            intent = new Intent(activity, TripFollowActivity.class);
                                        } else {
                                            intent = new Intent(activity, TripFollowBikeDeliveryActivity.class);
                                        }
                                        Bundle b = new Bundle();
                                        b.putSerializable("tripData", modelResult);
                                        intent.putExtras(b);
                                        startActivity(intent);


                                    } else if (modelResult.getValues().size() > 1) {
                                        // Several trips: the list screen receives the whole reply,
                                        // with isLoadServer set to false.
                                        Intent intent = new Intent(activity, TripFollowListActivity.class);
                                        Bundle b = new Bundle();
                                        b.putSerializable("tripData", modelResult);
                                        b.putBoolean("isLoadServer", false);
                                        intent.putExtras(b);
                                        startActivity(intent);
                                    } else {
                                        // An empty list and a null list both show the same no-trip
                                        // message.
                                        snackbar.showSnackError(activity.getString(R.string.str_message_triping), "", 0, false);
                                    }
                                } else {
                                    snackbar.showSnackError(activity.getString(R.string.str_message_triping), "", 0, false);
                                }
                            } else {
                                snackbar.showSnackError(modelResult.getMessage(), "", 0, false);
                            }
                        } else {

                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    showLoading(false);
                }
            });
        }
    }


    /**
     * Sends the token through UserInstanceTokenViewModel and only logs the outcome; no view or
     * stored value changes.
     */
    private void sendTokenOneSignal(String token) {

        userInstanceTokenViewModel = new UserInstanceTokenViewModel();
        userInstanceTokenViewModel.input(token, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult modelResult) {

                if (modelResult != null) {
                    Log.i(TAG, "success oneSignal");
                } else {
                    Log.e(TAG, "failed oneSignal");
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, error.toString());
            }
        });
    }


    /**
     * On a successful reply opens BannerActivity with the reply as the bannerData extra; failures
     * and unsuccessful replies are ignored.
     */
    private void getBanner() {
        adBannerDriverViewModel = new AdBannerDriverViewModel(activity);
        adBannerDriverViewModel.input(new AdBannerDriverInterface() {
            @Override
            public void onSuccess(AdBannerDriverOutputModelResult modelResult) {
                if (modelResult != null) {
                    if (modelResult.isSuccess()) {
                        Intent intent = new Intent(MainActivity.this, BannerActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("bannerData", modelResult);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Reads the unread count from the reply's string value: a positive count fills and shows the
     * badge, and zero or less hides it. A value that is not a number throws inside the try and
     * leaves the badge as it was.
     */
    private void setUnreadMessage() {

        ViewModelInterface viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult model) {
                if (model != null) {
                    try {
                        int count = Integer.valueOf(model.getValueStr());
                        System.out.println("count " + String.valueOf(count));
                        if (count > 0) {
                            tvCountMessage.setText(Util.convertNumberEnTofa(String.valueOf(count)));
                            rvCountMessage.setVisibility(View.VISIBLE);
                        } else {
                            rvCountMessage.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        };

        unreadMsgCntViewModel = new UnreadMsgCntViewModel(MainActivity.this);
        unreadMsgCntViewModel.input(viewModelInterface);
    }

    /**
     * Shows the reminder strip when the reply succeeds and hides it when it does not; unauthorized
     * replies and failures leave it as it is.
     */
    private void getBannerApp() {
        getAdBannerViewModel = new GetAdBannerViewModel(activity);
        getAdBannerViewModel.input(new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult model) {
                if (model != null) {
                    if (!model.getUnauthorized()) {
                        if (model.getSuccess()) {
                            // The fade runs to alpha 1 over 500 ms; the strip becomes visible and
                            // gets its text only in onAnimationEnd, after that half second.
                            rvReminder.animate()
                                    .alpha(1.0f)
                                    .setDuration(500)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);

                                            rvReminder.setVisibility(View.VISIBLE);
                                            tvReminder.setVisibility(View.VISIBLE);
                                            tvReminder.setText(Util.getValueNotNull(model.getValueStr()));
                                        }
                                    });
                        } else {
                            rvReminder.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Requests heat map points and passes a successful, authorized reply to showHeatmap.
     */
    private void getHeatMap() {
        heatMapViewModel = new HeatMapViewModel(activity);
        heatMapViewModel.input(new HeatMapInterface() {
            @Override
            public void onSuccess(HeatMapOutputModelResult modelResult) {
                if (modelResult != null) {
                    if (!modelResult.isUnauthorized()) {
                        if (modelResult.isSuccess()) {
                            showHeatmap(modelResult);

                        }
                    }

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });


    }

    /**
     * get status driver service type
     */
    private void getDriversServiceType() {
        // Called on each onResume; a successful reply goes to bindViewBox, which also decides
        // whether the suggested-route timer starts.
        driversStatusViewModel = new DriversStatusViewModel(activity);
        driversStatusViewModel.driverRequestInput(new DriversStatusInterface() {
            @Override
            public void onSuccess(DriversStatusOutputModelResult modelResult) {
                if (modelResult != null && modelResult.getSuccess()) {
                    bindViewBox(modelResult);

                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Sends the box state to the server as the string true or false. The click has already flipped
     * jtbBox, so success keeps hasBox, and a refusal, a failure or no connection flips it back.
     */
    private void setHasBox(boolean isTake) {
        snackbar = new SnackbarGen(context, coordinatorLayout);
        final boolean hasBox = isTake;
        String hasBoxStr = "false";
        if (hasBox) {
            hasBoxStr = "true";
        }
        if (NetworkUtil.isInternetConnected(context)) {
            showLoading(true);
            hasBoxViewModel = new HasBoxViewModel(this);
            hasBoxViewModel.input(hasBoxStr, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult modelResult) {
                    if (modelResult != null) {
                        showLoading(false);
                        if (modelResult.getSuccess()) {
                            jtbBox.setCheckedImmediately(hasBox);
                        } else {

                            snackbar.showSnackError(modelResult.getMessage(), "", 0, false);
                            jtbBox.setCheckedImmediately(!hasBox);
                        }

                    }
                }

                @Override
                public void onFailure(String error) {

                    jtbBox.setCheckedImmediately(!hasBox);
                    showLoading(false);
                    try {
                        ErrorHandling errorHandling = new ErrorHandling();
                        snackbar.showSnackError(errorHandling.failureMessage(context, error), "", 0, false);

                    } catch (Exception e) {

                    }
                }
            });
        } else {
            jtbBox.setCheckedImmediately(!hasBox);
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInternet.dismiss();
                }
            });
        }
    }

    /**
     * Shows an information strip: on success its background takes the colour string from the reply
     * and its text the reply message, and otherwise it is hidden. A colour Color.parseColor cannot
     * read, or a background that is not a GradientDrawable, is caught and logged.
     */
    private void getDrvExpCommit1() {

        DrvExpCommitViewModel drvExpCommitViewModel = new DrvExpCommitViewModel(activity);

        drvExpCommitViewModel.input(new DrvExpCommitInterface() {
            @Override
            public void onSuccess(DrvExpCommitOutputModelResult modelResult) {

                if (modelResult != null) {
                    try {
                        Log.e(TAG, modelResult.getMessage());

                        if (modelResult.isSuccess()) {
                            System.out.println(modelResult.getValue().getMsg());
                            GradientDrawable gd = (GradientDrawable) relInfo.getBackground();
                            gd.setColor(Color.parseColor(modelResult.getValue().getColor()));
                            relInfo.setVisibility(View.VISIBLE);

                            tvInfo.setText(Util.convertNumberEnTofa(modelResult.getValue().getMsg()));
                        } else {

                            relInfo.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Runs on the suggested-route timer. With a real fix it sends the coordinates; a successful
     * reply first clears the previous polygons, then either fills the guide and draws each area or
     * hides the guide when the reply has no result. Without a real fix it hides the guide and
     * clears the polygons at once, and the outer try logs any exception.
     */
    private void getSuggestedRoute() {
        try {
            if (locationUpdate != null) {

                SuggestedRouteInModelTrip suggestedRouteInModelTrip = new SuggestedRouteInModelTrip();
                // Only LOCATION_EXIST sends a request; LOCATION_NULL and NO_PROVIDER take the
                // clearing branch below.
                if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {

                    suggestedRouteInModelTrip.setLatitude(locationUpdate.getCurrentLocation().getLatitude());
                    suggestedRouteInModelTrip.setLongitude(locationUpdate.getCurrentLocation().getLongitude());


                    SuggestedRouteInModel suggestedRouteInModel = new SuggestedRouteInModel();

                    suggestedRouteInModel.setTrip(suggestedRouteInModelTrip);

                    SuggestedRouteViewModel suggestedRouteViewModel = new SuggestedRouteViewModel(activity);

                    suggestedRouteViewModel.input(suggestedRouteInModel, new SuggestedRouteInterface() {
                        @Override
                        public void onSuccess(SuggestedRouteResultModel modelResult) {


                            if (modelResult != null) {
                                try {

                                    if (modelResult.getSuccess()) {


                                        // Old polygons are removed before the result flag is
                                        // checked, so a reply with no result leaves no areas on
                                        // the map.
                                        if (isUseGoogleMap) {
                                            if (arrayPolyline.size() != 0) {
                                                for (int i = 0; i < arrayPolyline.size(); i++) {
                                                    arrayPolyline.get(i).remove();
                                                }
                                            }
                                        } else {

                                            if (osmPolygon != null) {
                                                mapOsm.getOverlayManager().remove(osmPolygon);
                                            }
                                        }


                                        if (modelResult.isResult()) {

                                            List<SuggestedListItemOutModel> list = modelResult.getValue().getList();

                                            // The guide list is shown before any polygon is drawn;
                                            // an exception while drawing is caught by the
                                            // surrounding try.
                                            showGuide(modelResult.getValue().getDes());
                                            for (int i = 0; i < list.size(); i++) {

                                                drawRec(list.get(i));
                                            }

                                        } else {

                                            relGuide.setVisibility(View.GONE);

                                        }

                                    } else {
                                        Log.e(TAG, "error route");
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());

                                }
                            }


                        }

                        @Override
                        public void onFailure(String error) {
                            Log.e(TAG, error);
                        }
                    });
                } else {
                    relGuide.setVisibility(View.GONE);

                    if (isUseGoogleMap) {
                        if (arrayPolyline.size() != 0) {
                            for (int i = 0; i < arrayPolyline.size(); i++) {
                                arrayPolyline.get(i).remove();
                            }
                        }
                    } else {

                        if (osmPolygon != null) {
                            mapOsm.getOverlayManager().remove(osmPolygon);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Adds one suggested area as a filled Google polygon and records it in arrayPolyline for later
     * removal; while googleMap is still null nothing is drawn.
     */
    private void drawRec(SuggestedListItemOutModel suggestedListItemOutModel) {
        try {
            // Prefixes an alpha byte to the server colour, so FF0000 becomes #A6FF0000, which
            // Color.parseColor reads as ARGB; a string it cannot parse throws and is logged.
            String color = "#A6" + suggestedListItemOutModel.getColor();
            if (isUseGoogleMap) {

                if (googleMap != null) {

                    PolygonOptions vintagePolygonOptions = new PolygonOptions();
                    vintagePolygonOptions.strokeColor(Color.parseColor(color));
                    vintagePolygonOptions.fillColor(Color.parseColor(color));
                    // Stroke width 0 leaves only the translucent fill visible.
                    vintagePolygonOptions.strokeWidth(0);
                    for (int j = 0; j < suggestedListItemOutModel.getPolygon().size(); j++) {
                        vintagePolygonOptions
                                .add(new LatLng(suggestedListItemOutModel.getPolygon().get(j).getLat(),
                                        suggestedListItemOutModel.getPolygon().get(j).getLng()));
                    }
                    Polygon vintagePolygon = googleMap.addPolygon(vintagePolygonOptions);
                    arrayPolyline.add(vintagePolygon);
                }


            }


        } catch (Exception e) {

            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Copies into arrayInfo only entries whose info text is non-empty, shows the guide card and
     * hands the list to the adapter. An empty input still shows the card with an empty list; an
     * entry with null info throws and is logged, leaving arrayInfo partly filled.
     */
    private void showGuide(List<SuggestedDesItemOutModel> list) {
        try {

            arrayInfo.clear();

            for (int i = 0; i < list.size(); i++) {
                SuggestedDesItemOutModel item = new SuggestedDesItemOutModel();
                if (list.get(i).getInfo().length() != 0) {
                    item = list.get(i);
                    arrayInfo.add(item);
                }
            }
            relGuide.setVisibility(View.VISIBLE);
            adapter.setData(arrayInfo);

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private void configAdapterGuide() {

        // The adapter's callback collapses the guide sheet when it is expanded; the adapter starts
        // with the empty arrayInfo that showGuide fills later.
        adapter = new DescriptionAdapter(activity, () -> {
            if (behaviorGuide.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetCollapse();
            }
        });

        adapter.setData(arrayInfo);
        recyclerViewGuide.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewGuide.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerViewGuide.setAdapter(adapter);
    }


    /**
     * Reads the shared SocketIO connection state and mirrors it in the server status text; it runs
     * on resume and on each timer tick, while broadcasts update the text in between.
     */
    private void checkSocket() {
        socketIO = SocketIO.getInstance(context);

        if (!socketIO.isConnected()) {

            bindViewConnectServer(false);
        } else {
            bindViewConnectServer(true);
        }

    }

    /**
     * Applies a successful status reply: the shift toggle and LocationService follow the status
     * code, then the accuracy, last update time, service-selection text and vehicle marker are
     * refreshed.
     */
    private void bindView(DriverStatusOutputModelResult outputModelResult) {
        // 00210001: on shift, 00210003: off shift
        if (outputModelResult.getUserStatus_val().equals(Constant.PUBLIC_CODE_SHIFT_WORK_ON)) {
            bindViewShift(true);
            showPrefer(true);

            // The service starts only if it is not already running, so each 30-second refresh
            // during a shift does not start it again.
            if (!Util.isMyServiceRunning(LocationService.class, activity)) {
                ContextCompat.startForegroundService(activity, intentService);
            }
        } else if (outputModelResult.getUserStatus_val().equals(Constant.PUBLIC_CODE_SHIF_WORK_OFF)) {

            // Off shift stops LocationService and hides the preferred-destination button; a code
            // that matches neither branch changes none of this.
            bindViewShift(false);
            stopService(intentService);
            showPrefer(false);
        }

        bindViewAccurancy();
        tvLastUpdate.setText(Util.convertNumberEnTofa(Util.getValueNotNull(outputModelResult.getLastUpdTime())));

        // The text colour follows the boolean flag, while the text itself is the server's own
        // string.
        if (Util.getValueNotNullBoolean(outputModelResult.getActiveOnServiceSelection_val())) {
            tvActiveUser.setTextColor(ContextCompat.getColor(context, R.color.colorGreen2));
        } else {
            tvActiveUser.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        }

        tvActiveUser.setText(Util.getValueNotNull(outputModelResult.getIsActiveOnServiceSelection()));

        // The marker is drawn before the new point is saved as PrevLat and PrevLon, so addMarker
        // works out the bearing from the previous report to this one.
        if (outputModelResult.getLat() != null && outputModelResult.getLon() != null) {
            addMarker(outputModelResult.getLat(), outputModelResult.getLon());

            try {
                tinyDb.saveValueString("PrevLat", String.valueOf(outputModelResult.getLat()));
                tinyDb.saveValueString("PrevLon", String.valueOf(outputModelResult.getLon()));
            } catch (Exception e) {
            }

        }
    }


    /**
     * Shows connected in green or disconnected in red, with colours resolved through
     * AppController.mContext.
     */
    private void bindViewConnectServer(boolean isConnect) {
        if (isConnect) {
            tvConnectServer.setText(getString(R.string.str_connect));
            tvConnectServer.setTextColor(ContextCompat.getColor(AppController.mContext, R.color.colorGreen2));

        } else {
            tvConnectServer.setText(getString(R.string.str_disconnect));

            tvConnectServer.setTextColor(ContextCompat.getColor(AppController.mContext, R.color.colorRed));
        }
    }

    /**
     * Does nothing unless a real fix exists.
     */
    private void bindViewAccurancy() {
        if (locationUpdate != null)
            if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {
                Location location = locationUpdate.getCurrentLocation();
                String strAccuracity = String.format(Locale.US, "%.0f", location.getAccuracy());

                // The accuracy is rounded first, so 12.6 m formats as 13 and parses to 13, and the
                // bands compare whole metres; a value that rounds to 0 matches no band and keeps
                // the previous colour.
                int acc = Integer.valueOf(strAccuracity);
                // Bands: 1–50 m is green, 51–99 m is orange and 100 m or more is red. The number is
                // then shown with the metre suffix after digit conversion.
                if (acc > 0 && acc <= 50) {
                    tvAccurancy.setTextColor(ContextCompat.getColor(context, R.color.colorGreen2));
                } else if (acc > 50 && acc < 100) {
                    tvAccurancy.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
                } else if (acc >= 100) {
                    tvAccurancy.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                }


                tvAccurancy.setText(Util.convertNumberEnTofa(strAccuracity) + getString(R.string.str_m));
            }
    }

    /**
     * Sets the shift toggle and its text colour together: green when working and red when not.
     */
    private void bindViewShift(boolean isWorking) {
        if (isWorking) {

            jtbShift.setCheckedImmediately(true);

            jtbShift.setRightTextColor(ContextCompat.getColor(context, R.color.colorGreen3));
            jtbShift.setLeftTextColor(ContextCompat.getColor(context, R.color.colorGreen3));
        } else {
            jtbShift.setCheckedImmediately(false);
            jtbShift.setRightTextColor(ContextCompat.getColor(context, R.color.colorRedError));
            jtbShift.setLeftTextColor(ContextCompat.getColor(context, R.color.colorRedError));

        }
    }

    /**
     * Sets the box toggle and its text colour together, with the same green and red rule.
     */
    private void bindViewBox(boolean hasBox) {
        if (hasBox) {

            jtbBox.setCheckedImmediately(true);

            jtbBox.setRightTextColor(ContextCompat.getColor(context, R.color.colorGreen3));
            jtbBox.setLeftTextColor(ContextCompat.getColor(context, R.color.colorGreen3));
        } else {
            jtbBox.setCheckedImmediately(false);
            jtbBox.setRightTextColor(ContextCompat.getColor(context, R.color.colorRedError));
            jtbBox.setLeftTextColor(ContextCompat.getColor(context, R.color.colorRedError));

        }
    }

    /**
     * Applies the driver's service list: any PUBLIC_CODE_SERVICE_PAYK_MOTORY entry stores
     * ServicePaik true and hides booking, and with none ServicePaik is stored false and the
     * suggested-route timer starts. The box panel then follows showBoxSection, and jtbBox follows
     * delBoxStatus.
     */
    private void bindViewBox(DriversStatusOutputModelResult outputModelResult) {

        String[] args = outputModelResult.getServiceType();
        boolean isBike = false;
        for (String item : args) {


            if (item.equals(Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY)) {
                isBike = true;
                tinyDb.saveValueBoolean("ServicePaik", true);
                rvBooking.setVisibility(View.GONE);

            }

        }
        // startTimerSuggested does nothing while its timer exists, so calling it on every resume
        // schedules only once until onPause cancels it.
        if (!isBike) {
            tinyDb.saveValueBoolean("ServicePaik", false);
            startTimerSuggested();

        }

        if (Util.getValueNotNullBoolean(outputModelResult.getShowBoxSection())) {

            rvPanelBox.setVisibility(View.VISIBLE);
        } else {
            rvPanelBox.setVisibility(View.GONE);
        }
        // Unlike bindViewBox(boolean), this sets only the toggle state and leaves the text colour
        // as it is.
        jtbBox.setCheckedImmediately(Util.getValueNotNullBoolean(outputModelResult.getDelBoxStatus()));

    }

    /**
     * Shows one GPS prompt at a time: OK just closes it, and the settings button opens the GPS
     * settings through NetworkUtil and then closes it.
     */
    private void openDialogGps() {


        if (dialogGps != null)
            dialogGps.dismiss();
        dialogGps = BaseDialog.showMessageDialog(MainActivity.this, R.drawable.ic_circle_error, getString(R.string.str_message_enable_gps), getString(R.string.str_ok), getString(R.string.str_setting), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogGps.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtil.openSettingGps(activity);
                dialogGps.dismiss();
            }
        });
    }

    /**
     * Shows a server message with a single acknowledge button, replacing any earlier one.
     */
    private void showDialogMessage(String msg) {


        if (dialogMessage != null)
            dialogMessage.dismiss();
        dialogMessage = BaseDialog.showMessageDialog(MainActivity.this, R.drawable.ic_circle_info, msg, getString(R.string.str_undrestand), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogMessage.dismiss();
            }
        });
    }

    /**
     * Exit confirmation for the back button; OK finishes this activity and then calls
     * Util.finishAllActivity.
     */
    private void showDialogMessage() {


        if (dialogExit != null)
            dialogExit.dismiss();
        dialogExit = BaseDialog.showMessageDialog(MainActivity.this, R.drawable.ic_circle_info, getString(R.string.str_message_exit_app), getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogExit.dismiss();
                finish();
                Util.finishAllActivity();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogExit.dismiss();
            }
        });
    }

    /**
     * Shows the incoming chat text under the stored namePassenger; the reply button opens
     * ChatActivity, and the receiver closes any earlier chat dialog before calling this.
     */
    private void showDialogChatMessage(String msg) {

        dialogChat = BaseDialog.showChatDialog(MainActivity.this, tinyDb.getValueString("namePassenger")
                , msg, getString(R.string.str_response), getString(R.string.str_cancel_change_path), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogChat.dismiss();
                        Intent intent = new Intent(activity, ChatActivity.class);

                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogChat.dismiss();
                    }
                });
    }

    /**
     * Shows a trip-cancellation notice, replacing any earlier one.
     */
    private void showDialogMessageTerminate(String msg) {

        if (dialogMessageTerminate != null)
            dialogMessageTerminate.dismiss();
        dialogMessageTerminate = BaseDialog.showMessageDialog(MainActivity.this, R.drawable.ic_circle_error, msg, getString(R.string.str_undrestand), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogMessageTerminate.dismiss();
            }
        });
    }

    /**
     * Builds the message from the fixed explanation plus a second part formatted with the stored
     * PreferdTime, passed through Util.getValueNotNull first; OK opens PreferedTripActivity.
     */
    private void showDialogPrefer() {
        final StringBuilder stringBuilder = new StringBuilder();
        String messagePart1 = getString(R.string.str_message_prefer_des);
        String time = Util.getValueNotNull(tinyDb.getValueString("PreferdTime"));
        String messagePart2 = String.format(getString(R.string.str_message_tree_time_reguest), time);

        stringBuilder.append(messagePart1).append(messagePart2);
        if (dialogPreferDes != null)
            dialogPreferDes.dismiss();
        dialogPreferDes = BaseDialog.showMessageDialog(MainActivity.this, R.drawable.ic_circle_info, stringBuilder.toString(), getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogPreferDes.dismiss();
                Intent intent = new Intent(MainActivity.this, PreferedTripActivity.class);

                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogPreferDes.dismiss();
            }
        });
    }

    /**
     * Shows a titled advertisement message with an acknowledge button, replacing any earlier one.
     */
    private void showDialogADS(String title, String msg) {


        if (dialogMessageADS != null)
            dialogMessageADS.dismiss();
        dialogMessageADS = BaseDialog.showMessageDialogWithTitle(MainActivity.this, title, msg, getString(R.string.str_undrestand), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogMessageADS.dismiss();
            }
        });
    }


    /**
     * Schedules the status refresh at a fixed rate: the first run comes after 10 ms, then one
     * every timePeriod (30 s). Each tick re-reads driver status and socket state and, when a real
     * fix exists, re-centres the camera on it; the null check keeps a second resume from creating
     * a second timer.
     */
    private void startTimer() {
        try {
            if (timer == null) {
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    private void refresh() {

                        getStatusDriver();
                        checkSocket();
                        if (locationUpdate != null) {
                            if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {
                                try {
                                    Location location = locationUpdate.getCurrentLocation();
                                    if (isUseGoogleMap) {
                                        // The Google camera is animated to the current zoom value;
                                        // the osmdroid branch reuses goToLocationWithAnimation.
                                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                                                .zoom(zoom) // changes zoom in the map.
                                                .build();

                                        if (googleMap != null) {
                                            googleMap.animateCamera(CameraUpdateFactory
                                                    .newCameraPosition(cameraPosition));
                                        }
                                    } else {
                                        goToLocationWithAnimation(location.getLatitude(), location.getLongitude());
                                    }

                                } catch (Exception e) {
                                    Log.e(TAG, e.toString());
                                }
                            }

                        }

                    }

                    @Override
                    public void run() {
                        // A TimerTask runs on the timer's own background thread, so the work is
                        // posted to the UI thread, where views and maps may be touched.
                        MainActivity.this.runOnUiThread(this::refresh);

                    }
                }, 10, timePeriod);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Schedules getSuggestedRoute first after 6000 ms and then every timePeriodSuggested (240000
     * ms), posting each run to the UI thread as startTimer does.
     */
    private void startTimerSuggested() {
        try {
            if (timerSuggestRoute == null) {
                timerSuggestRoute = new Timer();
                timerSuggestRoute.scheduleAtFixedRate(new TimerTask() {

                    private void refresh() {
                        getSuggestedRoute();
                    }

                    @Override
                    public void run() {
                        MainActivity.this.runOnUiThread(this::refresh);

                    }
                }, 1000 * 6, timePeriodSuggested);
            }

        } catch (Exception e) {

            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Clears the app's current-activity reference only if it still points to this activity, so a
     * screen that has since registered itself keeps its entry.
     */
    private void clearReferences() {
        Activity currActivity = appController.getCurrentActivity();

        if (this.equals(currActivity))
            appController.setCurrentActivity(null);
    }


    /**
     * Turns the reply's points into LatLngs. The first call with a ready Google map builds the
     * tile provider (radius 20, opacity 0.7) and adds one overlay, and later calls swap the data
     * and clear the overlay's tile cache so the tiles are redrawn. Before onMapReady, and on
     * osmdroid, the points are kept but not drawn.
     */
    private void showHeatmap(HeatMapOutputModelResult heatMapOutputModelResult) {
        HeatMapOutModel[] heatMapOutModel = heatMapOutputModelResult.getValue();

        lstDataHeatmap = new ArrayList<>();
        for (HeatMapOutModel item : heatMapOutModel) {
            lstDataHeatmap.add(new LatLng(item.getLt(), item.getLg()));
        }

        if (googleMap != null) {
            if (mProvider == null) {
                mProvider = new HeatmapTileProvider.Builder().data(lstDataHeatmap).build();
                mProvider.setGradient(HeatmapTileProvider.DEFAULT_GRADIENT);
                mProvider.setRadius(20);
                mProvider.setOpacity(0.7);
                mOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mProvider));
            } else {
                mProvider.setData(lstDataHeatmap);
                mOverlay.clearTileCache();
            }
        }

    }


    /**
     * Shows the osmdroid container, turns off the built-in zoom buttons, allows multi-touch and
     * network tiles, limits zoom to 1 through 21, uses the HIKEBIKEMAP tiles at zoom 14, centres
     * the map and adds the my-location overlay.
     */
    private void setupMapOsm() {

        llGoogleMap.setVisibility(View.GONE);
        llOpenStreet.setVisibility(View.VISIBLE);

        mapOsm.setBuiltInZoomControls(false);
        mapOsm.setUseDataConnection(true); //allows loading tiles over the network
        mapOsm.setMultiTouchControls(true);
        mapOsm.setMinZoomLevel(1.0);
        mapOsm.setMaxZoomLevel(21.0);


        mapOsm.setTileSource(TileSourceFactory.HIKEBIKEMAP);

        mMapController = (MapController) mapOsm.getController();
        mMapController.setZoom(zoomOSM);

        // Without permission the request starts and the map shows the default coordinates in the
        // meantime.
        if (checkLocationPermission()) {

            goToCurrentLocation(false);
        } else {

            allowPermission();
            goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
        }
        enableLocationOsm();

    }

    /**
     * Adds a my-location overlay drawn with the img_blue_location bitmap; if that resource fails
     * to decode, the overlay is enabled but never added to the map.
     */
    private void enableLocationOsm() {
        locationOverlay = new MyLocationNewOverlay(mapOsm);
        locationOverlay.enableMyLocation();
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_blue_location);

        if (b != null) {
            locationOverlay.setPersonIcon(b);

            // The hotspot at the horizontal centre and bottom edge puts the icon's bottom tip on
            // the location.
            locationOverlay.setPersonHotspot(b.getWidth() / 2, b.getHeight());
            mapOsm.getOverlays().add(locationOverlay);
            locationOverlay.setDirectionArrow(b, b);
        }

    }


    /**
     * The preferred-destination button is visible only when preferenceEnable is stored true and
     * show is true.
     */
    private void showPrefer(boolean show) {


        if (tinyDb.getValueBoolean("preferenceEnable")) {
            if (show) {

                imgPreferDes.setVisibility(View.VISIBLE);
            } else {
                imgPreferDes.setVisibility(View.GONE);
            }
        } else {
            imgPreferDes.setVisibility(View.GONE);
        }
    }

    /**
     * A cancelled Timer cannot take new tasks, so the field is set to null to let startTimer build
     * a new one on the next resume; purge drops the cancelled tasks from its queue.
     */
    private void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Same cancel, purge and null sequence for the suggested-route timer.
     */
    private void cancelTimerSuggestedRoute() {
        try {
            if (timerSuggestRoute != null) {
                timerSuggestRoute.cancel();
                timerSuggestRoute.purge();
                timerSuggestRoute = null;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Subscribes the EventReceiver to socket state, location, message, cancellation and banner
     * actions. It runs from each onResume and is paired with unregisterReceiver in onPause, so the
     * receiver only hears broadcasts while this screen is in front.
     */
    private void registerMyReceiver() {
        try {
            intentFilter = new IntentFilter();
            intentFilter.addAction("reconnect");
            intentFilter.addAction("reconnectAttempt");
            intentFilter.addAction("disconnect");
            intentFilter.addAction("error");
            intentFilter.addAction("connect");
            intentFilter.addAction("location");


            intentFilter.addAction("newMessageServer");
            intentFilter.addAction("newMessage");
            intentFilter.addAction("cancelTrip");
            intentFilter.addAction("cancelTripServer");
            intentFilter.addAction("messageBanner");
            intentFilter.addAction("newAdsServer");
            if (Build.VERSION.SDK_INT >= 33) {
                // 0x4: Context.RECEIVER_NOT_EXPORTED, only broadcasts from this app are delivered
                registerReceiver(receiver, intentFilter, 0x4);
            } else {
                registerReceiver(receiver, intentFilter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.printStackTrace();
        }
    }


    /**
     * Fonts are applied here, after onCreate has built the layout.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTypeface();
    }

    /**
     * Restarts what onPause stops: the status timer, osmdroid location tracking and the receiver.
     * It also re-reads the service type, which may restart the suggested-route timer.
     */
    @Override
    public void onResume() {
        super.onResume();

        Context ctx = getApplicationContext();
        Configuration.getInstance().load(ctx, PreferenceManager
                .getDefaultSharedPreferences(ctx));
        startTimer();
        if (locationOverlay != null && !locationOverlay.isMyLocationEnabled())
            locationOverlay.enableMyLocation();


        // The reply decides whether startTimerSuggested runs for this resume.
        getDriversServiceType();

        try {
            // Registers this screen with Util and AppController and refreshes the connection text;
            // a failure here is swallowed so the rest of onResume still runs.
            Util.addActivity(this);
            checkSocket();
            appController.setCurrentActivity(this);
        } catch (Exception e) {
        }


        try {
            registerMyReceiver();
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        try {

            // The vehicle label is refreshed from activeCar on each resume, not only when the
            // drawer is first filled.
            tvService.setText(Util.convertNumberEnTofa(tinyDb.getValueString("activeCar")));
        } catch (Exception e) {
        }

    }


    /**
     * Stops both timers, drops the current-activity reference, pauses osmdroid location and
     * unregisters the receiver; an exception in one step skips the steps after it and is logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            cancelTimer();
            cancelTimerSuggestedRoute();
            clearReferences();
            if (locationOverlay != null)
                locationOverlay.disableMyLocation();
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Back closes the drawer first, then collapses an expanded guide sheet, and only then asks
     * whether to leave the app.
     */
    @Override
    public void onBackPressed() {

        if (drawerToggleRight.isOpenDrawer()) {
            drawerToggleRight.closeDrawer();
        } else if (behaviorGuide.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behaviorGuide.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {

            showDialogMessage();
        }
    }

    /**
     * Stores the map for all the Google branches. With permission it turns on traffic and the
     * location dot without the default button and jumps to the current location; without it, it
     * starts the permission request and shows the default coordinates.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;

        if (checkLocationPermission()) {
            if (googleMap != null) {
                googleMap.setTrafficEnabled(true);
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);

                goToCurrentLocation(false);
            }
        } else {

            allowPermission();
            goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
        }


    }

    /**
     * Clearing the disposable ends every RxView click subscription made in onCreate and
     * clickDrawer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (compositeDisposable != null)
                compositeDisposable.clear();
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    /**
     * Forwards the system result to PermissionManager so the callbacks given in allowPermission
     * run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Required by FullCallback; the handling that acts on the result is the anonymous callback in
     * allowPermission.
     */
    @Override
    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {

    }

    /**
     * Wraps the base context with the locale from LocaleManagerMew so resources load in the chosen
     * language from the start.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManagerMew.getInstance().setLocale(newBase));
    }


    /**
     * Each action is checked in its own if, so every intent is tested against every branch, and
     * any exception is logged.
     */
    class EventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // Four socket-trouble actions all show disconnected; only connect shows connected.
                if (intent.getAction().equals("reconnect") || intent.getAction().equals("disconnect") || intent.getAction().equals("error") || intent.getAction().equals("reconnectAttempt")) {
                    bindViewConnectServer(false);
                }

                if (intent.getAction().equals("connect")) {
                    bindViewConnectServer(true);
                }

                // A location broadcast only refreshes the accuracy label.
                if (intent.getAction().equals("location")) {

                    bindViewAccurancy();
                }

                if (intent.getAction().equals("newMessageServer")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String message = bundle.getString("newMessageServer");

                        showDialogMessage(message);
                    }
                }

                // Closes any open chat dialog before showing the new message and plays the chat
                // sound.
                if (intent.getAction().equals("newMessage")) {
                    Bundle bundle = intent.getExtras();


                    // The extra under the key newMessage must be a ChatMessage for this cast to
                    // succeed.
                    ChatMessage chatMessage = (ChatMessage) bundle.getSerializable("newMessage");


                    if (dialogChat != null)
                        dialogChat.dismiss();
                    showDialogChatMessage(chatMessage.getMsg());
                    Util.playSound(Constant.TYPE_SOUND_CHAT);
                }

                // Passenger and server cancellations show different texts but play the same cancel
                // sound.
                if (intent.getAction().equals("cancelTrip")) {


                    showDialogMessageTerminate(getString(R.string.str_message_cancel_by_passenger));

                    Util.playSound(Constant.TYPE_SOUND_CANCEL);
                } else if (intent.getAction().equals("cancelTripServer")) {

                    showDialogMessageTerminate(getString(R.string.str_message_cancel_by_passenger_by_server));
                    Util.playSound(Constant.TYPE_SOUND_CANCEL);
                }

                // Ads read the body from the newMessageServer key and the title from tileMessage.
                if (intent.getAction().equals("newAdsServer")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String message = bundle.getString("newMessageServer");
                        String title = bundle.getString("tileMessage");
                        showDialogADS(title, message);
                    }
                }

                // Same fade-in as getBannerApp, with the text taken from the newBanner extra.
                if (intent.getAction().equals("messageBanner")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String banner = bundle.getString("newBanner");

                        rvReminder.animate()
                                .alpha(1.0f)
                                .setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);

                                        rvReminder.setVisibility(View.VISIBLE);
                                        tvReminder.setVisibility(View.VISIBLE);
                                        tvReminder.setText(Util.getValueNotNull(banner));
                                    }
                                });


                    }
                }

            } catch (Exception e) {

                Log.e(TAG, e.toString());
            }
        }
    }


}
