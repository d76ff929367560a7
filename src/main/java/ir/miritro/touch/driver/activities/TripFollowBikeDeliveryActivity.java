/*
 * Runs the driver's screen for an active bike delivery. It shows the trip's origin and destination
 * on either a Google map or an osmdroid map, lets the driver confirm pickup and then delivery, and
 * offers calls, external routing, cancellation, a service change and the invoice. Trip data
 * arrives as a serialized intent extra and is bound into the views once the chosen map is ready.
 * From then on the single string statusTrip decides which step the main button, routing and
 * description dialog act on. Server calls go through view models and CheckDeliveryStatus, whose
 * callbacks update views, show snackbars or log the driver out. onResume starts the camera-follow
 * timer, the location service and the broadcast receiver, and onPause cancels the timer and
 * unregisters the receiver.
 */
package ir.miritro.touch.driver.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.transition.ChangeBounds;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.InvoiceOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.helper.model.TripModel;
import ir.miritro.touch.driver.interfac.OnDrawerListener;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.model.StatusModel;
import ir.miritro.touch.driver.services.LocationService;
import ir.miritro.touch.driver.services.LocationUpdate;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.CheckDeliveryStatus;
import ir.miritro.touch.driver.utiles.EndDrawerToggle;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;
import ir.miritro.touch.driver.viewModel.CancelRequestViewModel;
import ir.miritro.touch.driver.viewModel.GetOpenTripRedirectViewModel;
import ir.miritro.touch.driver.viewModel.InvoiceViewModel;
import ir.miritro.touch.driver.viewModel.SetRedirectStatusViewModel;
import ir.miritro.touch.driver.viewModel.UnreadMsgCntViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.InvoiceInterface;
import ir.miritro.touch.driver.viewModel.interfaces.StatusInterface;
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
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

/**
 * Acts as its own OnMapReadyCallback, so getMapAsync in init hands the Google map back to
 * onMapReady. The FullCallback result method is left empty; permission outcomes are handled by the
 * anonymous callback built in allowPermission.
 */
