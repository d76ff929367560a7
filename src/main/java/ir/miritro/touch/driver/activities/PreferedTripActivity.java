/*
 * Lets the driver choose a preferred destination on a map and send it to the server, and lets them
 * save the map centre as a named favourite address. A stored "typeMap" setting picks the map: a
 * Google Maps fragment or an osmdroid MapView, and most methods branch on isGoogleMap to drive one
 * or the other. Moving the map updates dest_loc: camera idle does this on Google, while scroll,
 * zoom and delayed centre reads do it on OSM. Each settled move starts a reverse lookup that fills
 * tvAddress and address. The send button posts dest_loc, the favourite form posts dest_loc with
 * address and the typed name, and a successful save reloads the horizontal favourites list.
 * onCreate must call init before anything else, because init binds the views, chooses the map type
 * and creates compositeDisposable.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.jakewharton.rxbinding2.view.RxView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.FavAddressAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.FavLocationAddInModel;
import ir.miritro.touch.driver.helper.model.FavLocationsGetListResultModel;
import ir.miritro.touch.driver.helper.model.FavLocationsGetListValueOutModel;
import ir.miritro.touch.driver.helper.model.LocationInModel;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.PreferedTripInModel;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.services.LocationUpdate;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;
import ir.miritro.touch.driver.utiles.widget.CustomLikeButton;
import ir.miritro.touch.driver.viewModel.FavLocationAddViewModel;
import ir.miritro.touch.driver.viewModel.FavLocationsGetListViewModel;
import ir.miritro.touch.driver.viewModel.MyFindLocationNameViewModel;
import ir.miritro.touch.driver.viewModel.PreferedTripViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.GetFavLocationListInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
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

/**
 * Also implements FullCallback, but its result method below is empty. Permission answers are
 * handled by the callback built inside allowPermissin.
 */
public class PreferedTripActivity extends AppCompatActivity implements FullCallback {

