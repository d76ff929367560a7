/*
 * Shows one active trip for a driver on either a Google map or an osmdroid map, chosen from the
 * stored "typeMap" value, and moves the trip through its status steps with server calls. The trip
 * arrives as a serialized TripDataOutputModel in the launching intent; once the chosen map is
 * ready, bindView fills the panels, places the origin and destination markers, fits the camera and
 * sets up the trip buttons from the status. The main button either confirms that the passenger has
 * boarded or fetches the invoice, the arrive button reports arrival, and an "arrive" flag kept in
 * TinyDb remembers that step. A broadcast receiver, registered in onResume and unregistered in
 * onPause, turns server and passenger pushes into dialogs, and a timer recentres the map on the
 * driver every 30 seconds while the trip is under way. Click handlers are RxView subscriptions
 * gathered in one CompositeDisposable, which onDestroy clears.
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
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.view.Gravity;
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

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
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
import com.tooltip.Tooltip;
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
import ir.miritro.touch.driver.model.ChatMessage;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.model.DestinationItem;
import ir.miritro.touch.driver.model.StatusModel;
import ir.miritro.touch.driver.services.LocationService;
import ir.miritro.touch.driver.services.LocationUpdate;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.CheckStatus;
import ir.miritro.touch.driver.utiles.EndDrawerToggle;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;
import ir.miritro.touch.driver.viewModel.CancelRequestViewModel;
import ir.miritro.touch.driver.viewModel.DrvSecurityViewModel;
import ir.miritro.touch.driver.viewModel.GetOpenTripRedirectViewModel;
import ir.miritro.touch.driver.viewModel.InvoiceViewModel;
import ir.miritro.touch.driver.viewModel.SetRedirectStatusViewModel;
import ir.miritro.touch.driver.viewModel.TripDataListViewModel;
import ir.miritro.touch.driver.viewModel.UnreadMsgCntViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.InvoiceInterface;
import ir.miritro.touch.driver.viewModel.interfaces.StatusInterface;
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
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class TripFollowActivity extends AppCompatActivity implements OnMapReadyCallback, FullCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rvSetting)
    RelativeLayout rvSetting;
    @BindView(R.id.rvSupport)
    RelativeLayout rvSupport;
    @BindView(R.id.rvHome)
    RelativeLayout rvHome;
    @BindView(R.id.rvMessages)
    RelativeLayout rvMessage;
    @BindView(R.id.rvTripInProgress)
    RelativeLayout rvTripInProgress;
    @BindView(R.id.rvReport)
    RelativeLayout rvReport;
    @BindView(R.id.rvIntroduceDriver)
    RelativeLayout rvIntroduce;
    @BindView(R.id.rvBooking)
    RelativeLayout rvBooking;
    @BindView(R.id.rvTraffic)
    RelativeLayout rvTraffic;
    @BindView(R.id.rvCountMessage)
    RelativeLayout rvCountMessage;
    @BindView(R.id.tvCountMessage)
    TextView tvCountMessage;
    @BindView(R.id.btnTrip)
    Button btnTrip;
    @BindView(R.id.btnArrive)
    Button btnArrive;
    @BindView(R.id.tvTripId)
    TextView tvTripId;
    @BindView(R.id.tvOrigin)
    TextView tvOrgin;
    @BindView(R.id.imgChat)
    ImageView imgChat;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.tvDestination)
    TextView tvDestination;
    @BindView(R.id.rvDestination)
    RelativeLayout rvDestination;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvTextService)
    TextView tvTextService;
    @BindView(R.id.tvExpense)
    TextView tvExpense;
    @BindView(R.id.tvPassenger)
    TextView tvPassenger;
    @BindView(R.id.tvDisposal)
    TextView tvDisposal;
    @BindView(R.id.llPassenger)
    LinearLayout llCallPassenger;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.imgDriver)
    CircleImageView imgDriver;
    @BindView(R.id.llCancel)
    LinearLayout llCancel;
    @BindView(R.id.llService)
    LinearLayout llService;
    @BindView(R.id.imgService)
    ImageView imgService;
    @BindView(R.id.linearTextPick)
    LinearLayout llTextPick;
    @BindView(R.id.loadingTrip)
    AVLoadingIndicatorView loadingTrip;
    @BindView(R.id.loadingArrive)
    AVLoadingIndicatorView loadingArrive;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    @BindView(R.id.llGoogleMap)
    LinearLayout llGoogleMap;
    @BindView(R.id.llOpenStreet)
    LinearLayout llOpenStreet;
    @BindView(R.id.fbLocation)
    FloatingActionButton fbLocation;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.llChat)
    LinearLayout llChat;
    @BindView(R.id.imgSupport)
    ImageView imgSupport;
    @BindView(R.id.mapOsm)
    MapView mapOsm;
    /**
     * osmdroid overlay that draws the driver's own position; it is only created on the
     * OpenStreetMap path, so it stays null on the Google path, and onResume and onPause check for
     * null before toggling it.
     */
    private MyLocationNewOverlay locationOverlay;
    @BindView(R.id.clRouting)
    ConstraintLayout clRouting;
    @BindView(R.id.imgTickDes)
    ImageView imgTickDes;
    @BindView(R.id.tvOriginNote)
    TextView tvOriginNote;
    @BindView(R.id.tvDesNote)
    TextView tvDesNote;
    @BindView(R.id.relFavAddressDes)
    RelativeLayout relFavAddressDes;
    @BindView(R.id.relFavAddressSrc)
    RelativeLayout relFavAddressSrc;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.jtbTraffic)
    JellyToggleButton jtbTraffic;
    @BindView(R.id.imgTickSrc)
    ImageView imgTickSrc;
    @BindView(R.id.expandableLayout)
    ExpandableLinearLayout expandable;
    @BindView(R.id.rvExpand)
    RelativeLayout rvExpand;
    @BindView(R.id.rvTrip)
    RelativeLayout rvTrip;
    @BindView(R.id.rvArrive)
    RelativeLayout rvArrive;
    @BindView(R.id.tvRouting)
    TextView tvRouting;
    @BindView(R.id.rvInfoTrip)
    RelativeLayout rvInfoTrip;
    @BindView(R.id.view2)
    View viewLine;

    /**
     * Set only in onMapReady, so it stays null on the OpenStreetMap path and until the Google map
     * finishes loading; every Google map call in this class checks it for null first.
     */
    private GoogleMap googleMap;
    private MarkerOptions options;
    private LocationManager locationManager;
    private SupportMapFragment mapFragment;
    private AppController appController;
    private TinyDb tinyDb;
    /**
     * Google markers added by addMarker; bindView's map-loaded callback includes each one's
     * position when it fits the camera.
     */
    private List<Marker> markers;
    /**
     * osmdroid markers added by addMarker; boundMap scans them to compute the span and centre of
     * the view.
     */
    private List<org.osmdroid.views.overlay.Marker> markersOsm;
    private MediaPlayer mediaPlayer;
    private TripActionReceiver receiver;
    private static String TAG = "TripFollowActivity";
    /**
     * Server trip status code compared against Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START and
     * PUBLIC_CODE_STATUS_TRIPING; bindView sets it, a successful startTrip moves it to TRIPING,
     * and it decides what the main button and the chat button do.
     */
    private String statusTrip = "";
    private Bundle bundle;
    /**
     * Trip id as text, filled by bindView and sent with every status, invoice, cancel and redirect
     * request; it stays empty until bindView runs.
     */
    private String tripId = "";
    private SnackbarGen snackbar;
    private Activity activity;
    private Context context;
    private String numberPassenger;
    private LoadingGen loadingGen;
    private LocationUpdate locationUpdate;
    private Intent intentService;
    /**
     * Non-null only while the recentring timer is scheduled; startTimer checks for null so it
     * never schedules a second timer, and onPause cancels it and sets it back to null.
     */
    private Timer timer;
    private AlertDialog dialogGps;
    private AlertDialog dialogStartTrip;
    private AlertDialog dialogArrive;
    private AlertDialog dialogCancel;
    private AlertDialog dialogPermission;
    private AlertDialog dialogChangeService;
    private AlertDialog dialogInternet;
    private AlertDialog dialogSafe;
    private DisplayImageOptions imageOptions;
    private CheckStatus checkStatus;
    private BottomSheetBehavior behavior;
    /**
     * Point the routing intent uses once the driver heads to the destination; bindView seeds it
     * from the trip's end point, and a choice returned by SelectAddressActivity replaces it.
     */
    private Double mDesLatitude, mDesLongitude;
    /**
     * Trip model read from the "tripData" intent extra; bindView, the call-passenger click and
     * routing all read from it.
     */
    private TripDataOutputModel tripDataOutputModel;
    private InvoiceViewModel invoiceViewModel;
    private CancelRequestViewModel cancelRequestViewModel;
    private SetRedirectStatusViewModel redirectStatusViewModel;
    private TripDataListViewModel tripDataListViewModel;
    private GetOpenTripRedirectViewModel redirectViewModel;
    private UnreadMsgCntViewModel unreadMsgCntViewModel;
    /**
     * osmdroid map controller, assigned in setupMapOsm; the OpenStreetMap branches of
     * goToLocation, goToLocationWithAnimation and boundMap rely on it being set.
     */
    private MapController mapController;
    /**
     * Zoom level shared by both map engines for centring on a single point; boundMap instead picks
     * a zoom from the span of the markers.
     */
    private int zoom = 17;
    private Tooltip mTooltipSrc, mTooltipDes;
    private TextView tvItem1, tvItem2, tvItem3, tvItem4;
    /**
     * Copies of the trip's extra destinations, rebuilt on each bindView call and passed to
     * SelectAddressActivity when the driver picks a routing target.
     */
    private ArrayList<DestinationItem> arrayDestination;
    private EndDrawerToggle drawerToggleRight;
    /**
     * Decided once in init from the stored map type; every map method branches on it to choose
     * between the Google and osmdroid calls.
     */
    private boolean isGoogleMap = true;
    private AlertDialog dialogMessage = null;
    private AlertDialog dialogMessageTerminate = null;
    private AlertDialog dialogChat = null;
    private AlertDialog dialogMessageADS = null;
    private Typeface typeface, typefaceBold;
    /**
     * Holds every RxView click subscription; init creates it, so configDrawer and the
     * subscriptions in onCreate must run after init.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * True when the trip has several destinations; this changes the service button label and makes
     * the service and routing clicks open SelectAddressActivity instead of the redirect sheet or
     * the direct route.
     */
    private boolean multiDes = false;


    /**
     * Attaches the end-side drawer toggle to the toolbar, then wires the drawer menu clicks and
     * fills the drawer header. The null check on drawerLayout only skips the toggle; the click and
     * header binding still run.
     */
    public void configDrawer(){
        if (drawerLayout != null){
            drawerToggleRight = new EndDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name, new OnDrawerListener() {
                @Override
                public void onOpenDrawer() {
                    // Every time the drawer opens, the unread message count is fetched again, so
                    // the badge reflects the server and not a cached value.
                    setUnreadMessage();
                }

                @Override
                public void onCloseDrawer(){
                    // Closing the drawer hides the badge; the next opening shows it again if the
                    // fetched count is positive.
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
     * Subscribes each drawer menu row to its action through RxView; every subscription goes into
     * compositeDisposable so onDestroy can release it.
     */
    public void clickDrawer(){
        compositeDisposable.add(RxView.clicks(rvHome).subscribe(o -> {
            closeDrawer();
            // Closes all tracked activities before starting MainActivity, so the home row leaves a
            // fresh main screen instead of stacking on top of this trip.
            Util.finishAllActivity();
            startActivity(new Intent(context, MainActivity.class));
            finish();
            closeDrawer();
        }));

        compositeDisposable.add(RxView.clicks(rvTripInProgress).subscribe(o -> {
            closeDrawer();
            // Reloads open trips from the server and, as getListTripData shows, opens the list
            // screen only when more than one trip comes back.
            getListTripData();
        }));
        compositeDisposable.add(RxView.clicks(rvReport).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, ReportActivity.class));
        }));
        compositeDisposable.add(RxView.clicks(rvIntroduce).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, UserIntroduceActivity.class));
        }));
        compositeDisposable.add(RxView.clicks(rvMessage).subscribe(o -> {
            closeDrawer();
            startActivity(new Intent(activity, MessageActivity.class));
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
    }
    
    /**
     * Closes the end drawer only when it is open, so calling it from each menu click is harmless
     * when the drawer is already shut.
     */
    public void closeDrawer(){
        if (drawerToggleRight.isOpenDrawer()){
            drawerToggleRight.closeDrawer();
        }
    }
    
    /**
     * Fills the drawer header from values stored in TinyDb and shows the traffic and booking rows
     * only when their stored flags are true.
     */
    public void bindViewDrawer(){
        float d = 0.0f;
        // An empty stored score leaves d at 0, which shows as 0.00; a stored "4.5" becomes 4.5f
        // and then "4.50".
        if (!tinyDb.getValueString("score").equals(""))
            d = Float.valueOf(tinyDb.getValueString("score"));

        // Locale.US keeps the decimal separator a dot no matter what the device locale is, before
        // Util.convertNumberEnTofa rewrites the digits.
        String score = String.format(Locale.US, "%.2f", d);
        tvRate.setText(Util.convertNumberEnTofa(score));
        tvName.setText(tinyDb.getValueString("nameDriver"));
        // Failures to read the version name or load the driver image are swallowed, so a missing
        // value leaves that view as it was instead of stopping the header binding.
        try {
            tvVersion.setText(Util.convertNumberEnTofa(Util.getVersionName(context)));
        } catch (Exception e){}
        try {
            // imageOptions is built in init; because configDrawer runs after init in onCreate, the
            // options already exist at this point.
            ImageLoader.getInstance().displayImage(tinyDb.getValueString("imageDriver"), imgDriver, imageOptions);
        } catch (Exception e){}


        // Rows for optional features are shown or hidden from stored boolean flags; a flag that
        // was never stored counts as off.
        if (tinyDb.getValueBoolean("trafficEnabled")){
            rvTraffic.setVisibility(View.VISIBLE);
        } else {
            rvTraffic.setVisibility(View.GONE);
        }

        if (tinyDb.getValueBoolean("marketEnabled")){
            rvBooking.setVisibility(View.VISIBLE);
        } else {
            rvBooking.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the regular and bold typefaces and applies the bold one to every view under the
     * window's decor view; the regular typeface is kept in a field, and the bold one is also used
     * for the tooltips.
     */
    public void setTypeface() {
        typefaceBold = Util.getTypefaceBold(context);
        typeface = Util.getTypeface(context);
        Util.setFont((ViewGroup) getWindow().getDecorView(), typefaceBold);
    }


    /**
     * Inner receiver that maps each pushed action to a dialog, a sound or a refresh; its actions
     * must match the filter built in registerMyReceiver, or a branch below never fires.
     */
    class TripActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The action is compared against each name in turn, with no else between blocks;
                // the whole body sits in one try, so an exception in one branch (such as a null
                // action or missing extras) is logged and the broadcast is dropped.
                if (intent.getAction().equals("endTripServer")){
                    showDialogMessageTerminate(getString(R.string.str_message_end_by_server));
                }
                // Both cancel actions show a terminating dialog whose button closes this screen,
                // and both play the cancel sound; only the message text differs.
                if (intent.getAction().equals("cancelTrip") || intent.getAction().equals("cancelTripServer")) {
                    if (intent.getAction().equals("cancelTrip")){
                        showDialogMessageTerminate(getString(R.string.str_message_cancel_by_passenger));
                    } else if (intent.getAction().equals("cancelTripServer")){
                        showDialogMessageTerminate(getString(R.string.str_message_cancel_by_passenger_by_server));
                    }
                    Util.playSound(Constant.TYPE_SOUND_CANCEL);
                }
                // Redirect-status push: the server message from the extras either replaces the
                // redirect line with an error snackbar or triggers a fresh fetch of the redirect
                // status.
                if (intent.getAction().equals("changeService")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String message = bundle.getString("newMessageServer");
                        // a "$$" prefix carries a message to show instead of reloading the redirect status
                        if (message.startsWith("$$")){
                            // Marks the redirect status as fetched so onResume does not ask the
                            // server again, hides the redirect line, and shows the text after the
                            // two marker characters; for example "$$Rejected" shows "Rejected".
                            tinyDb.saveValueInteger("arbitrary",Constant.VALUE_ARBITRARY_GET);
                            showDisposal(false);
                            snackbar.showSnackError(message.substring(2, message.length()), "", 0, false);
                        } else {
                            // Without the marker the push only signals that something changed, so
                            // the current redirect description is fetched from the server and
                            // shown.
                            changeStatusTypeTrip(tripId);
                        }
                    }
                }
                // Passenger and server text messages use the same info dialog; a new one replaces
                // any dialog that is already open.
                if (intent.getAction().equals("newMessagePassenger")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null){
                        String message = bundle.getString("newMessagePassenger");
                        showDialogMessage(message);
                    }
                }

                if (intent.getAction().equals("newMessageServer")){
                    Bundle bundle = intent.getExtras();
                    if (bundle != null){
                        String message = bundle.getString("newMessageServer");
                        showDialogMessage(message);
                    }
                }

                // The chat action reads its text from the "newMessagePassenger" key, not from a
                // key named after the action.
                if (intent.getAction().equals("chatMessage")){
                    Bundle bundle = intent.getExtras();
                    if (bundle != null){
                        String message = bundle.getString("newMessagePassenger");
                        showDialogChatMessage(message);
                    }
                }

                // A typed ChatMessage push: any chat dialog still open is closed first so only one
                // shows, then the chat sound plays.
                if (intent.getAction().equals("newMessage")){
                    ChatMessage message = (ChatMessage) intent.getExtras().getSerializable("newMessage");
                    if (dialogChat != null){
                        dialogChat.dismiss();
                    }
                    showDialogChatMessage(message.getMsg());
                    Util.playSound(Constant.TYPE_SOUND_CHAT);
                }

                // The title and the message arrive as separate extras and go into the titled
                // dialog.
                if (intent.getAction().equals("newAdsServer")){
                    Bundle bundle = intent.getExtras();
                    if (bundle != null){
                        String message = bundle.getString("newMessageServer");
                        String tileMessage = bundle.getString("tileMessage");
                        showDialogADS(tileMessage, message);
                    }
                }

                // When the location service reports that it stopped, it is started again unless
                // Util says it is already running.
                if (intent.getAction().equals("locationOff")){
                    runServiceLocation();
                }

            } catch (Exception e){
                e.printStackTrace();
                Log.e(TAG, "receive " + e.toString());
            }
        }
    }

    /**
     * One-time setup called from onCreate: binds views, picks the map engine, reads the trip from
     * the intent, starts the location service and creates the receiver and the disposable
     * container. Its order matters: ButterKnife.bind has to run before the first view access a few
     * lines below, and the map setup has to run after the trip model is read, because both map
     * paths call bindView with it.
     */
    private void init(){
        isGoogleMap = true;
        timer = null;
        context = this;
        activity = this;
        tinyDb = AppController.getTinyDB();
        ButterKnife.bind(this);
        statusTrip = "";
        // The unread badge starts hidden; only a positive count from setUnreadMessage makes it
        // visible.
        rvCountMessage.setVisibility(View.GONE);
        BaseActivity.configImageLoader();
        appController = (AppController)getApplicationContext();
        fbLocation.setBackgroundTintList(getResources().getColorStateList(android.R.color.white));
        markers = new ArrayList<>();
        markersOsm = new ArrayList<>();
        tinyDb = AppController.getTinyDB();
        // Any stored value other than the OpenStreetMap constant, including an empty string, falls
        // back to the Google map.
        String  typeMap = tinyDb.getValueString("typeMap");
        if (typeMap.equals(Constant.GOOGLE_APP_STATUS)){
            isGoogleMap = true;
        } else if (typeMap.equals(Constant.OPENSTREET_APP_STATUS)){
            isGoogleMap = false;
        } else {
            isGoogleMap = true;
        }
        // The shared LocationUpdate instance has to be initialised here, because
        // goToCurrentLocation and the timer query it for the current location state.
        locationUpdate = LocationUpdate.getInstance(getApplicationContext());
        locationUpdate.initialise();
        try {
            tvVersion.setText(Util.getVersionName(context));
        } catch (Exception e){}
        // The trip model is left null when the intent has no extras, and bindView is then skipped
        // on both map paths.
        bundle = getIntent().getExtras();
        if (bundle != null){
            tripDataOutputModel = new TripDataOutputModel();
            tripDataOutputModel = (TripDataOutputModel) bundle.getSerializable("tripData");
        }
        loadingGen = new LoadingGen(this, frmLoading);
        snackbar = new SnackbarGen(context, coordinatorLayout);
        // With Google maps, the map callback arrives later in onMapReady, which then binds the
        // trip; the osmdroid path binds at once inside setupMapOsm.
        mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        if (isGoogleMap){
            llGoogleMap.setVisibility(View.VISIBLE);
            llOpenStreet.setVisibility(View.GONE);
            mapFragment.getMapAsync(this);
        } else {
            setupMapOsm();
        }
        // The four redirect choices live inside the bottom-sheet layout, so they are looked up
        // there instead of being bound by ButterKnife.
        tvItem1 = llTextPick.findViewById(R.id.tvItem1);
        tvItem2 = llTextPick.findViewById(R.id.tvItem2);
        tvItem3 = llTextPick.findViewById(R.id.tvItem3);
        tvItem4 = llTextPick.findViewById(R.id.tvItem4);
        // Selecting these text views lets a marquee ellipsize set in the layout scroll long
        // addresses and labels.
        tvOrgin.setSelected(true);
        tvDestination.setSelected(true);
        tvService.setSelected(true);
        tvExpense.setSelected(true);
        tvDisposal.setSelected(true);
        tvOriginNote.setSelected(true);
        tvDesNote.setSelected(true);
        runServiceLocation();
        // Image options for the driver avatar: the same placeholder shows while loading, for an
        // empty URI and on failure, and loads wait one second and are cached in memory and on
        // disk.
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
         // The disposable container is created last, so anything that subscribes clicks,
         // configDrawer and the body of onCreate, has to be called after init returns.
         receiver = new TripActionReceiver();
         compositeDisposable = new CompositeDisposable();
    }

    private void showLoading(boolean show) {
        if (show)
            loadingGen.showLoading();
        else
            loadingGen.hideLoading();
    }

    /**
     * Blanks the main button text while its spinner shows; stopLoading puts a label back, and an
     * empty label leaves the button blank for a following animation to fill.
     */
    void startLoadig(){
        btnTrip.setText("");
        loadingTrip.show();
    }

    void stopLoading(String label){
        loadingTrip.hide();
        btnTrip.setText(label);
    }

    /**
     * Same pattern for the arrive button and its own spinner.
     */
    void startLoadigArrive(){
        btnArrive.setText("");
        loadingArrive.show();
    }

    void stopLoadingArrive(String label){
        loadingArrive.hide();
        btnArrive.setText(label);
    }

    /**
     * Below API 23 location permission is granted at install time, so the method returns true
     * without asking PermissionUtils.
     */
    public boolean checkLocationPermission() {
        boolean access = true;
        if (Build.VERSION.SDK_INT >= 23)
            access = PermissionUtils.isGranted(context, PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION);
        return access;

    }

    /**
     * Asks for coarse and fine location. If the user has refused before, the permission library
     * calls back first, so an explanation dialog can show whose OK and cancel buttons pass the
     * choice back through response.result.
     */
    public void allowPermission(){
        PermissionManager.Builder()
                .permission(PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION)
                .askAgain(true)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(final UserResponse response) {
                        dialogPermission = BaseDialog.showMessageDialog(TripFollowActivity.this, R.drawable.ic_circle_error, getString(R.string.str_message_permission_gps)
                                , getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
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
                    }
                })
                .callback(new FullCallback() {
                    @Override
                    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                        // auth starts true and any permission denied, now or forever, turns it
                        // false; with no denials the map jumps to the current location and the
                        // Google location dot is enabled without its built-in button.
                        boolean auth = true;
                        for(PermissionEnum permission : permissionsDenied){
                            auth = false;
                        }
                        for(PermissionEnum permission : permissionsDeniedForever){
                            auth = false;
                        }
                        if (auth == true){
                            goToCurrentLocation(false);
                            if (checkLocationPermission() && googleMap != null)
                                googleMap.setMyLocationEnabled(true);
                            if (googleMap != null)
                                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        }
                    }
                })
                .ask(this);
    }

    /**
     * Main button action chosen from the status: waiting to start asks to confirm boarding, in
     * progress fetches the invoice, and any other status does nothing.
     */
    private void changeStatusTrip(){
        if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START))
            openDialogStartTrip();
        else if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIPING))
            getInvoiceTrip(tripId);
    }

    /**
     * Reports boarding to the server through CheckStatus with status argument 1, then switches the
     * screen into the in-progress state. When offline it only shows the no-internet dialog and
     * sends nothing.
     */
    private void startTrip(String tripId){
        if (NetworkUtil.isInternetConnected(context)){
            startLoadig();
            checkStatus = new CheckStatus(this);
            checkStatus.setStatus(1, tripId, new StatusInterface() {
                @Override
                public void onSuccess(StatusModel model) {
                    if (model != null){
                        if (model.getSuccess()){
                            // On success the status moves to in-progress locally and the
                            // recentring timer starts, because startTimer only schedules while the
                            // status is TRIPING.
                            stopLoading("");
                            statusTrip = Constant.PUBLIC_CODE_STATUS_TRIPING;
                            startTimer();
                            imgChat.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_safe_driver));
                            tvChat.setText(getString(R.string.str_safe_driver));
                            // If arrival was already reported, the arrive button is already gone
                            // and the main button was widened by startAnimArrive, so it is only
                            // restyled; otherwise it is animated to full width. The arrive flag is
                            // then cleared for the next trip.
                            if (tinyDb.getValueBoolean("arrive")){
                                changViewbtnTrip();
                            } else {
                                startAnim();
                            }
                            tinyDb.saveValueBoolean("arrive",false);
                        } else {
                            // On a refused request the boarding label returns and the server's
                            // message is shown in a snackbar.
                            stopLoading(getString(R.string.str_getting_on_passenger));
                            if (snackbar != null)
                                snackbar.showSnackError(model.getMsg(),"",0,false);
                        }
                    }
                }

                @Override
                public void onFailure(String failure) {
                    // Restoring the label and showing the error are wrapped in their own try, so a
                    // failure there does not stop the analytics event below.
                    try {
                        stopLoading(getString(R.string.str_getting_on_passenger));
                        ErrorHandling errorHandling = new ErrorHandling();
                        if (snackbar != null)
                            snackbar.showSnackError(errorHandling.failureMessage(context, failure), "", 0, false);
                    } catch (Exception e){
                        Log.e(TAG, e.toString());
                    }
                    // Logs a failed start to Answers with the driver id from TinyDb and the
                    // failure text; a logging error is only written to the log.
                    try {
                        Answers.getInstance().logContentView(new ContentViewEvent()
                                .putContentName("startTrip")
                                .putContentType("Event")
                                .putContentId("4")
                                .putCustomAttribute("UserId", String.valueOf(AppController.getTinyDB().getValueLong("uid")))
                                .putCustomAttribute("Error", failure));
                    } catch (Exception e){
                        Log.e(TAG, e.toString());
                    }
                }
            });
        } else {
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet)
                    , getString(R.string.str_undrestand), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogInternet.dismiss();
                        }
                    });
        }
    }

    /**
     * Reports arrival at the pickup point through CheckStatus with status argument 3; on success
     * the arrive button is disabled, the "arrive" flag is saved, and the main button widens into
     * the arrive button's space.
     */
    private void arriveTrip(String tripId){
        if (NetworkUtil.isInternetConnected(context)){
            startLoadigArrive();
            checkStatus = new CheckStatus(this);
            checkStatus.setStatus(3, tripId, new StatusInterface() {
                @Override
                public void onSuccess(StatusModel model) {
                    if (model != null){
                        // The analytics event is sent for any non-null response, whether or not
                        // the server accepted the arrival.
                        try {
                            Answers.getInstance().logContentView(new ContentViewEvent()
                                    .putContentName("SetArrived")
                                    .putContentType("Event")
                                    .putContentId("3")
                                    .putCustomAttribute("userID", String.valueOf(AppController.getTinyDB().getValueLong("uid"))));
                        } catch (Exception e){}
                        stopLoadingArrive(getString(R.string.str_receipt));
                        if (model.getSuccess()){
                            btnArrive.setEnabled(false);
                            // Persisting the flag lets bindButtonTrip, routing and the routing
                            // click tell that the driver is now heading to the destination, even
                            // while the status is still waiting to start.
                            tinyDb.saveValueBoolean("arrive",true);
                            tvRouting.setText(getString(R.string.str_routing_des));
                            startAnimArrive();
                        } else {
                            snackbar.showSnackError(model.getMsg(),"",0,false);
                        }
                    }
                }

                @Override
                public void onFailure(String failure) {
                    stopLoadingArrive(getString(R.string.str_receipt));
                    try {
                        ErrorHandling errorHandling = new ErrorHandling();
                        if (snackbar != null)
                            snackbar.showSnackError(errorHandling.failureMessage(context, failure), "", 0, false);
                    } catch (Exception e){
                        Log.e(TAG, e.toString());
                    }
                }
            });
        } else {
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet)
                    , getString(R.string.str_undrestand), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogInternet.dismiss();
                        }
                    });
        }
    }

    /**
     * Fetches the trip invoice and opens InvoiceTripActivity with the result serialized under
     * "invoiceData"; an unauthorized response logs the driver out instead.
     */
    private void getInvoiceTrip(String tripId){
        if (NetworkUtil.isInternetConnected(context)){
            startLoadig();
            invoiceViewModel = new InvoiceViewModel(activity);
            invoiceViewModel.input(tripId, new InvoiceInterface() {
                @Override
                public void onSuccess(InvoiceOutputModelResult model) {
                    if (model != null){
                        // The unauthorized check comes before the success check, so a rejected
                        // session logs out even when other fields are set.
                        if (!model.isUnauthorized()) {
                            stopLoading(getString(R.string.str_show_invoice));
                            if (model.isSuccess()) {
                                Intent intent = new Intent(context, InvoiceTripActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("invoiceData", model);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                if (snackbar != null)
                                    snackbar.showSnackError(model.getMessage(), "", 0, false);
                            }
                        } else {
                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String failure) {
                    try {
                        stopLoading(getString(R.string.str_show_invoice));
                        ErrorHandling errorHandling = new ErrorHandling();
                        if (snackbar != null)
                            snackbar.showSnackError(errorHandling.failureMessage(context, failure), "", 0, false);
                    } catch (Exception e){
                        Log.e(TAG, e.toString());
                    }
                }
            });
        } else {
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet)
                    , getString(R.string.str_undrestand), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogInternet.dismiss();
                        }
                    });
        }
    }

    /**
     * Sends the cancel request for the current trip. There is no connectivity check here;
     * openDialogCancelTrip performs it before offering the cancel.
     */
    private void cancelTrip(){
        showLoading(true);
        cancelRequestViewModel = new CancelRequestViewModel(activity);
        cancelRequestViewModel.input(tripId, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null) {
                    showLoading(false);
                    if (!result.getUnauthorized()) {
                        if (result.getSuccess()) {
                            // After a successful cancel, a 500 ms delay passes before the stored
                            // arrive and status flags are cleared, every tracked activity is
                            // finished and MainActivity is started.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Util.setArriveTrip(false);
                                    Util.setStatusTrip(false);
                                    Util.finishAllActivity();
                                    finish();
                                    Intent intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);
                                }
                            }, 500);
                        } else {
                            if (snackbar != null)
                                snackbar.showSnackError(result.getMessage(), "", 0, false);
                        }
                    } else {
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String failure) {
                try {
                    showLoading(false);
                    ErrorHandling errorHandling = new ErrorHandling();
                    if (snackbar != null)
                        snackbar.showSnackError(errorHandling.failureMessage(context, failure), "", 0, false);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Sends the chosen redirect type, one of the OPENTRIP constants from the bottom-sheet items,
     * and on success reloads the redirect description for this trip.
     */
    private void changeService(String type){
        showLoading(true);
        redirectStatusViewModel = new SetRedirectStatusViewModel(activity);
        redirectStatusViewModel.input(type, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null){
                    showLoading(false);
                    if (!result.getUnauthorized()) {
                        if (result.getSuccess()) {
                            changeStatusTypeTrip(tripId);
                        } else {
                            if (snackbar != null)
                                snackbar.showSnackError(result.getMessage(), "", 0, false);
                        }
                    } else {
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String failure) {
                try {
                    showLoading(false);
                    // A failed request hides the redirect text, but its divider line keeps
                    // whatever visibility it had.
                    tvDisposal.setVisibility(View.GONE);
                    ErrorHandling errorHandling = new ErrorHandling();
                    if (snackbar != null)
                        snackbar.showSnackError(errorHandling.failureMessage(context, failure), "", 0, false);
                } catch (Exception e){
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Fetches the current redirect description for a trip and shows it under the trip info, or
     * hides that line. It runs quietly: failures and missing connectivity are only logged and
     * never shown to the driver.
     */
    private void changeStatusTypeTrip(String tripId){
        if (NetworkUtil.isInternetConnected(context)){
            redirectViewModel = new GetOpenTripRedirectViewModel(this);
            redirectViewModel.input(tripId, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult result) {
                    if (result != null){
                        if (result.getSuccess()){
                            // Storing the fetched state stops onResume from requesting the
                            // redirect status again, since it only refetches when the stored value
                            // is VALUE_ARBITRARY_NOT_GET.
                            tinyDb.saveValueInteger("arbitrary",Constant.VALUE_ARBITRARY_GET);
                            tvDisposal.setText(result.getValueStr());
                            showDisposal(true);
                        } else {
                            showDisposal(false);
                            Log.e(TAG, "failed success");
                        }
                    } else {
                        showDisposal(false);
                        Log.e(TAG, "output failed");
                    }
                }

                @Override
                public void onFailure(String failure) {
                    try {
                        showDisposal(false);
                        ErrorHandling errorHandling = new ErrorHandling();
                        Log.e(TAG, errorHandling.failureMessage(context, failure));
                    } catch (Exception e){
                        Log.e(TAG, e.toString());
                    }
                }
            });
        } else {
            Log.e(TAG, "no internet arbitrary");
        }
    }

    /**
     * Asks the server for the unread message count and shows it on the drawer badge; it is called
     * each time the drawer opens.
     */
    private void setUnreadMessage(){
        ViewModelInterface viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null){
                    try {
                        // The count arrives as text: "3" shows the badge with the converted digit,
                        // "0" hides it, and text that is not a number throws, is swallowed, and
                        // leaves the badge unchanged.
                        int count = Integer.valueOf(result.getValueStr());
                        System.out.println("count "+ String.valueOf(count));
                        if (count > 0) {
                            tvCountMessage.setText(Util.convertNumberEnTofa(String.valueOf(count)));
                            rvCountMessage.setVisibility(View.VISIBLE);
                        } else {
                            rvCountMessage.setVisibility(View.GONE);
                        }
                    } catch (Exception e){}
                }
            }

            // A failed count request is ignored, so the badge keeps its previous state.
            @Override
            public void onFailure(String failure) {

            }
        };
        unreadMsgCntViewModel = new UnreadMsgCntViewModel(this);
        unreadMsgCntViewModel.input(viewModelInterface);
    }

    /**
     * Reports a safety alert for the driver to the server and shows the server's message on
     * success; an unauthorized response logs out.
     */
    private void safeDriver(){
        DrvSecurityViewModel drvSecurityViewModel = new DrvSecurityViewModel(activity);
        drvSecurityViewModel.input(new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null) {
                    if (!result.getUnauthorized()) {
                        if (result.getSuccess()){
                            if (snackbar != null)
                                snackbar.showSnackSuccess(result.getMessage(), "", 0, false);
                        }
                    } else {
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String failure) {
                ErrorHandling errorHandling = new ErrorHandling();
                errorHandling.failureMessage(activity, failure);
                if (snackbar != null)
                    snackbar.showSnackError(errorHandling.failureMessage(context, failure), "", 0, false);
            }
        });
    }

    /**
     * Reloads the driver's open trips and opens TripFollowListActivity with them only when more
     * than one comes back; with zero or one trip nothing changes on screen. When offline it does
     * nothing.
     */
    private void getListTripData(){
        if (NetworkUtil.isInternetConnected(context)) {
            showLoading(true);
            snackbar = new SnackbarGen(context, coordinatorLayout);
            tripDataListViewModel = new TripDataListViewModel(activity);
            tripDataListViewModel.input(new TripDataListInterface() {
                @Override
                public void onSuccess(TripDataOutputModel model) {
                    showLoading(false);
                    if (model != null) {
                        if (!model.isUnauthorized()) {
                            if (model.isSuccess()) {
                                // The list is passed with "isLoadServer" set to false, together
                                // with the loaded model under "tripData".
                                if (model.getValues() != null && model.getValues().size() > 1) {
                                    Intent intent = new Intent(activity, TripFollowListActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("tripData", model);
                                    bundle.putBoolean("isLoadServer",false);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } else {
                                snackbar.showSnackError(model.getMessage(), "", 0, false);
                            }
                        } else {
                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String failure) {
                    // Failures only hide the loading overlay; no message is shown.
                    showLoading(false);
                }
            });

        }
    }

    /**
     * Confirms a cancel before sending it; an older copy of either dialog is dismissed first so
     * dialogs do not stack. When offline only the no-internet dialog appears.
     */
    private void openDialogCancelTrip(){
        if (NetworkUtil.isInternetConnected(context)){
            if (dialogCancel != null)
                dialogCancel.dismiss();
            dialogCancel = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info, getString(R.string.str_message_cancel_trip)
                    , getString(R.string.str_ok), getString(R.string.str_cancel), view -> {
                        dialogCancel.dismiss();
                        cancelTrip();
                    }, view -> {
                        dialogCancel.dismiss();
                    });
        } else {
            if (dialogInternet != null)
                dialogInternet.dismiss();
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet)
                    , getString(R.string.str_undrestand), view -> {
                        dialogInternet.dismiss();
                    });
        }
    }

    /**
     * Confirms a redirect type picked in the bottom sheet before changeService sends it; the type
     * captured by the lambda is the one the item passed in.
     */
    final void openDialogService(String type){
        if (NetworkUtil.isInternetConnected(context)){
            if (dialogChangeService != null)
                dialogChangeService.dismiss();
            dialogChangeService = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info, getString(R.string.str_message_change_service)
                    , getString(R.string.str_ok), getString(R.string.str_cancel), view -> {
                        dialogChangeService.dismiss();
                        changeService(type);
                    }, view -> {
                        dialogChangeService.dismiss();
                    });
        } else {
            if (dialogInternet != null)
                dialogInternet.dismiss();
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet)
                    , getString(R.string.str_undrestand), view -> {
                        dialogInternet.dismiss();
                    });
        }
    }

    /**
     * Info dialog for pushed text; the previous one is dismissed so a new message replaces it
     * instead of stacking.
     */
    private void showDialogMessage(String message){
        if (dialogMessage != null)
            dialogMessage.dismiss();
        dialogMessage = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info, message
                , getString(R.string.str_undrestand), view -> {
                    dialogMessage.dismiss();
                });
    }

    /**
     * Error dialog for trip-ending pushes; its button finishes this screen and every tracked
     * activity, then opens MainActivity, so the driver cannot return to the ended trip.
     */
    private void showDialogMessageTerminate(String message){
        if (dialogMessageTerminate != null)
            dialogMessageTerminate.dismiss();
        dialogMessageTerminate = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, message
                , getString(R.string.str_undrestand), view -> {
                    dialogMessageTerminate.dismiss();
                    finish();
                    Util.finishAllActivity();
                    startActivity(new Intent(activity, MainActivity.class));
                });
    }

    /**
     * Asks the driver to confirm boarding before startTrip runs; the trip id is read when the OK
     * button is pressed.
     */
    private void openDialogStartTrip(){
        if (dialogStartTrip != null)
            dialogStartTrip.dismiss();
        dialogStartTrip = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info, getString(R.string.str_message_get_in_passenger)
                , getString(R.string.str_ok), getString(R.string.str_cancel), view -> {
                    dialogStartTrip.dismiss();
                    startTrip(tripId);
                }, view -> {
                    dialogStartTrip.dismiss();
                });
    }

    /**
     * Confirmation for reporting arrival; unlike the other dialogs it does not dismiss a previous
     * instance first.
     */
    private void openDialogArrive(){
        dialogArrive = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info, getString(R.string.str_message_arrive_passenger)
                , getString(R.string.str_ok), getString(R.string.str_cancel), view -> {
                    dialogArrive.dismiss();
                    arriveTrip(tripId);
                }, view -> {
                    dialogArrive.dismiss();
                });
    }

    /**
     * Chat preview titled with the stored passenger name; the reply button opens ChatActivity on
     * page 2. A previous instance is not dismissed here, so callers that need a single dialog,
     * like the newMessage branch, dismiss dialogChat first.
     */
    private void showDialogChatMessage(String message){
        dialogChat = BaseDialog.showChatDialog(this, tinyDb.getValueString("namePassenger"),message
                , getString(R.string.str_response), getString(R.string.str_cancel_change_path)
                , view -> {
                    dialogChat.dismiss();
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("page", 2);
                    startActivity(intent);
                }, view -> {
                    dialogChat.dismiss();
                });
    }

    /**
     * GPS-off prompt: the first button only closes it, while the second opens the GPS settings
     * screen before closing.
     */
    private void openDialogGps(){
        if (dialogGps != null)
            dialogGps.dismiss();
        dialogGps = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_enable_gps)
                , getString(R.string.str_ok), getString(R.string.str_setting), view -> {
                    dialogGps.dismiss();
                }, view -> {
                    NetworkUtil.openSettingGps(activity);
                    dialogGps.dismiss();
                });
    }

    /**
     * Titled dialog for pushed notices; each new notice replaces the one on screen.
     */
    private void showDialogADS(String idMessage, String message){
        if (dialogMessageADS != null)
            dialogMessageADS.dismiss();
        dialogMessageADS = BaseDialog.showMessageDialogWithTitle(this, idMessage, message
                , getString(R.string.str_undrestand), view -> {
                    dialogMessageADS.dismiss();
                });
    }

    /**
     * Safety dialog: confirming opens the dialer with a fixed number and, in the same handler,
     * reports the alert to the server through safeDriver.
     */
    private void openDialogSafeDriver(){
        if (dialogSafe != null)
            dialogSafe.dismiss();
        dialogSafe = BaseDialog.showSafeDriverDialog(this, view -> {
            dialogSafe.dismiss();
            openCall("110");
            safeDriver();
        }, view -> {
            dialogSafe.dismiss();
        });
    }

    /**
     * Copies one trip into the screen: ids and status, address and price texts, the redirect line,
     * the service button, map markers, the camera fit and the trip buttons. Both map setups call
     * it, so the marker code works only on the chosen engine, and the Google map must already
     * exist for its markers to be kept.
     */
    private void bindView(TripDataOutputModel model){
        tripId = String.valueOf(model.getValue().getTripId());
        statusTrip = Util.getValueNotNull(model.getValue().getTripStatus());
        tvTripId.setText(Util.getValueNotNull(model.getValue().getTripIdDsc()));
        // Each text goes through Util.getValueNotNull, so missing fields show as empty text rather
        // than throwing on null.
        tvOrgin.setText(Util.convertNumberEnTofa(Util.getValueNotNull((model.getValue().getstartTrip().getAddress()))));
        tvDestination.setText(Util.convertNumberEnTofa(Util.getValueNotNull(model.getValue().getendtrip().getAddress())));
        tvService.setText(Util.getValueNotNull(model.getValue().getTripDataSettingsModel().getServiceTypeDsc()));
        tvExpense.setText(Util.convertNumberEnTofa(Util.getValueNotNull(model.getValue().getEstimatedAmount())));
        tvPassenger.setText(Util.getValueNotNull(model.getValue().getPassengerFullName()));

        // The redirect line and its divider show only when the trip already carries a redirect
        // description.
        if (!Util.getValueNotNull(model.getValue().getRedirectStDsc()).equals("")) {
            tvDisposal.setText(Util.getValueNotNull(model.getValue().getRedirectStDsc()));
            showDisposal(true);
        } else {
            showDisposal(false);
        }

        // For multi-destination trips the service button becomes a trip guide that opens the
        // destination picker; otherwise it offers a path change through the bottom sheet.
        if (model.getValue().isMultiDestination()){
            multiDes = true;
            tvTextService.setText(getString(R.string.str_guide_trip));
            imgService.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_service));
        } else {
            multiDes = false;
            tvTextService.setText(getString(R.string.str_change_path));
            imgService.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_service));
        }

        // The origin marker is added only when the start point exists, and its saved-address note
        // shows only when the start point is flagged valid.
        TripModel tripModel = model.getValue().getstartTrip();
        if (tripModel != null){
            addMarker(tripModel.getLatitude(), tripModel.getLongitude(), R.drawable.ic_origin);
            if (tripModel.isIsValid()) {
                relFavAddressSrc.setVisibility(View.VISIBLE);
                tvOriginNote.setText(tripModel.getAddressUser());
            } else {
                relFavAddressSrc.setVisibility(View.GONE);
                tvOriginNote.setText("");
            }
        }

        // Destinations are copied into new DestinationItem objects with only address and
        // coordinates, which is all that SelectAddressActivity and the markers below use.
        TripModel tripEnd = model.getValue().getendtrip();
        DestinationItem[] arrayDestinationItem = model.getValue().getDestinationList();
        arrayDestination = new ArrayList<>();
        if (arrayDestinationItem != null) {
            for (int i = 0; i < arrayDestinationItem.length; i++) {
                DestinationItem des = new DestinationItem();
                des.setAddress(arrayDestinationItem[i].getAddress());
                des.setLatitude(arrayDestinationItem[i].getLatitude());
                des.setLongitude(arrayDestinationItem[i].getLongitude());
                arrayDestination.add(des);
            }
            for (int i = 0; i < arrayDestination.size(); i++) {
                // Coordinates are strings here; a destination with an empty latitude or longitude
                // gets no marker, and the others are parsed with Double.valueOf.
                if (Util.getValueNotNull(arrayDestination.get(i).getLatitude()).length() != 0 && Util.getValueNotNull(arrayDestination.get(i).getLongitude()).length() != 0)
                    addMarker(Double.valueOf(arrayDestination.get(i).getLatitude()), Double.valueOf(arrayDestination.get(i).getLongitude()), R.drawable.ic_destination);
            }
        }

        if (tripEnd != null){
            // The default routing target is the trip's end point, even when extra destinations
            // exist; onActivityResult replaces it when the driver picks one.
            mDesLatitude = tripEnd.getLatitude();
            mDesLongitude = tripEnd.getLongitude();
            if (tripEnd.isIsValid()) {
                relFavAddressDes.setVisibility(View.VISIBLE);
                tvDesNote.setText(tripEnd.getAddressUser());
            } else {
                relFavAddressDes.setVisibility(View.GONE);
                tvDesNote.setText("");
            }
        }

        if (isGoogleMap){
            if (googleMap != null){
                // Fitting waits for the map to finish loading, because newLatLngBounds needs a
                // laid-out map. With no markers, builder.build throws, the empty catch absorbs it,
                // and the camera stays where goToCurrentLocation put it.
                googleMap.setOnMapLoadedCallback(() -> {
                    try {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (Marker marker : markers) {
                            builder.include(marker.getPosition());
                        }

                        LatLngBounds bounds = builder.build();
                        // The Util.pxToDp result becomes the edge padding, keeping markers off the
                        // edges of the screen.
                        int width = Util.pxToDp(context, 80);
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width);
                        googleMap.moveCamera(cu);
                    } catch (Exception e){}
                });
            }
        } else {
            boundMap();
        }

        // The buttons are set up from the status just read, and the timer starts, scheduling only
        // when that status is in progress.
        bindButtonTrip(statusTrip);
        startTimer();
    }

    /**
     * Lays out the main and arrive buttons for the status. Waiting to start gives a green boarding
     * button with the arrive button sharing the row at weight 0.5; in progress gives a yellow
     * invoice button, the arrive button at weight 0, and the chat button turned into the safety
     * action.
     */
    private void bindButtonTrip(String statusTrip){
        if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START)) {
            btnTrip.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreenSuccess));
            btnArrive.setVisibility(View.VISIBLE);
            btnTrip.setText(getString(R.string.str_getting_on_passenger));
            rvArrive.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
            rvArrive.setVisibility(View.VISIBLE);
            imgChat.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_chat));
            tvChat.setText(getString(R.string.str_miritro_chat));
        } else if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIPING)) {
            imgChat.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_safe_driver));
            tvChat.setText(getString(R.string.str_safe_driver));
            btnTrip.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
            btnArrive.setVisibility(View.GONE);
            btnTrip.setText(getString(R.string.str_show_invoice));
            rvArrive.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
            rvArrive.setVisibility(View.GONE);
        }
        // The stored arrive flag decides the arrive button's visibility last, overriding what the
        // status branch set above.
        if (tinyDb.getValueBoolean("arrive")){
            rvArrive.setVisibility(View.GONE);
        } else {
            rvArrive.setVisibility(View.VISIBLE);
        }
        // The routing label points to the destination once the driver has arrived or the trip is
        // in progress; before that it points to the origin.
        if (tinyDb.getValueBoolean("arrive") || Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIPING))
            tvRouting.setText(getString(R.string.str_routing_des));
        else
            tvRouting.setText(getString(R.string.str_routing_origin));
    }

    /**
     * Shows or hides the redirect text together with the divider above it.
     */
    private void showDisposal(boolean showDisposal){
        if (showDisposal) {
            tvDisposal.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            tvDisposal.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Widens a view to fill its parent; the ChangeBounds transitions started just before the call
     * animate this width change.
     */
    private void changeSize(final View v) {
        ViewGroup.LayoutParams layout = v.getLayoutParams();
        layout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(layout);
    }

    /**
     * Restyles the main button as the invoice button without animation, for the case where the
     * arrive animation has already widened it.
     */
    private void changViewbtnTrip(){
        btnTrip.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
        btnTrip.setText(getString(R.string.str_show_invoice));
        tvRouting.setText(getString(R.string.str_routing_des));
    }

    /**
     * The transition must begin before changeSize, so the width change of the main button is
     * animated over 800 ms. The label is blanked first and filled in 300 ms later so the text does
     * not stretch during the resize.
     */
    private void startAnim(){
        btnTrip.setText("");
        rvArrive.setVisibility(View.GONE);
        btnTrip.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setStartDelay(0);
        changeBounds.setInterpolator(new AccelerateDecelerateInterpolator());
        changeBounds.setDuration(800);
        TransitionManager.beginDelayedTransition(coordinatorLayout, changeBounds);
        changeSize(btnTrip);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnTrip.setText(getString(R.string.str_show_invoice));
                tvRouting.setText(getString(R.string.str_routing_des));
            }
        }, 300);
    }

    /**
     * Same widening animation after arrival is reported, but the label returns to the boarding
     * text, since the trip has not started yet.
     */
    private void startAnimArrive(){
        btnTrip.setText("");
        rvArrive.setVisibility(View.GONE);
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setStartDelay(0);
        changeBounds.setInterpolator(new AccelerateDecelerateInterpolator());
        changeBounds.setDuration(800);
        TransitionManager.beginDelayedTransition(coordinatorLayout, changeBounds);
        changeSize(btnTrip);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnTrip.setText(getString(R.string.str_getting_on_passenger));
                tvRouting.setText(getString(R.string.str_routing_des));
            }
        }, 300);
    }

    /**
     * Adds a marker on whichever engine is active. On Google the marker is kept only when
     * googleMap exists, so markers added before onMapReady are dropped; on osmdroid it is both
     * stored and added as an overlay.
     */
    private void addMarker(double la, double ln, int resDrawable){
        if (isGoogleMap){
            options = new MarkerOptions()
                    .position(new LatLng(la, ln))
                    .icon(BitmapDescriptorFactory.fromResource(resDrawable)).zIndex(1.0f);
            if (googleMap != null)
                markers.add(googleMap.addMarker(options));
        } else {
            org.osmdroid.views.overlay.Marker marker = new org.osmdroid.views.overlay.Marker(mapOsm);
            marker.setPosition(new GeoPoint(la, ln));
            marker.setIcon(getResources().getDrawable(resDrawable));
            // A null info window stops osmdroid from opening a popup when the marker is tapped.
            marker.setInfoWindow(null);
            markersOsm.add(marker);
            mapOsm.getOverlays().add(marker);
        }
    }

    /**
     * Jumps without animation to a point at the shared zoom on Google; on osmdroid only the centre
     * moves and the zoom stays as it was.
     */
    private void goToLocation(double latitude, double longitude) {
        try {
            if (isGoogleMap){
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
                if (googleMap != null)
                    googleMap.moveCamera(cu);
            } else {
                GeoPoint startPoint = new GeoPoint(latitude, longitude);
                mapController.setCenter(startPoint);
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Animated move; on osmdroid the pan starts at once and the zoom to the shared level follows
     * one second later over another second, so the two do not fight.
     */
    private void goToLocationWithAnimation(double latitude, double longitude) {

        try {
            if (isGoogleMap){
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
                if (googleMap != null)
                    googleMap.animateCamera(cu);
            } else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mapController.zoomTo(zoom, 1000L);
                    }
                }, 1000);
                mapController.animateTo(new GeoPoint(latitude, longitude));
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Centres on the driver according to the location state. A known location goes there; an
     * unknown location or a missing provider uses the default point, but only for non-animated
     * calls; a missing provider also opens the GPS prompt.
     */
    private void goToCurrentLocation(boolean animation) {
        if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {
            Location getLocation = locationUpdate.getCurrentLocation();
            if (!animation)
                goToLocation(getLocation.getLatitude(), getLocation.getLongitude());
            else
                goToLocationWithAnimation(getLocation.getLatitude(), getLocation.getLongitude());
        } else if (locationUpdate.isGetLocation() == Constant.LOCATION_NULL) {
            if (!animation)
                goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
        } else if (locationUpdate.isGetLocation() == Constant.NO_PROVIDER){
            if (!animation)
                goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
            openDialogGps();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in without placing the call; if no app
     * can handle it, the exception is caught and a snackbar explains that calling is unavailable.
     */
    private void openCall(String numberCall){
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+ numberCall));
            startActivity(intent);
        } catch (Exception e){
            if (snackbar != null)
                snackbar.showSnackError(getString(R.string.str_message_dont_call), "",0,false);
        }
    }

    /**
     * Hooks the redirect bottom sheet so the location button hides while the sheet is fully
     * expanded and shows in every other state.
     */
    private void initBottomSheet(){
        behavior = BottomSheetBehavior.from(findViewById(R.id.linear_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED){
                    fbLocation.setVisibility(View.GONE);
                } else {
                    fbLocation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    private void bottomSheetExpand(){
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void bottomSheetCollapse(){
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Starts recentring only while the trip is in progress and no timer exists. The first run is
     * after 2 s and later runs every 30 s; TimerTask runs off the main thread, so each run posts
     * to the UI thread before touching the map.
     */
    private void startTimer(){
        if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIPING) && timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try{
                                // Runs with no known location are skipped, leaving the camera in
                                // place.
                                if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST){
                                    Location location = locationUpdate.getCurrentLocation();
                                    if (isGoogleMap){
                                        CameraPosition position = new CameraPosition.Builder()
                                                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                                                .zoom(zoom)
                                                .build();
                                        if (googleMap != null)
                                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                                    } else {
                                        goToLocationWithAnimation(location.getLatitude(), location.getLongitude());
                                    }
                                }
                            } catch (Exception e){
                                Log.e(TAG, e.toString());
                            }
                        }
                    });
                }
            }, 2000, 30000);
        }
    }

    /**
     * Prepares the osmdroid map: shows its container, enables multi-touch with zoom limits 1 to
     * 21, and sets the tile source. mapController has to be assigned before the location calls
     * below, which use it, and the trip is bound at the end because this path has no map-ready
     * callback.
     */
    private void setupMapOsm(){
        llGoogleMap.setVisibility(View.GONE);
        llOpenStreet.setVisibility(View.VISIBLE);
        mapOsm.setBuiltInZoomControls(false);
        mapOsm.setUseDataConnection(true);
        mapOsm.setMultiTouchControls(true);
        mapOsm.setMinZoomLevel(1.0);
        mapOsm.setMaxZoomLevel(21.0);
        mapOsm.setTileSource(TileSourceFactory.HIKEBIKEMAP);
        mapController = (MapController) mapOsm.getController();
        mapController.setZoom(zoom);
        // Without permission the request is started and the map opens on the default point, since
        // the current location cannot be read yet.
        if (checkLocationPermission()){
            goToCurrentLocation(false);
        } else {
            allowPermission();
            goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
        }
        enableLocationOsm();
        if (tripDataOutputModel != null)
            bindView(tripDataOutputModel);
    }

    /**
     * Adds the own-location overlay with a custom icon; if the bitmap cannot be decoded, the
     * overlay is created and enabled but never added to the map.
     */
    private void enableLocationOsm(){
        locationOverlay = new MyLocationNewOverlay(mapOsm);
        locationOverlay.enableMyLocation();
        Bitmap bmUserLocation = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_blue_location);
        if (bmUserLocation != null) {
            locationOverlay.setPersonIcon(bmUserLocation);
            // The hotspot is at the bottom centre of the icon, so the point of the marker sits on
            // the actual position.
            locationOverlay.setPersonHotspot(bmUserLocation.getWidth() / 2, bmUserLocation.getHeight());
            mapOsm.getOverlays().add(locationOverlay);
            locationOverlay.setDirectionArrow(bmUserLocation, bmUserLocation);
        }
    }

    /**
     * Zooms and centres the osmdroid map to cover every stored marker, working in integer
     * micro-degrees (E6). For example, latitudes 35.7 and 35.8 give 35700000 and 35800000, a span
     * of 100000 that grows by 10% to 110000, and a centre of 35750000.
     */
    private void boundMap(){
        try {
            int north = Integer.MIN_VALUE;
            int south = Integer.MAX_VALUE;
            int east = Integer.MIN_VALUE;
            int west = Integer.MAX_VALUE;

            for (org.osmdroid.views.overlay.Marker marker : markersOsm) {
                GeoPoint location = marker.getPosition();
                int lat = location.getLatitudeE6();
                int lon = location.getLongitudeE6();

                north = Math.max(lat, north);
                south = Math.min(lat, south);
                east = Math.max(lon, east);
                west = Math.min(lon, west);
            }

            // The 1.1 factor leaves a 10% margin so the outer markers do not sit on the edge of
            // the screen.
            MapController mapController = this.mapController;
            double a = Math.abs(north - south);
            int latSpanE6 = (int) (a * 1.1);
            double b = Math.abs(east - west);
            int longSpanE6 = (int) (b * 1.1);

            mapController.zoomToSpan(latSpanE6, longSpanE6);
            // GeoPoint built from two ints reads them as E6 values, matching the units of the
            // bounds computed above.
            this.mapController.animateTo(new GeoPoint((north + south) / 2, (east + west) / 2));

        } catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Starts the location service in the foreground only when Util says it is not already running,
     * so repeated calls from init, onResume and the locationOff push do not stack service starts.
     */
    private void runServiceLocation(){
        if (!Util.isMyServiceRunning(LocationService.class, activity)) {
            intentService = new Intent(getApplicationContext(), LocationService.class);
            ContextCompat.startForegroundService(activity, intentService);
        }
    }

    /**
     * Toggles the tooltip on the saved origin address. It is built on the first click and reused
     * after that, and showing it always closes the destination tooltip, so at most one of the two
     * is visible.
     */
    private void showTooltipSrc(){
        if (mTooltipSrc == null){
            mTooltipSrc = new Tooltip.Builder(imgTickSrc, R.style.Tooltip)
                    .setDismissOnClick(true)
                    .setGravity(Gravity.BOTTOM)
                    .setText(activity.getString(R.string.str_message_detail_fav))
                    .setTypeface(typefaceBold)
                    .show();
            if (mTooltipDes != null)
                mTooltipDes.dismiss();
        } else {
            if (mTooltipSrc.isShowing()) {
                mTooltipSrc.dismiss();
            } else {
                mTooltipSrc.show();
                if (mTooltipDes != null)
                    mTooltipDes.dismiss();
            }
        }
    }

    /**
     * Mirror of showTooltipSrc for the destination note, closing the origin tooltip when it shows.
     */
    private void showTooltipDes(){
        if (mTooltipDes == null){
            mTooltipDes = new Tooltip.Builder(imgTickDes, R.style.Tooltip)
                    .setDismissOnClick(true)
                    .setGravity(Gravity.BOTTOM)
                    .setText(activity.getString(R.string.str_message_detail_fav))
                    .setTypeface(typefaceBold)
                    .show();
            if (mTooltipSrc != null)
                mTooltipSrc.dismiss();
        } else {
            if (mTooltipDes.isShowing()) {
                mTooltipDes.dismiss();
            } else {
                mTooltipDes.show();
                if (mTooltipSrc != null)
                    mTooltipSrc.dismiss();
            }
        }
    }

    /**
     * Closes both tooltips, whichever exists; used when the trip details collapse or expand.
     */
    private void hideTooltip(){
        if (mTooltipSrc != null){
            mTooltipSrc.dismiss();
        }
        if (mTooltipDes != null){
            mTooltipDes.dismiss();
        }
    }

    /**
     * Order matters here: the osmdroid configuration is loaded before setContentView inflates the
     * MapView, init must run before the bottom sheet, the drawer and the click subscriptions, and
     * each subscription goes into the container that init created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.getApplicationContext();
        Configuration.getInstance().load(context, PreferenceManager.getDefaultSharedPreferences(context));
        setContentView(R.layout.activity_trip_follow);
        init();
        // Helper from BaseActivity called on this activity; what it does is not shown in this
        // class.
        BaseActivity.turnOnScreen(this);
        initBottomSheet();
        configDrawer();

        compositeDisposable.add(RxView.clicks(btnTrip).subscribe(o ->{
            changeStatusTrip();
        }));
        compositeDisposable.add(RxView.clicks(btnArrive).subscribe(o ->{
            arriveTrip(tripId);
        }));
        compositeDisposable.add(RxView.clicks(llCallPassenger).subscribe(o ->{
            // Calling the passenger is allowed only when the trip's communication type equals 1;
            // any other value shows a snackbar instead of dialing.
            if (tripDataOutputModel.getValue().getCommunicationType() == 1) {
                numberPassenger = tripDataOutputModel.getValue().getPassengerMobile();
                openCall(numberPassenger);
            } else {
                snackbar = new SnackbarGen(context, coordinatorLayout);
                snackbar.showSnackError(getString(R.string.str_message_dont_call_passenger), "", 0, false);
            }
        }));
        compositeDisposable.add(RxView.clicks(llCancel).subscribe(o ->{
            openDialogCancelTrip();
        }));
        // Single-destination trips open the redirect sheet; multi-destination trips open the
        // destination picker with type 2.
        compositeDisposable.add(RxView.clicks(llService).subscribe(o ->{
            if (!multiDes)
                bottomSheetExpand();
            else
                openSelectAddressForRouting(2);
        }));
        compositeDisposable.add(RxView.clicks(imgSupport).subscribe(o ->{
            openCall(tinyDb.getValueString("support"));
        }));
        // While the trip is in progress the chat button acts as the safety alert; before that it
        // opens chat on page 2.
        compositeDisposable.add(RxView.clicks(llChat).subscribe(o ->{
            if (statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIPING))
                openDialogSafeDriver();
            else {
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("page", 2);
                startActivity(intent);
            }
        }));
        compositeDisposable.add(RxView.clicks(clRouting).subscribe(o ->{
            // The picker opens for multi-destination trips once the driver is past the waiting
            // stage or has arrived; before pickup, or for a single destination, routing() goes
            // straight to the map intent.
            if (multiDes && (!Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START) || tinyDb.getValueBoolean("arrive"))){
                openSelectAddressForRouting(1);
            } else {
                routing();
            }
        }));
        // The location button re-centres with animation when permission is granted, and otherwise
        // starts the permission request.
        compositeDisposable.add(RxView.clicks(fbLocation).subscribe(o ->{
            if (checkLocationPermission()){
                goToCurrentLocation(true);
            } else {
                allowPermission();
            }
        }));
        compositeDisposable.add(RxView.clicks(relFavAddressDes).subscribe(o ->{
            showTooltipDes();
        }));
        compositeDisposable.add(RxView.clicks(relFavAddressSrc).subscribe(o ->{
            showTooltipSrc();
        }));
        compositeDisposable.add(RxView.clicks(tvDesNote).subscribe(o ->{
            showTooltipDes();
        }));
        compositeDisposable.add(RxView.clicks(tvOriginNote).subscribe(o ->{
            showTooltipSrc();
        }));
        // Toggles the trip details over 500 ms and closes any open tooltip, because the views the
        // tooltips point at move during the animation.
        compositeDisposable.add(RxView.clicks(rvExpand).subscribe(o ->{
            expandable.toggle(500, new AccelerateDecelerateInterpolator());
            hideTooltip();
        }));

        // Starts the arrow at 180 degrees, the angle onPreOpen rotates to and onPreClose rotates
        // from.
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

        // The sheet collapses first, and the confirmation dialog opens 500 ms later so it does not
        // appear over a half-collapsed sheet.
        compositeDisposable.add(RxView.clicks(tvItem1).subscribe(o ->{
            bottomSheetCollapse();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDialogService(Constant.OPENTRIP_ARBITRARY);
                }
            }, 500);
        }));
        compositeDisposable.add(RxView.clicks(tvItem2).subscribe(o ->{
            bottomSheetCollapse();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDialogService(Constant.OPENTRIP_THISLOCATION);
                }
            }, 500);
        }));
        compositeDisposable.add(RxView.clicks(tvItem3).subscribe(o ->{
            bottomSheetCollapse();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDialogService(Constant.OPENTRIP_TERMINAL);
                }
            }, 500);
            bottomSheetCollapse();
        }));
        // The fourth item only collapses the sheet and sends nothing to the server.
        compositeDisposable.add(RxView.clicks(tvItem4).subscribe(o ->{
            bottomSheetCollapse();
        }));
    }

    /**
     * Registers the receiver for every action TripActionReceiver handles. onResume calls it and
     * onPause unregisters, so the activity only receives these pushes while it is in the
     * foreground.
     */
    private void registerMyReceiver() {
        try {
            IntentFilter filters = new IntentFilter();
            filters.addAction("changeService");
            filters.addAction("newMessagePassenger");
            filters.addAction("newMessageServer");
            filters.addAction("chatMessage");
            filters.addAction("newMessage");
            filters.addAction("cancelTrip");
            filters.addAction("cancelTripServer");
            filters.addAction("endTripServer");
            filters.addAction("newAdsServer");
            filters.addAction("locationOff");
            registerReceiver(receiver, filters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the destination picker with the copied destination list and a type value; request code
     * 1002 is the one onActivityResult checks for.
     */
    private void openSelectAddressForRouting(int typeSelect){
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("arrayLocation", arrayDestination);
        bundle.putInt("type", typeSelect);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1002);
    }

    /**
     * Opens an external map app at the current target through a geo URI such as
     * "geo:0,0?q=35.7,51.4". Before arrival it targets the origin, but only when the device
     * location is known; after arrival or during the trip it targets mDesLatitude and
     * mDesLongitude. If no URI is built or no app handles it, a snackbar shows instead.
     */
    private void routing(){
        String uri = "";
        TripModel originModel = tripDataOutputModel.getValue().getstartTrip();
        tripDataOutputModel.getValue().getendtrip();
        if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START) && !tinyDb.getValueBoolean("arrive") ){
            if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {
                uri = String.format("geo:0,0?q=%s,%s", originModel.getLatitude(), originModel.getLongitude());
            }
        } else if (Util.getValueNotNull(statusTrip).equals(Constant.PUBLIC_CODE_STATUS_TRIPING) || tinyDb.getValueBoolean("arrive")){
            uri = String.format("geo:0,0?q=%s,%s", mDesLatitude, mDesLongitude);
        }

        try {
            if (!uri.equals(""))
                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
            else {
                if (snackbar != null)
                    snackbar.showSnackError(getString(R.string.str_message_routing), "", 0, false);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            if (snackbar != null)
                snackbar.showSnackError(getString(R.string.str_message_routing), "", 0, false);
        }
    }

    /**
     * Clears the application's current-activity reference only when it still points to this
     * activity, so a screen that has already taken its place is not cleared.
     */
    private void clearReferences(){
        Activity currActivity = appController.getCurrentActivity();
        if (this.equals(currActivity))
            appController.setCurrentActivity(null);
    }

    /**
     * Builds a 500 ms rotation animator for the expand arrow, using the interpolator the
     * expandable layout library provides for type 8.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(500);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }


    /**
     * Restores everything onPause released: the osmdroid location overlay, the osmdroid
     * configuration, the location service, this activity's registration as current, the receiver
     * and the timer. It may also refetch the redirect status.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (locationOverlay != null && !locationOverlay.isMyLocationEnabled())
            locationOverlay.enableMyLocation();
        Context context = this.getApplicationContext();
        Configuration.getInstance().load(context, PreferenceManager.getDefaultSharedPreferences(context));

        runServiceLocation();

        try {
            // Registering as the current activity is paired with clearReferences in onPause.
            Util.addActivity(this);
            appController.setCurrentActivity(this);
        } catch (Exception e){
            Log.e(TAG, e.toString());
        }
        try {
            registerMyReceiver();
        } catch (Exception e){
            Log.e(TAG, e.toString());
        }
        try {
            // Only VALUE_ARBITRARY_NOT_GET triggers a refetch; the empty branch means the NULL
            // state and the already-fetched state both do nothing.
            if (tinyDb.getValueInteger("arbitrary") == Constant.VALUE_ARBITRARY_NULL){
            } else if (tinyDb.getValueInteger("arbitrary") == Constant.VALUE_ARBITRARY_NOT_GET){
                changeStatusTypeTrip((tripId));
            }
        } catch (Exception e){

        }
        // Recreates the timer that onPause cancelled, but only if the trip is still in progress.
        startTimer();
    }

    /**
     * Interface method required by FullCallback; it is empty because allowPermission uses its own
     * callback instance for results.
     */
    @Override
    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A destination picked in SelectAddressActivity replaces the routing target, and the map
        // intent opens at once; a cancelled pick leaves the target unchanged.
        if (requestCode == 1002 && resultCode == RESULT_OK){
            Bundle bundle = intent.getExtras();
            if (bundle!= null){
                DestinationItem model = (DestinationItem) bundle.getSerializable("location");
                mDesLatitude = Double.valueOf(model.getLatitude());
                mDesLongitude = Double.valueOf(model.getLongitude());
                routing();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Fonts are applied after creation finishes so the whole inflated view tree under the decor
     * view receives the bold typeface.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTypeface();
    }

    /**
     * Google map path: stores the map, turns on traffic and the location dot when permission
     * exists, centres the camera, then binds the trip. Binding happens here because Google markers
     * are only kept once googleMap is set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        try {
            if (checkLocationPermission()){
                if (googleMap != null){
                    googleMap.setTrafficEnabled(true);
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
                goToCurrentLocation(false);
            } else {
                allowPermission();
                goToLocation(Constant.LOCATION_DEFAULT_LATITUDE, Constant.LOCATION_DEFAULT_LONGITUDE);
            }
        } catch (Exception e){}
        if (tripDataOutputModel != null)
            bindView(tripDataOutputModel);
    }

    /**
     * Forwards results to PermissionManager so the callbacks set in allowPermission run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Does not call super, so the back key only closes the drawer and collapses the sheet; it does
     * not finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerToggleRight.isOpenDrawer()){
            drawerToggleRight.closeDrawer();
        }
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            bottomSheetCollapse();
        }

    }

    /**
     * Clearing the container disposes every RxView click subscription made in configDrawer and
     * onCreate.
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
     * Releases what is tied to the foreground: stops the osmdroid location overlay, cancels the
     * timer and sets it to null so startTimer can make a new one, unregisters the receiver and
     * clears the current-activity reference.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationOverlay != null)
            locationOverlay.disableMyLocation();
        if (timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }

        // Unregistering and clearReferences share one try, so a failure to unregister skips
        // clearReferences and is only logged.
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
            clearReferences();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Wraps the base context with the locale chosen by LocaleManagerMew, so resources and strings
     * load in the app's selected language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManagerMew.getInstance().setLocale(newBase));
    }

}