public class TripFollowBikeDeliveryActivity extends AppCompatActivity implements OnMapReadyCallback,
        FullCallback {

    private static String TAG = TripFollowBikeDeliveryActivity.class.getSimpleName();

    // Value of Context.RECEIVER_NOT_EXPORTED, available from API level 33
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;
    private static final int API_LEVEL_RECEIVER_EXPORT_FLAGS = 33;

    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.rvExpand)
    RelativeLayout rvExpand;

    @BindView(R.id.rvInfoTrip)
    RelativeLayout rvInfoTrip;

    @BindView(R.id.rvInvoice)
    RelativeLayout rvInvoice;

    @BindView(R.id.rvTrip)
    RelativeLayout rvTrip;

    @BindView(R.id.rvTripInProgress)
    RelativeLayout rvTripInProgress;

    @BindView(R.id.rvReport)
    RelativeLayout rvReport;

    @BindView(R.id.rvIntroduceDriver)
    RelativeLayout rvIntroduce;

    @BindView(R.id.rvMessages)
    RelativeLayout rvMessage;

    @BindView(R.id.rvSetting)
    RelativeLayout rvSetting;

    @BindView(R.id.rvSupport)
    RelativeLayout rvSupport;

    @BindView(R.id.rvBooking)
    RelativeLayout rvBooking;

    @BindView(R.id.rvHome)
    RelativeLayout rvHome;

    @BindView(R.id.rvTraffic)
    RelativeLayout rvTraffic;

    @BindView(R.id.imgSupport)
    ImageView imgSupport;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.rvCountMessage)
    RelativeLayout rvCountMessage;

    @BindView(R.id.tvCountMessage)
    TextView tvCountMessage;

    @BindView(R.id.tvOrigin)
    TextView tvOrgin;

    @BindView(R.id.tvDisposal)
    TextView tvDisposal;

    @BindView(R.id.tvDestination)
    TextView tvDestination;

    @BindView(R.id.tvTripId)
    TextView tvTripId;

    @BindView(R.id.tvRate)
    TextView tvRate;

    @BindView(R.id.imgDriver)
    CircleImageView imgDriver;

    @BindView(R.id.fbLocation)
    FloatingActionButton fbLocation;

    @BindView(R.id.btnTrip)
    Button btnTrip;

    @BindView(R.id.clRouting)
    ConstraintLayout clRouting;

    @BindView(R.id.llDescription)
    LinearLayout llDescription;

    @BindView(R.id.tvRouting)
    TextView tvRouting;

    @BindView(R.id.llCall)
    LinearLayout llCall;

    @BindView(R.id.linearCall)
    LinearLayout linearCall;

    @BindView(R.id.llCancel)
    LinearLayout llCancel;

    @BindView(R.id.tvService)
    TextView tvService;

    @BindView(R.id.llService)
    LinearLayout llService;

    @BindView(R.id.btnInvoice)
    Button btnInvoice;

    @BindView(R.id.loadingInvoice)
    AVLoadingIndicatorView loadingInvoice;

    @BindView(R.id.tvCall)
    TextView tvCall;

    @BindView(R.id.loadingTrip)
    AVLoadingIndicatorView loadingTrip;

    @BindView(R.id.expandableLayout)
    ExpandableLinearLayout expandable;

    @BindView(R.id.jtbTraffic)
    JellyToggleButton jtbTraffic;

    @BindView(R.id.llGoogleMap)
    LinearLayout llGoogleMap;

    @BindView(R.id.llOpenStreet)
    LinearLayout llOpenStreet;

    /**
     * Used only when the stored map type selects OpenStreetMap; on the Google path its container
     * is hidden and the SupportMapFragment is used instead.
     */
    @BindView(R.id.mapOsm)
    MapView mapOsm;
    /**
     * Stays null on the Google path, because only setupMapOsm reaches enableLocationOsm; onResume
     * and onPause check for null before toggling it.
     */
    private MyLocationNewOverlay locationOverlay;

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * These three are not bound by ButterKnife. init looks them up inside linearCall after
     * binding, so they are null before init has run.
     */
    private TextView llItemSender, llItemReciver, llItemClose;

    private Activity activity;
    private AppController appController;
    private Context context;
    /**
     * Starts empty, so every status comparison fails and the main button, routing and description
     * dialog do nothing until bindView copies the trip's status here. receiveDispatch later moves
     * it to the in-transit value.
     */
    private String statusTrip = "";
    /**
     * Holds every RxView click subscription in the screen. init creates it before onCreate and
     * configDrawer subscribe into it, and onDestroy clears it.
     */
    private CompositeDisposable compositeDisposable;
    private UnreadMsgCntViewModel unreadMsgCntViewModel;
    private Typeface typeface;
    private Typeface typefaceBold;
    /**
     * Non-null means the follow task is scheduled. startTimer checks this to avoid a second
     * schedule, and onPause resets it to null so the next onResume can create a fresh Timer.
     */
    private Timer timer;
    private EndDrawerToggle drawerToggleRight;
    private CancelRequestViewModel cancelRequestViewModel;
    private GetOpenTripRedirectViewModel redirectViewModel;
    private InvoiceViewModel invoiceViewModel;
    private SetRedirectStatusViewModel redirectStatusViewModel;
    private CheckDeliveryStatus checkDeliveryStatus;

    /**
     * Filled from the "tripData" extra in init. It stays null when the intent carries no extras,
     * in which case setupMapOsm skips bindView.
     */
    private TripDataOutputModel tripDataOutputModel;
    private TripEventReceiver receiver;
    /**
     * Set by bindView from the model's trip id. The cancel, pickup, delivery, redirect and invoice
     * requests all send this value.
     */
    private String tripId;
    private Intent intentService;
    private Bundle bundle;
    private TinyDb tinyDb;

    private SnackbarGen snackbar;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    /**
     * Each dialog reference is kept so its own click listeners can dismiss it, and so most open
     * methods can dismiss the previous instance before showing a new one rather than stacking
     * copies.
     */
    private AlertDialog dialogPermission = null;
    private AlertDialog dialogGps = null;
    private AlertDialog dialogDescription = null;
    private AlertDialog dialogCancel = null;
    private AlertDialog dialogInternet = null;
    private AlertDialog dialogReceiveDispatch = null;
    private AlertDialog dialogDeliveryDispatch = null;
    private AlertDialog dialogService = null;
    private AlertDialog dialogMessage = null;
    private AlertDialog dialogMessageTerminate = null;
    private AlertDialog dialogMessageADS = null;

    private LoadingGen loadingGen;
    /**
     * Assigned by initBottomSheet at the end of init; bottomSheetExpand and bottomSheetCollapse
     * drive it.
     */
    private BottomSheetBehavior behavior;
    private LocationUpdate locationUpdate;
    private MarkerOptions options;
    /**
     * Google markers returned by addMarker. bindView's map-loaded callback reads them to build the
     * bounds that fit both trip points on screen.
     */
    private List<Marker> markers;
    private DisplayImageOptions imageOptions;
    /**
     * Shared zoom level for camera moves on both maps, for the follow timer and for the initial
     * osmdroid zoom.
     */
    private int zoom = 17;
    private MapController mapController;
    /**
     * The osmdroid counterpart of markers, read by boundMap to compute the span and center.
     */
    private List<org.osmdroid.views.overlay.Marker> markersOsm;
    /**
     * Chosen in init from the stored "typeMap" value. Any value other than the OpenStreetMap
     * constant, including an empty one, keeps the Google map.
     */
    private boolean isGoogleMap = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getApplicationContext();
        // osmdroid's configuration is loaded from the default shared preferences before
        // setContentView, so the MapView in the layout is inflated with it already in place.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        setContentView(R.layout.activity_trip_follow_bike_delivery);

        // init must run first: it binds the views and creates compositeDisposable, which every
        // subscription below adds to.
        init();

        setTypeface();
        // Runs after init because it subscribes the drawer items into compositeDisposable and
        // reads tinyDb for the driver's name, score and image.
        configDrawer();

        // "00040002": parcel still to be picked up at the origin, "00040005": on the way to the receiver
        compositeDisposable.add(RxView.clicks(btnTrip)
                .subscribe(v -> {
                    // Any other status, including the empty value held before bindView runs, makes
                    // this click do nothing.
                    if (statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START)) {
                        openDialogReceiveDispatch();
                    } else if (statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIPING)) {
                        openDialogDeliveryDispatch();
                    }
                }));

        compositeDisposable.add(RxView.clicks(fbLocation)
                .subscribe(v -> {
                    // With permission granted, the camera animates to the current fix. Without it,
                    // the permission request starts, and its callback later moves the camera
                    // without animation once access is given.
                    if (checkLocationPermission()) {
                        goToCurrentLocation(true);
                    } else {
                        allowPermission();
                    }
                }));

        compositeDisposable.add(RxView.clicks(llDescription)
                .subscribe(v -> {
                    // The dialog shows sender details before pickup and receiver details after,
                    // chosen from statusTrip when it opens.
                    openDialogDescription();
                }));

        compositeDisposable.add(RxView.clicks(llCancel)
                .subscribe(v -> {
                    openDialogCancelTrip();
                }));

        compositeDisposable.add(RxView.clicks(llCall)
                .subscribe(v -> {
                    // The expanded sheet lists the sender, receiver and close items below; each of
                    // them collapses the sheet again after acting.
                    bottomSheetExpand();
                }));

        compositeDisposable.add(RxView.clicks(llItemSender)
                .subscribe(v -> {
                    // The phone number is read from tripDataOutputModel at click time. openCall
                    // shows a snackbar instead of dialing when the number is empty.
                    openCall(tripDataOutputModel.getValue().getSenderPhone());
                    bottomSheetCollapse();
                }));

        compositeDisposable.add(RxView.clicks(llItemReciver)
                .subscribe(v -> {
                    openCall(tripDataOutputModel.getValue().getReciverPhone());
                    bottomSheetCollapse();
                }));

        compositeDisposable.add(RxView.clicks(llItemClose)
                .subscribe(v -> {
                    bottomSheetCollapse();
                }));

        compositeDisposable.add(RxView.clicks(clRouting)
                .subscribe(v -> {
                    // routing hands the origin or destination coordinates, chosen by statusTrip,
                    // to an external map app.
                    routing();
                }));

        compositeDisposable.add(RxView.clicks(llService)
                .subscribe(v -> {
                    openDialogService();
                }));

        compositeDisposable.add(RxView.clicks(btnInvoice)
                .subscribe(v -> {
                    // Fetches the invoice for the current tripId. startAnim widens this button
                    // after a successful delivery.
                    getInvoiceTrip(tripId);
                }));

        compositeDisposable.add(RxView.clicks(rvExpand)
                .subscribe(v -> {
                    // Toggles the panel over 500 ms; the listener below rotates rvExpand in step
                    // with it.
                    expandable.toggle(500, new AccelerateDecelerateInterpolator());

                }));

        compositeDisposable.add(RxView.clicks(imgSupport)
                .subscribe(v -> {
                    // The support number comes from the "support" value in tinyDb; an empty value
                    // leads to openCall's snackbar.
                    openCall(tinyDb.getValueString("support"));
                }));

        // The arrow starts at 180 degrees. onPreOpen animates 0 to 180 and onPreClose 180 to 0, so
        // it rests at 180 after opening and at 0 after closing.
        rvExpand.setRotation(180);
        expandable.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {
                createRotateAnimator(rvExpand, 0f, 180f).start();
            }

            @Override
            public void onPreClose() {
                createRotateAnimator(rvExpand, 180f, 0f).start();
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {

            }
        });
    }

    private void init() {
        // Reset to the Google default, then overwritten by the "typeMap" check a few lines below.
        isGoogleMap = true;
        timer = null;
        context = this;
        activity = this;
        markersOsm = new ArrayList<>();
        // Binding must come before any use of the annotated views further down in this method.
        ButterKnife.bind(this);

        appController = (AppController) this.getApplicationContext();
        tinyDb = AppController.getTinyDB();

        // Reads the stored map preference twice; a missing or unrecognized value falls through to
        // the Google map.
        if(tinyDb.getValueString("typeMap").equals(Constant.GOOGLE_APP_STATUS)){
            isGoogleMap = true;
        } else if(tinyDb.getValueString("typeMap").equals(Constant.OPENSTREET_APP_STATUS)){
            isGoogleMap = false;
        } else {
            isGoogleMap = true;
        }

        // The unread badge stays hidden until the drawer opens and the server reports a count
        // above zero.
        rvCountMessage.setVisibility(View.GONE);
        fbLocation.setBackgroundTintList(getResources().getColorStateList(android.R.color.white));

        // Called before bindViewDrawer displays the driver image with ImageLoader.
        BaseActivity.configImageLoader();

        // getExtras returns null when the intent has no extras, leaving tripDataOutputModel null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            tripDataOutputModel = new TripDataOutputModel();
            tripDataOutputModel = (TripDataOutputModel) bundle.getSerializable("tripData");
        }

        // A shared LocationUpdate instance; goToCurrentLocation and the follow timer read its
        // current state and fix.
        locationUpdate = LocationUpdate.getInstance(getApplicationContext());
        locationUpdate.initialise();

        loadingGen = new LoadingGen(this, frmLoading);
        snackbar = new SnackbarGen(this, coordinatorLayout);
        markers = new ArrayList<>();

        // The fragment is looked up on both paths but only used when isGoogleMap is true.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        if(isGoogleMap){
            llGoogleMap.setVisibility(View.VISIBLE);
            llOpenStreet.setVisibility(View.GONE);
            // getMapAsync returns at once; onMapReady later stores the map and calls bindView, so
            // on this path trip data is bound only after init and onCreate have finished.
            mapFragment.getMapAsync(this);
        } else {
            // On the osmdroid path the trip is bound synchronously inside setupMapOsm, before the
            // sheet items below are looked up and before compositeDisposable exists; bindView uses
            // neither.
            setupMapOsm();
        }

        llItemSender = (TextView) linearCall.findViewById(R.id.tvItemSender);
        llItemReciver = (TextView) linearCall.findViewById(R.id.tvItemReciver);
        llItemClose = (TextView) linearCall.findViewById(R.id.tvItemClose);
        // A TextView runs a marquee only while selected, so this takes effect only if the layout
        // sets that ellipsize mode.
        tvOrgin.setSelected(true);
        tvDestination.setSelected(true);
        tvService.setSelected(true);
        tvDisposal.setSelected(true);

        // Starts LocationService as a foreground service when it is not already running, so
        // location fixes are available to the map and timer.
        runServiceLocation();

        // The driver photo shows img_user while loading, for an empty URI and on failure; loading
        // waits 1000 ms and results are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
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

        // Created here but registered only in onResume and unregistered in onPause.
        receiver = new TripEventReceiver();
        compositeDisposable = new CompositeDisposable();

        initBottomSheet();
    }

    /**
     * Applies the bold typeface to every view under the decor view through Util.setFont; the
     * regular typeface is loaded into its field but not applied here.
     */
    public void setTypeface() {

        typefaceBold = Util.getTypefaceBold(context);
        typeface = Util.getTypeface(context);
        ViewGroup container = (ViewGroup) this.getWindow().getDecorView();
        Util.setFont(container, typefaceBold);

    }

    /**
     * The toggle's listener fetches the unread message count each time the drawer opens and hides
     * the badge when it closes. clickDrawer and bindViewDrawer run whether or not a drawer layout
     * was found.
     */
    public void configDrawer() {
        if (drawerLayout != null) {
            drawerToggleRight = new EndDrawerToggle(this, drawerLayout, toolbar,
                    R.string.app_name, R.string.app_name, new OnDrawerListener() {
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
            drawerToggleRight.syncState();
        }

        clickDrawer();
        bindViewDrawer();
    }

    /**
     * Each item closes the drawer and then starts its screen on top of this one; only Home clears
     * the activity stack.
     */
    public void clickDrawer() {

        compositeDisposable.add(RxView.clicks(rvHome)
                .subscribe(v -> {
                    // Home finishes every tracked activity, starts MainActivity and then finishes
                    // this screen as well.
                    closeDrawer();
                    Util.finishAllActivity();
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                    closeDrawer();
                }));

        compositeDisposable.add(RxView.clicks(rvTripInProgress)
                .subscribe(v -> {
                    // This item only closes the drawer; no screen is started.
                    closeDrawer();

                }));

        compositeDisposable.add(RxView.clicks(rvReport)
                .subscribe(v -> {
                    closeDrawer();
                    startActivity(new Intent(activity, ReportActivity.class));
                }));

        compositeDisposable.add(RxView.clicks(rvIntroduce)
                .subscribe(v -> {
                    closeDrawer();
                    startActivity(new Intent(activity, UserIntroduceActivity.class));
                }));

        compositeDisposable.add(RxView.clicks(rvMessage)
                .subscribe(v -> {
                    closeDrawer();
                    startActivity(new Intent(activity, MessageActivity.class));
                }));

        compositeDisposable.add(RxView.clicks(rvSetting)
                .subscribe(v -> {
                    closeDrawer();
                    startActivity(new Intent(activity, SettingActivity.class));
                }));

        compositeDisposable.add(RxView.clicks(rvSupport)
                .subscribe(v -> {
                    closeDrawer();
                    startActivity(new Intent(activity, SupportActivity.class));
                }));

        compositeDisposable.add(RxView.clicks(rvBooking)
                .subscribe(v -> {
                    closeDrawer();
                    startActivity(new Intent(activity, BookingActivity.class));
                }));
    }

    /**
     * closeDrawer is called only when the drawer is open.
     */
    public void closeDrawer() {
        if (drawerToggleRight.isOpenDrawer()) {
            drawerToggleRight.closeDrawer();
        }
    }

    public void bindViewDrawer() {

        // The booking item is hidden unconditionally on this screen.
        rvBooking.setVisibility(View.GONE);

        // An empty stored score keeps 0 and shows "0.00". A stored "4.5" becomes "4.50"; Locale.US
        // keeps the decimal separator a dot before convertNumberEnTofa processes the text.
        float score = 0;
        if (!tinyDb.getValueString("score").equals("")) {
            score = Float.valueOf(tinyDb.getValueString("score"));
        }
        String result = String.format(Locale.US, "%.2f", score);
        tvRate.setText(Util.convertNumberEnTofa(result));

        tvName.setText(tinyDb.getValueString("nameDriver"));

        // A failure reading the version or loading the image leaves that view unchanged.
        try{
            tvVersion.setText(Util.convertNumberEnTofa(Util.getVersionName(context)));
        } catch (Exception e) {}

        try{
            ImageLoader.getInstance().displayImage(tinyDb.getValueString("imageDriver"), imgDriver, imageOptions);
        } catch (Exception e) {}

        // The traffic row appears only when "trafficEnabled" is stored as true.
        if(tinyDb.getValueBoolean("trafficEnabled")) {
            rvTraffic.setVisibility(View.VISIBLE);
        } else {
            rvTraffic.setVisibility(View.GONE);
        }
    }

    /**
     * A new view model is created on every drawer open. A result of "3" shows the badge with that
     * count passed through convertNumberEnTofa, "0" hides it, and a non-numeric value throws
     * inside the try, leaving the badge as it was. Failures are ignored.
     */
    private void setUnreadMessage() {
        ViewModelInterface viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult outputModelResult) {
                if (outputModelResult != null) {
                    try {
                        int count = Integer.valueOf(outputModelResult.getValueStr());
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
            public void onFailure(String Message) {
            }
        };
        unreadMsgCntViewModel = new UnreadMsgCntViewModel(this);
        unreadMsgCntViewModel.input(viewModelInterface);
    }

    /**
     * Shows the full-screen loading and asks the server to cancel tripId. Success waits 100 ms,
     * clears the trip status flag, finishes every tracked activity and opens MainActivity. A
     * refusal shows the server's message, and an unauthorized result logs the driver out.
     */
    private void cancelTrip() {

        showLoading(true);
        cancelRequestViewModel = new CancelRequestViewModel(activity);
        cancelRequestViewModel.input(tripId, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult outputModelResult) {
                if (outputModelResult != null) {
                    showLoading(false);
                    if (!outputModelResult.getUnauthorized()) {
                        if (outputModelResult.getSuccess()) {

                            // The 100 ms post runs the teardown on a later turn of the main looper
                            // instead of inside the callback itself.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Util.setStatusTrip(false);
                                    Util.finishAllActivity();
                                    finish();
                                    Intent intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);
                                }
                            }, 100);

                        } else {
                            snackbar.showSnackError(outputModelResult.getMessage(), "", 0, false);
                        }
                    } else {
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                try {
                    showLoading(false);
                    ErrorHandling errorHandling = new ErrorHandling();
                    // ErrorHandling turns the raw failure text into a user-facing message for the
                    // snackbar.
                    snackbar.showSnackError(errorHandling.failureMessage(context, message), "", 0, false);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Confirms pickup. It makes the same CheckDeliveryStatus call as deliveryDispatch; only the
     * first argument differs, 1 here and 2 there. While the request runs, btnTrip shows a spinner
     * and no text, and both callbacks restore the pickup label.
     */
    private void receiveDispatch() {
        startLoadigTrip();
        checkDeliveryStatus = new CheckDeliveryStatus(activity);
        checkDeliveryStatus.setStatus(1, tripId, new StatusInterface() {
            @Override
            public void onSuccess(StatusModel statusModel) {

                if (statusModel != null) {
                    stopLoadingTrip(getString(R.string.str_receive_dispatch_origin));

                    if (!statusModel.isUnauthorized()) {

                        if (statusModel.getSuccess()) {
                            // Advancing statusTrip is what makes the next btnTrip click open the
                            // delivery dialog and lets startTimer begin following the driver.
                            statusTrip = Constant.PUBLIC_CODE_STATUS_TRIPING;
                            changeView();
                            // startTimer now schedules the follow task, because the status it
                            // checks has just become the in-transit value.
                            startTimer();
                        } else {
                            if (snackbar != null)
                                snackbar.showSnackError(statusModel.getMsg(), "", 0, false);
                        }
                    } else {
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                stopLoadingTrip(getString(R.string.str_receive_dispatch_origin));

                try {
                    ErrorHandling errorHandling = new ErrorHandling();
                    snackbar.showSnackError(errorHandling.failureMessage(context, message), "", 0, false);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Confirms delivery with the same spinner handling as receiveDispatch. On success the trip
     * status flag is cleared and startAnim reveals the widened invoice button; statusTrip itself
     * is not changed, so the follow timer keeps running until onPause.
     */
    private void deliveryDispatch() {
        startLoadigTrip();
        checkDeliveryStatus = new CheckDeliveryStatus(activity);
        checkDeliveryStatus.setStatus(2, tripId, new StatusInterface() {
            @Override
            public void onSuccess(StatusModel statusModel) {

                if (statusModel != null) {

                    stopLoadingTrip(getString(R.string.str_delivery_dispatch_des));
                    if (!statusModel.isUnauthorized()) {

                        if (statusModel.getSuccess()) {
                            Util.setStatusTrip(false);
                            startAnim();
                        } else {

                            if (snackbar != null)
                                snackbar.showSnackError(statusModel.getMsg(), "", 0, false);
                        }
                    } else {
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                stopLoadingTrip(getString(R.string.str_delivery_dispatch_des));

                try {
                    ErrorHandling errorHandling = new ErrorHandling();
                    snackbar.showSnackError(errorHandling.failureMessage(context, message), "", 0, false);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Sends the arbitrary service code to the server. Success chains into redirectTrip, which
     * hides the loading itself; a refusal hides it here and shows the server's message.
     */
    private void changeService() {

        showLoading(true);
        redirectStatusViewModel = new SetRedirectStatusViewModel(activity);
        redirectStatusViewModel.input(Constant.PUBLIC_CODE_SERVICE_ARBITRARY, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult outputModelResult) {
                if (outputModelResult != null) {
                    if (!outputModelResult.getUnauthorized()) {

                        if (outputModelResult.getSuccess()) {
                            redirectTrip();
                        } else {
                            if (snackbar != null)
                                snackbar.showSnackError(outputModelResult.getMessage(), "", 0, false);
                            showLoading(false);
                        }

                    } else {
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                try {
                    // A failed request hides the redirect label before reporting the error.
                    tvDisposal.setVisibility(View.GONE);
                    showLoading(false);
                    ErrorHandling errorHandling = new ErrorHandling();
                    if (snackbar != null)
                        snackbar.showSnackError(errorHandling.failureMessage(context, message), "", 0, false);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Fetches the redirect description for tripId and shows it in tvDisposal on success, otherwise
     * hides the label. The full-screen loading is hidden on every path, including the offline
     * branch.
     */
    private void redirectTrip() {
        if (NetworkUtil.isInternetConnected(context)) {

            redirectViewModel = new GetOpenTripRedirectViewModel(this);
            redirectViewModel.input(tripId, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult outputModelResult) {
                    showLoading(false);
                    if (outputModelResult != null) {

                        if (outputModelResult.getSuccess()) {
                            tvDisposal.setVisibility(View.VISIBLE);
                            tvDisposal.setText(outputModelResult.getValueStr());
                        } else {
                            tvDisposal.setVisibility(View.GONE);
                            Log.e(TAG, "failed success");
                        }
                    }
                }

                @Override
                public void onFailure(String Message) {
                    showLoading(false);
                    try {
                        tvDisposal.setVisibility(View.GONE);
                        ErrorHandling errorHandling = new ErrorHandling();
                        Log.e(TAG, errorHandling.failureMessage(context, Message));
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            });

        } else {
            showLoading(false);
            Log.e(TAG, "no internet arbitrary");
        }
    }

    /**
     * When offline, opens the internet dialog instead of sending a request. A successful result
     * opens InvoiceTripActivity with page 4, the pay-by-requester flag from the trip data and the
     * invoice model as a serializable extra.
     */
    private void getInvoiceTrip(String tripId) {
        if (NetworkUtil.isInternetConnected(context)) {
            startLoadigInvoice();
            invoiceViewModel = new InvoiceViewModel(activity);
            invoiceViewModel.input(tripId, new InvoiceInterface() {
                @Override
                public void onSuccess(InvoiceOutputModelResult model) {
                    if (model != null) {
                        if (!model.isUnauthorized()) {

                            // The invoice label is restored only on this authorized path; the
                            // unauthorized path logs the driver out instead.
                            stopLoadingInvoice(getString(R.string.str_invoice));
                            if (model.isSuccess()) {

                                Intent intent = new Intent(context, InvoiceTripActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("page", 4);
                                bundle.putBoolean("payUser", Util.getValueNotNullBoolean(tripDataOutputModel.getValue().isPayByReqUser()));
                                bundle.putSerializable("invoiceData", model);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else {
                                if (snackbar != null) {
                                    snackbar.showSnackError(model.getMessage(), "", 0, false);
                                }
                            }
                        } else {
                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    try {
                        stopLoadingInvoice(getString(R.string.str_invoice));
                        ErrorHandling errorHandling = new ErrorHandling();
                        if (snackbar != null) {
                            snackbar.showSnackError(errorHandling.failureMessage(context, message), "", 0, false);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            });
        } else {
            openDilaogInternet();
        }
    }

    /**
     * Below API 23 runtime permissions do not exist, so the result stays true. From API 23 both
     * coarse and fine location must be granted.
     */
    public boolean checkLocationPermission() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGranted(context,
                    PermissionEnum.ACCESS_COARSE_LOCATION,
                    PermissionEnum.ACCESS_FINE_LOCATION)) {
                granted = false;
            }
        }
        return granted;
    }

    public void allowPermission() {

        // With askAgain enabled, the library calls askAgainCallback when it wants a rationale.
        // That shows a dialog whose OK answers true so the library asks again, and whose Cancel
        // answers false.
        PermissionManager.Builder()
                .permission(PermissionEnum.ACCESS_COARSE_LOCATION,
                        PermissionEnum.ACCESS_FINE_LOCATION)
                .askAgain(true)
                .askAgainCallback(response -> {
                    dialogPermission = BaseDialog.showMessageDialog(TripFollowBikeDeliveryActivity.this, R.drawable.ic_circle_error,
                            getString(R.string.str_message_permission_gps), getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    response.result(true);
                                    dialogPermission.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    response.result(false);
                                    dialogPermission.dismiss();
                                }
                            });
                })
                .callback(new FullCallback() {
                    @Override
                    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied,
                                       ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {

                        // proceed stays true only when both denied lists are empty; any element in
                        // either loop flips it to false.
                        boolean proceed = true;

                        for (PermissionEnum pe : permissionsDenied) {
                            proceed = false;
                        }
                        for (PermissionEnum pe : permissionsDeniedForever) {
                            proceed = false;
                        }

                        if (proceed) {
                            // Moves the camera without animation, turns on the Google my-location
                            // layer if access is now granted, and hides the map's own location
                            // button; fbLocation triggers the same centering instead.
                            goToCurrentLocation(false);

                            if (checkLocationPermission()) {
                                if (googleMap != null)
                                    googleMap.setMyLocationEnabled(true);
                            }
                            if (googleMap != null)
                                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        }
                    }
                })
                .ask(this);
    }

    /**
     * Jumps without animation. The Google branch moves to the shared zoom and does nothing while
     * googleMap is null; the osmdroid branch only recenters and keeps the current zoom. Exceptions
     * are logged.
     */
    private void goToLocation(double lat, double lng) {
        try {
            if(isGoogleMap) {
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom);
                if (googleMap != null)
                    googleMap.moveCamera(cu);
            } else {
                GeoPoint startPoint = new GeoPoint(lat, lng);
                mapController.setCenter(startPoint);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * On osmdroid, animateTo starts the pan at once and zoomTo, posted 1000 ms later, zooms over
     * 1000 ms, so the map pans and then zooms. Google combines both in one camera animation.
     */
    private void goToLocationWithAnimation(double lat, double lng) {
        try {
            if(isGoogleMap) {
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom);
                if (googleMap != null)
                    googleMap.animateCamera(cu);
            } else {
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                mapController.zoomTo(zoom, 1000L);
                            }
                        }, 1000);
                mapController.animateTo(new GeoPoint(lat, lng));
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Three location states are handled. With a fix, the camera moves with or without animation.
     * Without a fix, only non-animated calls fall back to the default coordinates, so an animated
     * call leaves the camera where it is. When there is no provider, the GPS dialog opens in both
     * modes. Any other state does nothing.
     */
    private void goToCurrentLocation(boolean isAnimation) {
        if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {
            Location location = locationUpdate.getCurrentLocation();
            if (!isAnimation) {
                goToLocation(location.getLatitude(), location.getLongitude());
            } else {
                goToLocationWithAnimation(location.getLatitude(), location.getLongitude());
            }

        } else if (locationUpdate.isGetLocation() == Constant.LOCATION_NULL) {
            if (!isAnimation) {
                goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
            }
        } else if (locationUpdate.isGetLocation() == Constant.NO_PROVIDER) {
            if (!isAnimation) {
                goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
            }
            openDialogGps();
        }
    }

    /**
     * On Google the marker is added only while googleMap is set; on this path bindView runs from
     * onMapReady, after the map has been assigned. zIndex 1 draws markers above items on the
     * default level.
     */
    private void addMarker(double lat, double lon, int icon) {

        if(isGoogleMap) {
            options = new MarkerOptions().position(new LatLng(lat, lon)).icon(BitmapDescriptorFactory.fromResource(icon)).zIndex(1);
            if (googleMap != null)
                markers.add(googleMap.addMarker(options));
        } else {
            org.osmdroid.views.overlay.Marker startMarker = new org.osmdroid.views.overlay.Marker(mapOsm);
            startMarker.setPosition(new GeoPoint(lat,lon));
            startMarker.setIcon(getResources().getDrawable(icon));
            // With no info window, tapping the osmdroid marker opens no popup.
            startMarker.setInfoWindow(null);
            markersOsm.add(startMarker);

            mapOsm.getOverlays().add(startMarker);
        }
    }

    /**
     * The first button only closes the dialog; the second opens the device's GPS settings through
     * NetworkUtil and then closes it.
     */
    private void openDialogGps() {
        dialogGps = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error,
                getString(R.string.str_message_enable_gps), getString(R.string.str_ok), getString(R.string.str_setting),
                new View.OnClickListener() {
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

    private void openDilaogInternet() {
        // Dismissing the old dialog first keeps repeated offline actions from stacking copies.
        if (dialogInternet != null) {
            dialogInternet.dismiss();
        }
        dialogInternet = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_error,
                getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogInternet.dismiss();
                    }
                });
    }

    /**
     * Before pickup the dialog shows the sender's name and notes, and in transit the receiver's.
     * Any other status shows the labels with empty values.
     */
    private void openDialogDescription() {

        String name = "";
        String strDescription = "";
        String description = "";

        if (dialogDescription != null) {
            dialogDescription.dismiss();
        }
        if (statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START)) {
            name = getString(R.string.str_name_origin);
            strDescription = Util.getValueNotNull(tripDataOutputModel.getValue().getSenderFullName());
            description = Util.getValueNotNull(tripDataOutputModel.getValue().getSenderDsc());
        } else if (statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIPING)) {
            name = getString(R.string.str_name_destination);
            strDescription = Util.getValueNotNull(tripDataOutputModel.getValue().getReciverFullName());
            description = Util.getValueNotNull(tripDataOutputModel.getValue().getReciverDsc());
        }

        if (dialogDescription != null) {
            dialogDescription.dismiss();
        }
        dialogDescription = BaseDialog.showDescription(activity, getString(R.string.str_description),
                getString(R.string.str_receive_dispatch), name, strDescription, getString(R.string.str_description), description,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDescription.dismiss();
                    }
                });
    }

    /**
     * Like the receive, deliver and service dialogs below, this checks the connection first and
     * shows the internet dialog when offline. Confirming dismisses the dialog and then sends the
     * request.
     */
    private void openDialogCancelTrip() {
        if (NetworkUtil.isInternetConnected(context)) {
            if (dialogCancel != null) {
                dialogCancel.dismiss();
            }
            dialogCancel = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_error,
                    getString(R.string.str_message_cancel_trip), getString(R.string.str_ok), getString(R.string.str_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogCancel.dismiss();
                            cancelTrip();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogCancel.dismiss();
                        }
                    });
        } else {
            openDilaogInternet();
        }
    }

    /**
     * Confirming runs receiveDispatch; cancelling only dismisses.
     */
    private void openDialogReceiveDispatch() {
        if (NetworkUtil.isInternetConnected(context)) {
            if (dialogReceiveDispatch != null) {
                dialogReceiveDispatch.dismiss();
            }
            dialogReceiveDispatch = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_info,
                    getString(R.string.str_message_receive_dispatch), getString(R.string.str_ok), getString(R.string.str_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogReceiveDispatch.dismiss();
                            receiveDispatch();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogReceiveDispatch.dismiss();
                        }
                    });
        } else {
            openDilaogInternet();
        }
    }

    /**
     * Confirming runs deliveryDispatch; cancelling only dismisses.
     */
    private void openDialogDeliveryDispatch() {
        if (NetworkUtil.isInternetConnected(context)) {
            if (dialogDeliveryDispatch != null) {
                dialogDeliveryDispatch.dismiss();
            }
            dialogDeliveryDispatch = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_info,
                    getString(R.string.str_message_deliver_dispatch), getString(R.string.str_ok), getString(R.string.str_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDeliveryDispatch.dismiss();
                            deliveryDispatch();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDeliveryDispatch.dismiss();
                        }
                    });
        } else {
            openDilaogInternet();
        }
    }

    /**
     * Confirming runs changeService; cancelling only dismisses.
     */
    private void openDialogService() {
        if (NetworkUtil.isInternetConnected(context)) {
            if (dialogService != null) {
                dialogService.dismiss();
            }
            dialogService = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_info,
                    getString(R.string.str_message_change_service), getString(R.string.str_ok), getString(R.string.str_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogService.dismiss();
                            changeService();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogService.dismiss();
                        }
                    });
        } else {
            openDilaogInternet();
        }
    }

    /**
     * Used when the server or passenger ends the trip. Acknowledging finishes this screen and
     * every tracked activity, then opens MainActivity.
     */
    private void showDialogMessageTerminate(String message) {
        if (dialogMessageTerminate != null) {
            dialogMessageTerminate.dismiss();
        }
        dialogMessageTerminate = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error,
                message, getString(R.string.str_undrestand), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessageTerminate.dismiss();
                        finish();
                        Util.finishAllActivity();
                        Intent intent = new Intent(activity, MainActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Shows an information dialog with a single acknowledge button that only dismisses it.
     */
    private void showDialogMessage(String message) {
        if (dialogMessage != null) {
            dialogMessage.dismiss();
        }
        dialogMessage = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info,
                message, getString(R.string.str_undrestand), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                });
    }

    /**
     * Shows a titled dialog with one acknowledge button; either argument may be null when the
     * broadcast lacks that extra.
     */
    private void showDialogADS(String strTitle, String strDescription) {
        if (dialogMessageADS != null) {
            dialogMessageADS.dismiss();
        }
        dialogMessageADS = BaseDialog.showMessageDialogWithTitle(this, strTitle,
                strDescription, getString(R.string.str_undrestand), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessageADS.dismiss();
                    }
                });
    }

    /**
     * The callbacks are empty; state changes come only from bottomSheetExpand and
     * bottomSheetCollapse.
     */
    private void initBottomSheet() {

        behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    private void bottomSheetExpand() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void bottomSheetCollapse() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Copies trip data into the views and the map. It sets statusTrip and tripId, which the
     * buttons and network calls depend on, styles btnTrip for pickup or delivery, adds the origin
     * and destination markers, fits the camera to them and finally starts the follow timer if the
     * trip is already in transit.
     */
    private void bindView() {
        statusTrip = Util.getValueNotNull(tripDataOutputModel.getValue().getTripStatus());
        // String.valueOf turns the model's id into the text sent with every trip request.
        tripId = String.valueOf(tripDataOutputModel.getValue().getTripId());

        tvTripId.setText(Util.getValueNotNull(tripDataOutputModel.getValue().getTripIdDsc()));
        tvOrgin.setText(Util.convertNumberEnTofa(Util.getValueNotNull(tripDataOutputModel.getValue().getstartTrip().getAddress())));
        tvDestination.setText(Util.convertNumberEnTofa(Util.getValueNotNull(tripDataOutputModel.getValue().getendtrip().getAddress())));

        // A status matching neither step leaves the button and routing label as the layout defines
        // them.
        if (statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START)) {
            tvRouting.setText(getString(R.string.str_routing_receive_dispatch));
            btnTrip.setText(getString(R.string.str_receive_dispatch_origin));
            btnTrip.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreenSuccess));
        } else if (statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIPING)) {
            tvRouting.setText(getString(R.string.str_routing_delivery_dispatch));
            btnTrip.setText(getString(R.string.str_delivery_dispatch_des));
            btnTrip.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
        }

        // A non-empty redirect description wins. Otherwise the sweep label is shown when the trip
        // settings mark a sweep, and in any other case tvDisposal keeps its layout visibility.
        if (!Util.getValueNotNull(tripDataOutputModel.getValue().getRedirectStDsc()).equals("")) {
            tvDisposal.setVisibility(View.VISIBLE);
            tvDisposal.setText(Util.getValueNotNull(tripDataOutputModel.getValue().getRedirectStDsc()));

        } else if (tripDataOutputModel.getValue().getTripDataSettingsModel() != null &&
                Util.getValueNotNullBoolean(tripDataOutputModel.getValue().getTripDataSettingsModel().isIsSweep())) {

            tvDisposal.setVisibility(View.VISIBLE);
            tvDisposal.setText(getString(R.string.str_sweep));
        }

        TripModel tripStart = tripDataOutputModel.getValue().getstartTrip();
        TripModel tripEnd = tripDataOutputModel.getValue().getendtrip();

        if (tripStart != null) {
            addMarker(tripStart.getLatitude(), tripStart.getLongitude(), R.drawable.ic_origin);
        }
        if (tripEnd != null) {
            addMarker(tripEnd.getLatitude(), tripEnd.getLongitude(), R.drawable.ic_destination);
        }

        if (isGoogleMap) {

            if (googleMap != null) {
                // newLatLngBounds with padding needs a laid-out map, so fitting waits until the
                // map has loaded. build throws when no marker was added, and the empty catch then
                // leaves the camera where it is.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        try {
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (Marker marker : markers) {
                                builder.include(marker.getPosition());
                            }
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), Util.pxToDp(context, 80)));
                        } catch (Exception e) {
                        }
                    }
                });
            }

        } else {
            // osmdroid fits the markers right away through boundMap.
            boundMap();
        }

        // Starts following only when the trip status is already the in-transit value; otherwise
        // receiveDispatch starts it later.
        startTimer();
    }

    /**
     * Switches the screen to the delivery step after pickup: the same button text, color and
     * routing label as bindView's in-transit branch, plus the receiver call label.
     */
    private void changeView() {
        btnTrip.setText(getString(R.string.str_delivery_dispatch_des));
        btnTrip.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
        tvRouting.setText(getString(R.string.str_routing_delivery_dispatch));
        tvCall.setText(getString(R.string.str_call_des));
    }

    /**
     * Animates the view's rotation property over 500 ms with the expandable library's
     * interpolator.
     */
    private ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(500);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }

    /**
     * Hides the trip panel and lets an 800 ms ChangeBounds transition widen btnInvoice across the
     * coordinator layout. The text is cleared during the change and set again 100 ms later.
     */
    private void startAnim() {
        btnInvoice.setText("");
        rvTrip.setVisibility(View.GONE);
        final ChangeBounds bounds = new ChangeBounds();
        bounds.setStartDelay(0);
        bounds.setInterpolator(new AccelerateDecelerateInterpolator());
        bounds.setDuration(800);
        TransitionManager.beginDelayedTransition(coordinatorLayout, bounds);
        changeSize(btnInvoice);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnInvoice.setText(getString(R.string.str_show_invoice));
            }
        }, 100);
    }

    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the view takes its parent's full width.
     */
    protected void changeSize(View changeView) {
        ViewGroup.LayoutParams params = changeView.getLayoutParams();
        params.width = -1;
        changeView.setLayoutParams(params);
    }

    /**
     * Shows or hides the full-screen loading frame through LoadingGen.
     */
    private void showLoading(boolean isShowLoading) {
        if (isShowLoading) {
            loadingGen.showLoading();
        } else {
            loadingGen.hideLoading();
        }
    }

    /**
     * The spinner replaces the label; stopLoadingTrip hides it and sets the text passed in.
     */
    private void startLoadigTrip() {
        btnTrip.setText("");
        loadingTrip.show();
    }

    private void stopLoadingTrip(String title) {
        loadingTrip.hide();
        btnTrip.setText(title);
    }

    /**
     * Same pattern for the invoice button, paired with stopLoadingInvoice.
     */
    private void startLoadigInvoice() {
        btnInvoice.setText("");
        loadingInvoice.show();
    }

    private void stopLoadingInvoice(String title) {
        loadingInvoice.hide();
        btnInvoice.setText(title);
    }

    // Follows the driver's position while the parcel is on its way to the receiver
    private void startTimer() {
        // The first run comes 2000 ms after scheduling and then every 30000 ms; started at t=0,
        // the camera moves at 2 s, 32 s, 62 s and so on. Timer runs on its own thread, so each run
        // posts the camera work to the UI thread.
        if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIPING)) {
            if (timer == null) {
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        TripFollowBikeDeliveryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Without a current fix the run does nothing and waits for the
                                    // next period.
                                    if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {
                                        Location location = locationUpdate.getCurrentLocation();

                                        // Google animates to the fix at the shared zoom; osmdroid
                                        // uses goToLocationWithAnimation, which pans and then
                                        // zooms.
                                        if(isGoogleMap) {
                                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                                    .target(new LatLng(location.getLatitude(), location.getLongitude()))
                                                    .zoom(zoom)
                                                    .build();
                                            if (googleMap != null)
                                                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                        } else {
                                            goToLocationWithAnimation(location.getLatitude(), location.getLongitude());
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, e.toString());
                                }
                            }
                        });
                    }
                }, 2000, 30000);
            }
        }
    }

    /**
     * Called from init, onResume and the "locationOff" broadcast; ContextCompat picks the
     * foreground-start call suited to the device's API level.
     */
    private void runServiceLocation() {
        if (!Util.isMyServiceRunning(LocationService.class, activity)) {
            intentService = new Intent(getApplicationContext(), LocationService.class);
            ContextCompat.startForegroundService(activity, intentService);
        }
    }

    /**
     * Registers for the eight actions handled by TripEventReceiver. It runs on every onResume and
     * is paired with the unregister in onPause; from API 33 the flag form of registerReceiver is
     * used.
     */
    private void registerMyReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("changeService");
            filter.addAction("newMessagePassenger");
            filter.addAction("newMessageServer");
            filter.addAction("cancelTrip");
            filter.addAction("cancelTripServer");
            filter.addAction("endTripServer");
            filter.addAction("newAdsServer");
            filter.addAction("locationOff");
            if (Build.VERSION.SDK_INT >= API_LEVEL_RECEIVER_EXPORT_FLAGS) {
                registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED_FLAG);
            } else {
                registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the osmdroid container, allows pinch zoom from level 1 to 21 with tiles fetched over
     * the network, sets the start zoom, centers the map and adds the location overlay. It then
     * binds the trip when data was passed in.
     */
    private void setupMapOsm() {
        llGoogleMap.setVisibility(View.GONE);
        llOpenStreet.setVisibility(View.VISIBLE);

        mapOsm.setBuiltInZoomControls(false);
        mapOsm.setUseDataConnection(true);
        mapOsm.setMultiTouchControls(true);
        mapOsm.setMinZoomLevel(1.0);
        mapOsm.setMaxZoomLevel(21.0);
        mapOsm.setTileSource(TileSourceFactory.HIKEBIKEMAP);

        // Centered map on location
        mapController = (MapController) mapOsm.getController();
        mapController.setZoom(zoom);
        if (checkLocationPermission()) {
            goToCurrentLocation(false);
        } else {
            // The request is asynchronous, so the map is centered on the default coordinates in
            // the meantime.
            allowPermission();
            goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
        }

        enableLocationOsm();

        if (tripDataOutputModel != null) {
            bindView();
        }
    }

    /**
     * Draws the device position with img_blue_location. The hotspot sits at the bottom center of
     * the bitmap, for example (24, 64) for a 48 by 64 icon. When decoding fails, the overlay is
     * enabled but never added to the map.
     */
    private void enableLocationOsm() {
        locationOverlay = new MyLocationNewOverlay(mapOsm);
        locationOverlay.enableMyLocation();
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.img_blue_location);
        if (icon != null) {
            locationOverlay.setPersonIcon(icon);
            locationOverlay.setPersonHotspot(icon.getWidth()/2, icon.getHeight());
            mapOsm.getOverlays().add(locationOverlay);
            locationOverlay.setDirectionArrow(icon, icon);
        }
    }

    /**
     * Works in integer microdegrees. For markers at 35.70 and 35.80 latitude the E6 values are
     * 35700000 and 35800000, the span is 100000, padded by 1.1 to 110000, and the center latitude
     * is 35750000. With a single marker the span is 0 and the map centers on it. With no markers,
     * north minus south wraps to 1 and (north + south) / 2 is 0.
     */
    private void boundMap() {
        try {
            int north = Integer.MIN_VALUE;
            int south = Integer.MAX_VALUE;
            int east = Integer.MIN_VALUE;
            int west = Integer.MAX_VALUE;
            for (org.osmdroid.views.overlay.Marker marker : markersOsm) {
                GeoPoint point = marker.getPosition();
                int lat = point.getLatitudeE6();
                int lon = point.getLongitudeE6();

                north = Math.max(lat, north);
                south = Math.min(lat, south);
                east = Math.max(lon, east);
                west = Math.min(lon, west);
            }
            mapController.zoomToSpan((int) (Math.abs(north - south) * 1.1),(int) (Math.abs(east - west) * 1.1));
            GeoPoint center = new GeoPoint((north+south)/2, (east+west)/2);
            mapController.animateTo(center);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Clears the application's current activity only when it is still this one, so another
     * activity that has registered itself is left in place.
     */
    private void clearReferences() {
        Activity currActivity = appController.getCurrentActivity();
        if (this.equals(currActivity))
            appController.setCurrentActivity(null);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. An empty
     * number shows one snackbar; any exception, such as a null number or no dialer app, shows the
     * other.
     */
    private void openCall(String phone) {
        try {
            if (!phone.equals("")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            } else {
                if (snackbar != null)
                    snackbar.showSnackError(getString(R.string.str_message_dont_calling), "", 0, false);
            }
        } catch (Exception e) {
            if (snackbar != null)
                snackbar.showSnackError(getString(R.string.str_message_dont_call), "", 0, false);
        }
    }

    /**
     * Builds a geo URI for the current step's target: before pickup the origin, in transit the
     * destination. A latitude of 35.7 and longitude of 51.4 give "geo:0,0?q=35.7,51.4". Any other
     * status leaves the string empty and shows the routing snackbar.
     */
    private void routing() {
        String location = "";
        TripModel tripStart = tripDataOutputModel.getValue().getstartTrip();
        TripModel tripEnd = tripDataOutputModel.getValue().getendtrip();

        if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START)) {

            location = String.format("geo:0,0?q=%s,%s", tripStart.getLatitude(), tripStart.getLongitude());
        } else if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIPING)) {
            location = String.format("geo:0,0?q=%s,%s", tripEnd.getLatitude(), tripEnd.getLongitude());
        }

        try {
            if (!location.equals("")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
                startActivity(intent);
            } else {
                if (snackbar != null) {
                    snackbar.showSnackError(getString(R.string.str_message_routing), "", 0, false);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            if (snackbar != null) {
                snackbar.showSnackError(getString(R.string.str_message_routing), "", 0, false);
            }
        }
    }

    /**
     * Stores the map and enables traffic and the my-location layer when location access is
     * granted; otherwise it requests access and shows the default coordinates. Exceptions in that
     * setup are dropped, and bindView runs in every case.
     */
    @Override
    public void onMapReady(GoogleMap gMap) {
        googleMap = gMap;
        try {
            if (checkLocationPermission()) {
                if (googleMap != null) {
                    googleMap.setTrafficEnabled(true);
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
                goToCurrentLocation(false);
            } else {
                allowPermission();
                goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
            }
        } catch (Exception e) {
        }
        bindView();
    }

    /**
     * Left empty; the permission flow uses the callback given in allowPermission.
     */
    @Override
    public void result(ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> denied, ArrayList<PermissionEnum> rationale, ArrayList<PermissionEnum> wasDeniedWithNeverAskAgainSelected) {

    }

    /**
     * clear disposes every click subscription so no handler runs against the destroyed activity.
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
     * Re-enables the osmdroid location overlay and reloads its configuration, then restarts the
     * follow timer, the location service and the receiver, and registers this activity with Util
     * and AppController. On the Google path statusTrip is still empty here on first launch, so the
     * timer is started later by bindView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (locationOverlay != null && !locationOverlay.isMyLocationEnabled())
            locationOverlay.enableMyLocation();
        Context ctx = getApplicationContext();
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        startTimer();
        runServiceLocation();
        try {
            registerMyReceiver();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        try {
            Util.addActivity(this);
            appController.setCurrentActivity(this);

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Reverses onResume: disables the location overlay, cancels and drops the timer so onResume
     * can recreate it, unregisters the receiver and clears the current-activity reference.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationOverlay != null)
            locationOverlay.disableMyLocation();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        try {
            if (receiver != null)
                unregisterReceiver(receiver);

            clearReferences();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the permission library, whose callback asked for it.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Wraps the base context with LocaleManagerMew's locale before resources are resolved.
     */
    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(LocaleManagerMew.getInstance().setLocale(base));
    }

    /**
     * Back only closes an open drawer; super is not called, so the key does not finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerToggleRight.isOpenDrawer()) {
            drawerToggleRight.closeDrawer();
        }
    }

    /**
     * Handles the trip broadcasts. Each action is checked with its own if, and any exception, such
     * as a null action or a missing extra, is caught at the end and logged.
     */
    class TripEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The end and cancel actions all go through showDialogMessageTerminate, which
                // returns to MainActivity; cancellations also play the cancel sound.
                if (intent.getAction().equals("endTripServer")) {
                    showDialogMessageTerminate(getString(R.string.str_message_end_by_server));
                }

                if (intent.getAction().equals("cancelTrip") || intent.getAction().equals("cancelTripServer")) {
                    if (intent.getAction().equals("cancelTrip")) {
                        showDialogMessageTerminate(getString(R.string.str_message_cancel_by_passenger));
                    } else if (intent.getAction().equals("cancelTripServer")) {
                        showDialogMessageTerminate(getString(R.string.str_message_cancel_by_passenger_by_server));
                    }
                    Util.playSound(Constant.TYPE_SOUND_CANCEL);
                }

                if (intent.getAction().equals("changeService")) {
                    // The text is read from the "newMessageServer" extra even for this action.
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String strMessage = bundle.getString("newMessageServer");
                        if (strMessage.length() != 0) {
                            // A message beginning "$$" marks the arbitrary state as received,
                            // hides the redirect label and shows the rest of the text:
                            // "$$Rejected" shows "Rejected". Any other text, or an empty one,
                            // refreshes the redirect label through redirectTrip.
                            if (strMessage.startsWith("$$")) {
                                tinyDb.saveValueInteger("arbitrary", Constant.VALUE_ARBITRARY_GET);
                                tvDisposal.setVisibility(View.GONE);
                                snackbar.showSnackError(strMessage.substring(2, strMessage.length()), "", 0, false);
                            } else {
                                redirectTrip();
                            }
                        } else {
                            redirectTrip();
                        }
                    }
                }

                if (intent.getAction().equals("newMessagePassenger")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String strMessage = bundle.getString("newMessagePassenger");
                        showDialogMessage(strMessage);
                    }
                }

                if (intent.getAction().equals("newMessageServer")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String strMessage = bundle.getString("newMessageServer");
                        showDialogMessage(strMessage);
                    }
                }

                // The title comes from the "tileMessage" extra and the body from
                // "newMessageServer".
                if (intent.getAction().equals("newAdsServer")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String strMessage = bundle.getString("newMessageServer");
                        String strTile = bundle.getString("tileMessage");
                        showDialogADS(strTile, strMessage);
                    }
                }

                if (intent.getAction().equals("locationOff")) {
                    // Starts the location service again if it is no longer running.
                    runServiceLocation();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "receive " + e.toString());
            }
        }
    }
}