    /**
     * Milliseconds. After a successful send the screen waits this long before finishing, and DELAY
     * / 5 (1000 ms) delays the OSM zoom animation.
     */
    private static final int DELAY = 5000;
    @BindView(R.id.fbLocation)
    FloatingActionButton fbLocation;
    @BindView(R.id.btnSend)
    android.widget.Button btnSend;
    @BindView(R.id.btnFav)
    CustomLikeButton btnFav;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.txtNameAddress)
    EditText txtNameAddress;
    @BindView(R.id.txtDetailAddress)
    EditText txtDetailAddress;
    @BindView(R.id.btnConfirmAddress)
    Button btnConfirmAddress;
    @BindView(R.id.btnCancelAddress)
    Button btnCancelAddress;
    @BindView(R.id.expandableLayout)
    ExpandableRelativeLayout expandable;
    @BindView(R.id.loadingAddress)
    ProgressView pvLoadingAddress;
    @BindView(R.id.loadingConfrimAddress)
    AVLoadingIndicatorView loadingConfirm;
    @BindView(R.id.rcvAddress)
    RecyclerView rcvAddress;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinate;
    @BindView(R.id.cvAddress)
    CardView cvAddress;
    @BindView(R.id.llGoogleMap)
    LinearLayout llGoogleMap;
    @BindView(R.id.llOpenStreet)
    LinearLayout llOpenStreet;
    @BindView(R.id.mapOsm)
    MapView mapOsm;
    /**
     * Created only in OSM mode by enableLocationOsm, and only kept when the icon decodes, so
     * onResume and onPause check for null.
     */
    private MyLocationNewOverlay locationOverlay;
    @BindView(R.id.relDown)
    RelativeLayout relDown;
    /**
     * Last device fix read from locationUpdate when it reports LOCATION_EXIST.
     */
    private Location mCurrentLocation;
    private AlertDialog dialogPackage;
    private AlertDialog dialogInternet;
    private AlertDialog dialogConfirm;
    private AlertDialog dialogGps;
    private PreferedTripViewModel preferedTripViewModel;
    private AlertDialog dialogPermisson;
    private FavLocationAddViewModel favLoactionViewModel;
    private MyFindLocationNameViewModel findLocationNameViewModel;
    private FavLocationsGetListViewModel favLocationsGetListViewModel;
    private String TAG = PreferedTripActivity.class.getSimpleName();
    private Activity activity;
    private Context context;
    private AppController appController;
    private SnackbarGen snackbar;
    private LocationUpdate locationUpdate;
    /**
     * Destination currently picked on the map. It stays null until a map is set up with location
     * permission held, which is why setPreferedTrip checks it. fetchLocationName and
     * addFavLocation read it directly, so they need it set first.
     */
    private LatLng dest_loc;
    private GoogleMap map;
    private SupportMapFragment mapFragment;
    private CompositeDisposable compositeDisposable;
    private Typeface typeface;
    private FavAddressAdapter adapter;
    private TinyDb tinyDb;
    /**
     * True for Google Maps and false for osmdroid. Fixed once in init and read by initMap and
     * every camera method.
     */
    private boolean isGoogleMap = false;
    /**
     * Coordinates the camera was last sent to by goToCurrentLocation, either the device fix or the
     * Constant defaults. They seed dest_loc once a map is set up.
     */
    private double latitude = Constant.LOCATION_DEFAULT_LATITUDE, longitude = Constant.LOCATION_DEFAULT_LONGITUDE;
    /**
     * Favourites shown by the adapter. It starts empty and is replaced as a whole by
     * refreshListFav.
     */
    private List<FavLocationsGetListValueOutModel> arrayFav = new ArrayList<>();
    /**
     * Raw text of the last successful reverse lookup. An empty value blocks saving a favourite. A
     * failed or skipped lookup keeps the previous text.
     */
    private String address = "";
    private Toolbar mToolbar;
    /**
     * Zoom level for every camera move on both maps, and the starting OSM zoom.
     */
    private int zoom = 17;
    /**
     * osmdroid controller, set only in setupMapOsm. The OSM branches of goToLocation and
     * goToLocationWithAnimation use it.
     */
    private MapController mapController;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getApplicationContext();
        // osmdroid's configuration is loaded before setContentView, so the MapView inflated from
        // the layout starts with it.
        org.osmdroid.config.Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        setContentView(R.layout.activity_prefered_trip);
        // init must run before initMap, because initMap reads the isGoogleMap value that init
        // chose. It also creates compositeDisposable, which the subscriptions below add to.
        init();
        initMap();
        configRecycele();
        // Sending goes through a confirmation dialog. Only its OK button calls setPreferedTrip.
        compositeDisposable.add(
                RxView.clicks(btnSend)
                        .subscribe(o -> {
                            showDialogConfrim(getString(R.string.str_message_insert_preferd_destination));
                        }));
        compositeDisposable.add(
                RxView.clicks(fbLocation)
                        .subscribe(o -> {
                            // With permission the camera animates to the current fix. Without it
                            // the user is asked, and a grant moves the camera from inside the
                            // permission callback.
                            if (checkLocationPermission()) {
                                goToCurrentLocation(true);
                            } else {
                                allowPermissin();
                            }
                        }));
        compositeDisposable.add(
                RxView.clicks(btnConfirmAddress)
                        .subscribe(o -> {
                            addFavLocation();
                        }));
        // Cancel closes the favourite form, unsets the like button and shows the favourites list
        // again. The typed text is left in place.
        compositeDisposable.add(
                RxView.clicks(btnCancelAddress)
                        .subscribe(o -> {
                            expandable.collapse();
                            btnFav.setLiked(false);
                            rcvAddress.setVisibility(View.VISIBLE);
                        }));
        compositeDisposable.add(
                RxView.clicks(tvAddress)
                        .subscribe(o -> {
                            // Opens the search screen. The request code 1003 is matched in
                            // onActivityResult, which moves the map to the returned point.
                            startActivityForResult(new Intent(activity, SearchActivity.class), 1003);
                        }));
        // The like button toggles between the favourite form and the favourites list, with an 800
        // ms bounce animation each way.
        btnFav.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                expandable.expand(800, new BounceInterpolator());
                rcvAddress.setVisibility(View.GONE);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                expandable.collapse(800, new BounceInterpolator());
                rcvAddress.setVisibility(View.VISIBLE);
            }
        });
        // Loads saved favourites once when the screen is created. Later reloads happen after a
        // save and after a search result carrying "check".
        fetchListFavAddress();
    }

    /**
     * Prepares the screen's state: the map choice, view binding, fonts, helpers, the location
     * service and initial widget states. The views are used only after ButterKnife.bind.
     */
    private void init() {
        this.context = this;
        this.activity = this;
        // The map type defaults to Google. Only a stored "typeMap" equal to
        // Constant.OPENSTREET_APP_STATUS selects osmdroid, and any other value keeps Google.
        isGoogleMap = true;
        typeface = Util.getTypeface(getApplicationContext());
        tinyDb = AppController.getTinyDB();
        if (tinyDb.getValueString("typeMap").equals(Constant.GOOGLE_APP_STATUS)) {
            isGoogleMap = true;
        } else if (tinyDb.getValueString("typeMap").equals(Constant.OPENSTREET_APP_STATUS)) {
            isGoogleMap = false;
        } else {
            isGoogleMap = true;
        }
        ButterKnife.bind(this);
        ConfigToolbar();
        fbLocation.setBackgroundTintList(getResources().getColorStateList(android.R.color.white));
        btnSend.setTypeface(typeface);
        txtNameAddress.setTypeface(typeface);
        txtDetailAddress.setTypeface(typeface);
        btnConfirmAddress.setTypeface(typeface);
        btnCancelAddress.setTypeface(typeface);
        tvAddress.setTypeface(typeface);
        appController = (AppController) getApplicationContext();
        snackbar = new SnackbarGen(context, coordinate);
        // A shared LocationUpdate instance is initialised here. goToCurrentLocation later asks it
        // for the fix status.
        locationUpdate = LocationUpdate.getInstance(getApplicationContext());
        locationUpdate.initialise();
        // Also sets btnSend's label, which stays blank while the send spinner is showing.
        showHideProgress(false);
        // Created here, so onCreate's RxView subscriptions have to come after init. onDestroy
        // clears it.
        compositeDisposable = new CompositeDisposable();
        loadingConfirm.hide();
        pvLoadingAddress.stop();
        btnFav.bringToFront();
        // The favourite form starts collapsed, so the favourites list is what shows first.
        expandable.collapse();
    }

    /**
     * Both branches show exactly one of the two map containers. In Google mode, a missing fragment
     * means no map is loaded and the visibility is left as in the layout.
     */
    private void initMap() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (isGoogleMap) {
            if (mapFragment != null) {
                llGoogleMap.setVisibility(View.VISIBLE);
                llOpenStreet.setVisibility(View.GONE);
                // The Google map arrives later on the main thread. Listeners and the first camera
                // move are set up in loadMap, not here.
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        loadMap(googleMap);
                    }
                });
            }
        } else {
            setupMapOsm();
        }
    }

    /**
     * Sets up the custom toolbar with its typeface and the title string. The back icon finishes
     * the activity.
     */
    public void ConfigToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView tvTiltle = mToolbar.findViewById(R.id.tvTitle);
            tvTiltle.setTypeface(Util.getTypeface(getApplicationContext()));
            ImageView btnBack = mToolbar.findViewById(R.id.btnBack);
            if (tvTiltle != null)
                tvTiltle.setText(getString(R.string.str_trip_preference_destination));
            if (btnBack != null) {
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
     * Shows favourites in a horizontal list. Tapping an item that has a location moves the map
     * there; in Google mode, the camera-idle listener then updates dest_loc and the address.
     */
    private void configRecycele() {
        rcvAddress.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcvAddress.setHasFixedSize(true);
        adapter = new FavAddressAdapter(activity, favouriteAddressModel -> {
            if (favouriteAddressModel.getLocation() != null) {
                goToLocationWithAnimation(favouriteAddressModel.getLocation().getLatitude(), favouriteAddressModel.getLocation().getLongitude());
                // On OSM there is no camera-idle event, so the centre and address are read 800 ms
                // later.
                fetchOsmCenterLater();
            }
        });
        adapter.setData(arrayFav);
        rcvAddress.setAdapter(adapter);
    }

    /**
     * OSM only. It waits 800 ms so the centring or pan can settle, then copies the map centre into
     * dest_loc and starts a reverse lookup. Google mode gets the same effect from its camera-idle
     * listener.
     */
    private void fetchOsmCenterLater() {
        if (!isGoogleMap) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateInfo();
                    fetchLocationName();
                }
            }, 800L);
        }
    }

    /**
     * Swaps in the server's list and redraws all items. The old list object is dropped, not
     * changed.
     */
    private void refreshListFav(List<FavLocationsGetListValueOutModel> arrayFav) {
        this.arrayFav = arrayFav;
        adapter.setData(this.arrayFav);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called with the ready Google map, and again from the permission callback after a grant.
     * Without permission it only starts the request, so no listeners are attached until a grant
     * calls it again.
     */
    protected void loadMap(GoogleMap googleMap) {
        map = googleMap;
        if (map != null) {
            if (checkLocationPermission()) {
                // The first move is not animated. It also sets latitude and longitude, which
                // become the starting dest_loc on the next line.
                goToCurrentLocation(false);
                dest_loc = new LatLng(latitude, longitude);
                // Each time the camera stops, its centre becomes the destination and a reverse
                // lookup fills the address. For example, a pan ending at the map centre makes that
                // centre dest_loc.
                map.setOnCameraIdleListener(() -> {
                    dest_loc = map.getCameraPosition().target;
                    System.out.println(dest_loc);
                    fetchLocationName();
                });
                // The address text is blanked as soon as a move starts, so an outdated address is
                // never shown during a drag.
                map.setOnCameraMoveStartedListener(i -> {
                    tvAddress.setText("");
                });
                // Turning on the my-location layer needs the permission, which is why it sits
                // inside the check. The map's own button is hidden because fbLocation does that
                // job.
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.setTrafficEnabled(true);
            } else {
                allowPermissin();
            }
        } else {
            // If the map never arrives, the screen closes.
            finish();
        }
    }

    /**
     * Clears the favourite form after a save and returns to the list view.
     */
    private void resetAddress() {
        txtDetailAddress.setText("");
        txtNameAddress.setText("");
        rcvAddress.setVisibility(View.VISIBLE);
        btnFav.setLiked(false);
    }

    /**
     * While the send request runs, the spinner replaces the button's label. Hiding the spinner
     * restores str_ok_save.
     */
    private void showHideProgress(boolean isShow) {
        if (isShow) {
            loading.bringToFront();
            loading.show();
            btnSend.setText("");
        } else if (!isShow) {
            loading.hide();
            btnSend.setText(getString(R.string.str_ok_save));
        }
    }

    /**
     * Spinner for the favourite save request. It blanks btnConfirmAddress's label while it shows.
     */
    private void showLoadingConfirmAddress(boolean isShow) {
        if (isShow) {
            loadingConfirm.bringToFront();
            loadingConfirm.show();
            btnConfirmAddress.setText("");
        } else if (!isShow) {
            loadingConfirm.hide();
            btnConfirmAddress.setText(getString(R.string.str_ok));
        }
    }

    /**
     * Spinner for the reverse lookup. It also blanks and restores btnConfirmAddress's label, which
     * is shared with showLoadingConfirmAddress.
     */
    private void showLoadingAddress(boolean isShow) {
        if (isShow) {
            pvLoadingAddress.bringToFront();
            pvLoadingAddress.start();
            btnConfirmAddress.setText("");
        } else if (!isShow) {
            pvLoadingAddress.stop();
            btnConfirmAddress.setText(getString(R.string.str_ok));
        }
    }

    /**
     * isAnimate is true only for the fbLocation tap. If the status is LOCATION_EXIST, the device
     * fix is used. LOCATION_NULL and NO_PROVIDER fall back to Constant's default coordinates. Any
     * other status moves nothing.
     */
    private void goToCurrentLocation(boolean isAnimate) {
        try {
            if (locationUpdate.isGetLocation() == Constant.LOCATION_EXIST) {
                mCurrentLocation = locationUpdate.getCurrentLocation();
                latitude = mCurrentLocation.getLatitude();
                longitude = mCurrentLocation.getLongitude();
                if (!isAnimate) {
                    goToLocation(latitude, longitude, zoom);
                } else {
                    goToLocationWithAnimation(latitude, longitude);
                }
            } else if (locationUpdate.isGetLocation() == Constant.LOCATION_NULL) {
                latitude = Constant.LOCATION_DEFAULT_LATITUDE;
                longitude = Constant.LOCATION_DEFAULT_LONGITUDE;
                if (!isAnimate) {
                    goToLocation(latitude, longitude, zoom);
                } else {
                    goToLocationWithAnimation(latitude, longitude);
                }

            } else if (locationUpdate.isGetLocation() == Constant.NO_PROVIDER) {
                latitude = Constant.LOCATION_DEFAULT_LATITUDE;
                longitude = Constant.LOCATION_DEFAULT_LONGITUDE;
                if (!isAnimate) {
                    goToLocation(latitude, longitude, zoom);
                } else {
                    openDialogGps();
                }
            }
            // Runs after every branch. In OSM mode it re-reads the centre 800 ms later, so
            // dest_loc and the address follow the move.
            fetchOsmCenterLater();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Google: jumps to the point at the given zoom, and does nothing before the map is ready. OSM:
     * centres without changing the controller's zoom, which setupMapOsm already set to 17.
     */
    private void goToLocation(double latitude, double longitude, int zoom) {
        try {
            if (isGoogleMap) {
                CameraUpdate center =
                        CameraUpdateFactory.newLatLngZoom(
                                new LatLng(latitude, longitude), zoom);
                if (map != null) {
                    map.moveCamera(center);
                }
            } else {
                GeoPoint startPoint = new GeoPoint(latitude, longitude);
                mapController.setCenter(startPoint);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Google: animates to the point at zoom 17. OSM: starts the pan now and starts a one-second
     * zoomTo(17) after DELAY / 5 = 1000 ms, so the pan runs first.
     */
    private void goToLocationWithAnimation(double latitude, double longitude) {
        try {
            if (isGoogleMap) {
                CameraUpdate center =
                        CameraUpdateFactory.newLatLngZoom(
                                new LatLng(latitude, longitude), zoom);
                if (map != null) {
                    map.animateCamera(center);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mapController.zoomTo(zoom, 1000L);
                    }
                }, DELAY / 5);
                GeoPoint endPoint = new GeoPoint(latitude, longitude);
                mapController.animateTo(endPoint);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Both coarse and fine location must be granted. Below API 23 (M), permissions are granted at
     * install, so it returns true.
     */
    public boolean checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return PermissionUtils.isGranted(context, PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION);
        else
            return true;
    }

    /**
     * Asks for both location permissions. A second request is allowed after a denial, but first
     * the user sees a rationale dialog: OK asks again, and cancel gives up.
     */
    public void allowPermissin() {
        PermissionManager.Builder()
                .permission(PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION)
                .askAgain(true)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(AskAgainCallback.UserResponse response) {
                        dialogPermisson = BaseDialog.showMessageDialog(PreferedTripActivity.this, R.drawable.ic_circle_ok, getString(R.string.str_message_permission_gps), getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                response.result(true);
                                dialogPermisson.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                response.result(false);
                                dialogPermisson.dismiss();
                            }
                        });
                    }
                }).callback(new FullCallback() {
            @Override
            public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied,
                               ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                // Move to the current location only if nothing was denied
                boolean isPermission = permissionsDenied.isEmpty();
                // Any entry in the denied-forever list also blocks moving the camera. Together
                // with the line above, both denial lists must be empty.
                for (PermissionEnum pe : permissionsDeniedForever) {
                    isPermission = false;
                }
                if (isPermission) {
                    // On Google, calling loadMap again attaches the listeners that were skipped
                    // without permission. On OSM, or before the Google map is ready, only the
                    // camera is moved to the current fix.
                    if (isGoogleMap && map != null)
                        loadMap(map);
                    else
                        goToCurrentLocation(false);
                }
            }
        }).ask(PreferedTripActivity.this);
    }

    /**
     * Left empty. The permission results are handled by the callback passed in allowPermissin.
     */
    @Override
    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {

    }

    /**
     * Error dialog with one OK button. The message is passed through Util.getValueNotNull first.
     */
    private void showDialog(String mgs) {
        dialogPackage = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, Util.getValueNotNull(mgs), getString(R.string.str_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPackage.dismiss();
            }
        });
    }

    /**
     * Confirmation dialog. OK dismisses it and then calls setPreferedTrip, and cancel only
     * dismisses it.
     */
    private void showDialogConfrim(String mgs) {
        dialogConfirm = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info, mgs, getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
                setPreferedTrip();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
            }
        });
    }

    /**
     * Tells the user to check the internet connection. Shown when a send or favourite save is
     * tried offline.
     */
    private void showDialogErrorNetwork() {
        dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_ok, getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInternet.dismiss();
            }
        });
    }

    /**
     * The first button only dismisses. The second, labelled str_setting, opens the GPS settings
     * screen through NetworkUtil and then dismisses.
     */
    private void openDialogGps() {
        dialogGps = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_enable_gps), getString(R.string.str_ok), getString(R.string.str_setting), new View.OnClickListener() {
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
     * Sends dest_loc as the preferred destination. A null dest_loc shows an error and nothing is
     * sent. Offline, only the network dialog is shown.
     */
    private void setPreferedTrip() {
        if (dest_loc == null) {
            snackbar.showSnackError(getString(R.string.str_message_select_address), "", 0, false);
            return;
        }
        if (NetworkUtil.isInternetConnected(context)) {
            showHideProgress(true);

            preferedTripViewModel = new PreferedTripViewModel(activity);
            PreferedTripInModel preferedTripInModel = new PreferedTripInModel();
            preferedTripInModel.setLongitude(dest_loc.longitude);
            preferedTripInModel.setLatitude(dest_loc.latitude);
            preferedTripViewModel.input(preferedTripInModel, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult outputModelResult) {
                    if (outputModelResult != null) {
                        // An unauthorized reply starts Util.logout, but the checks below still run
                        // on the same result.
                        if (outputModelResult.getUnauthorized())
                            Util.logout(activity);
                        if (!outputModelResult.getSuccess()) {
                            showHideProgress(false);
                            // A failure message equal to the str_message_internal_server_Err
                            // string appears as a snackbar. Any other message gets a dialog.
                            if (!outputModelResult.getMessage().trim()
                                    .equals(getString(R.string.str_message_internal_server_Err)))
                                showDialog(outputModelResult.getMessage());
                            else
                                snackbar.showSnackError(outputModelResult.getMessage(), "", 0, false);
                        } else {
                            showHideProgress(false);
                            // The success message is passed through Util.getValueNotNull and
                            // Util.convertNumberEnTofa before it is shown.
                            snackbar.showSnackSuccess(Util.convertNumberEnTofa(Util.getValueNotNull(outputModelResult.getMessage())), "", 0, false);
                            // Closes the screen DELAY (5000 ms) after success, so the success
                            // snackbar is visible first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, DELAY);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    // On a transport failure, ErrorHandling's text is logged and the raw message
                    // is shown in the snackbar.
                    showHideProgress(false);
                    ErrorHandling errorHandling = new ErrorHandling();
                    Log.e(TAG, errorHandling.failureMessage(context, message));
                    snackbar.showSnackError(message, "", 0, false);
                }
            });
        } else {
            showHideProgress(false);
            showDialogErrorNetwork();
        }
    }

    /**
     * Saves the current map point as a favourite. It needs a looked-up address, a non-empty name
     * and a connection, checked in that order, and each failed check shows its own message.
     */
    private void addFavLocation() {
        if (!address.isEmpty()) {
            if (!txtNameAddress.getText().toString().isEmpty()) {
                if (NetworkUtil.isInternetConnected(context)) {
                    showLoadingConfirmAddress(true);
                    favLoactionViewModel = new FavLocationAddViewModel(activity);
                    FavLocationAddInModel favLocationAddInModel = new FavLocationAddInModel();
                    favLocationAddInModel.setName(txtNameAddress.getText().toString());
                    // Addresses over 255 characters are cut to their first 255, so a 300-character
                    // address keeps 255. The address field itself is overwritten with the
                    // shortened text.
                    if (address.length() > 255) {
                        address = address.substring(0, 255);
                    }
                    favLocationAddInModel.setAddress(address);
                    // The detail text is optional and is sent as the note even when empty.
                    favLocationAddInModel.setNote(txtDetailAddress.getText().toString());
                    LocationInModel locationInModel = new LocationInModel();
                    locationInModel.setLatitude(dest_loc.latitude);
                    locationInModel.setLongitude(dest_loc.longitude);
                    favLocationAddInModel.setLocation(locationInModel);
                    favLoactionViewModel.input(favLocationAddInModel, new ViewModelInterface() {
                        @Override
                        public void onSuccess(OutputModelResult outputModelResult) {
                            // The spinner is hidden before the result is checked, so it also stops
                            // on a null or unauthorized reply.
                            showLoadingConfirmAddress(false);
                            if (outputModelResult != null) {
                                if (!outputModelResult.getUnauthorized()) {
                                    if (outputModelResult.getSuccess()) {
                                        snackbar.showSnackSuccess(outputModelResult.getMessage(), "", 0, false);
                                        expandable.collapse();
                                        // After a successful save the form is collapsed and
                                        // cleared, and the list is fetched again so the new
                                        // favourite appears.
                                        resetAddress();
                                        fetchListFavAddress();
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
                            showLoadingConfirmAddress(false);
                            ErrorHandling errorHandling = new ErrorHandling();
                            Log.e(TAG, errorHandling.failureMessage(context, message));
                            snackbar.showSnackError(message, "", 0, false);
                        }
                    });
                } else {
                    showDialogErrorNetwork();
                }
            } else {
                snackbar.showSnackError(getString(R.string.str_message_name_address), "", 0, false);
            }
        } else {
            snackbar.showSnackError(getString(R.string.str_message_select_address), "", 0, false);
        }
    }

    /**
     * Reverse-looks-up dest_loc. Offline it does nothing, so tvAddress stays blank after a move.
     * On success, tvAddress shows the text through Util.convertNumberEnTofa, and address keeps the
     * raw text for addFavLocation.
     */
    final void fetchLocationName() {
        if (NetworkUtil.isInternetConnected(context)) {
            showLoadingAddress(true);
            findLocationNameViewModel = new MyFindLocationNameViewModel(activity);
            LocationInModel value = new LocationInModel();
            value.setLatitude(dest_loc.latitude);
            value.setLongitude(dest_loc.longitude);
            findLocationNameViewModel.input(value, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult outputModelResult) {
                    showLoadingAddress(false);
                    if (outputModelResult != null) {
                        if (!outputModelResult.getUnauthorized()) {
                            if (outputModelResult.getSuccess()) {
                                tvAddress.setText(Util.convertNumberEnTofa(outputModelResult.getValueStr()));
                                address = outputModelResult.getValueStr();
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
                    showLoadingAddress(false);
                    ErrorHandling errorHandling = new ErrorHandling();
                    Log.e(TAG, errorHandling.failureMessage(context, message));
                    snackbar.showSnackError(message, "", 0, false);
                }
            });
        }
    }

    /**
     * Loads the favourites from the server. Offline, an error, or a result flag of false all leave
     * the current list as it is. Only isResult true replaces it.
     */
    private void fetchListFavAddress() {
        if (NetworkUtil.isInternetConnected(context)) {
            this.favLocationsGetListViewModel = new FavLocationsGetListViewModel(activity);
            favLocationsGetListViewModel.input(new GetFavLocationListInterface() {
                @Override
                public void onSuccess(FavLocationsGetListResultModel favLocationsGetListResultModel) {
                    if (favLocationsGetListResultModel != null) {
                        if (!favLocationsGetListResultModel.isUnauthorized()) {
                            if (favLocationsGetListResultModel.isResult()) {
                                refreshListFav(favLocationsGetListResultModel.getValue());
                            }
                        } else {
                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    /**
     * Sets up the osmdroid map: its container is shown, pinch zoom is on, zoom is limited to 1–21,
     * HIKEBIKEMAP tiles are used and the start zoom is 17. The scroll, zoom and touch listeners
     * are attached only if location permission is already held here.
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
        mapController = (MapController) mapOsm.getController();
        mapController.setZoom(zoom);
        if (checkLocationPermission()) {
            goToCurrentLocation(false);
            dest_loc = new LatLng(latitude, longitude);
            // Every scroll or zoom event copies the new centre into dest_loc. Returning true marks
            // the event as handled by this listener.
            mapOsm.addMapListener(new MapListener() {
                @Override
                public boolean onScroll(ScrollEvent event) {
                    updateInfo();
                    return true;
                }

                @Override
                public boolean onZoom(ZoomEvent event) {
                    updateInfo();
                    return true;
                }
            });
            // Touch down blanks the address and touch up starts a lookup for the dest_loc kept
            // current by the scroll events. Returning false leaves panning to the MapView.
            mapOsm.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tvAddress.setText("");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        fetchLocationName();
                    }
                    return false;
                }
            });
        } else {
            allowPermissin();
        }
        // The location overlay is added whether or not the permission is held.
        enableLocationOsm();
    }

    /**
     * Shows the device position with a custom marker. The hotspot is the bottom centre of the
     * bitmap, so a 48×64 icon anchors at (24, 64), with the pin's tip on the position. If the
     * bitmap cannot be decoded, the overlay is not added.
     */
    private void enableLocationOsm() {
        locationOverlay = new MyLocationNewOverlay(mapOsm);
        locationOverlay.enableMyLocation();
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_blue_location);
        if (icon != null) {
            locationOverlay.setPersonIcon(icon);
            locationOverlay.setPersonHotspot(icon.getWidth() / 2, icon.getHeight());
            mapOsm.getOverlays().add(locationOverlay);
            locationOverlay.setDirectionArrow(icon, icon);
        }
    }

    /**
     * Copies the osmdroid centre into dest_loc and logs it. Called on scroll, on zoom and from
     * fetchOsmCenterLater.
     */
    final void updateInfo() {
        IGeoPoint x = mapOsm.getMapCenter();
        dest_loc = new LatLng(x.getLatitude(), x.getLongitude());
        Log.e("destLoc", String.valueOf(dest_loc.latitude) + "--" + String.valueOf(dest_loc.longitude));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        // Only a successful result for request 1003 is handled, and the extras are read from Data
        // without a null check. A "latitude" extra moves the map to the returned point. A "check"
        // extra only reloads the favourites.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            Bundle bundle = Data.getExtras();
            if (bundle.containsKey("latitude")) {
                goToLocationWithAnimation(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
                fetchOsmCenterLater();
            } else if (bundle.containsKey("check")) {
                fetchListFavAddress();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns location updates back on, since onPause turned them off.
        if (locationOverlay != null && !locationOverlay.isMyLocationEnabled())
            locationOverlay.enableMyLocation();
        Context ctx = getApplicationContext();
        // osmdroid's configuration is reloaded from the default shared preferences each time the
        // screen resumes.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        Util.addActivity(this);
        // Registers this screen as the app's current activity. clearReferences undoes this in
        // onPause.
        appController.setCurrentActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the overlay's location updates while the screen is not visible.
        if (locationOverlay != null)
            locationOverlay.disableMyLocation();
        clearReferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (compositeDisposable != null) {
                // Removes the click subscriptions made in onCreate. Any exception is only logged.
                compositeDisposable.clear();
            }
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    /**
     * Clears the app's current-activity reference only if it still points here. A screen that
     * registered itself since then is left alone.
     */
    public void clearReferences() {
        Activity currActivity = appController.getCurrentActivity();
        if (this.equals(currActivity))
            appController.setCurrentActivity(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the permission library, whose callback asked for it.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context using LocaleManagerMew's setLocale before the activity loads any
        // resources.
        Context base = LocaleManagerMew.getInstance().setLocale(newBase);
        super.attachBaseContext(base);
    }

}
