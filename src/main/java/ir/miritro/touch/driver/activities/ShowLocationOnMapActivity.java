/*
 * Shows a list of locations as markers on either a Google map or an osmdroid map, and fills the
 * source and destination address labels. The map is chosen from the "typeMap" value stored in
 * TinyDb, and the locations arrive as the serializable "location" intent extra. On the Google
 * path, markers are added in onMapReady once the map exists, and the camera is fitted to them
 * after a short delay. On the osmdroid path, markers are added first and boundMap then centres and
 * zooms on them. Both paths share addMarker, which branches on isGoogleMap.
 */
package ir.miritro.touch.driver.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rey.material.widget.Button;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.model.Location;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;
import ir.miritro.touch.driver.model.Constant;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

public class ShowLocationOnMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.llGoogleMap)
    LinearLayout llGoogleMap;
    @BindView(R.id.llOpenStreet)
    LinearLayout llOpenStreet;
    @BindView(R.id.mapOsm)
    MapView mapOsm;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private SupportMapFragment mapFragment;
    private TinyDb tinyDb;
    private GoogleMap googleMap;
    private Bundle bundle;
    private MarkerOptions options;
    /**
     * Selects the branch taken in addMarker and the setup path in init; init sets it before any
     * marker is added.
     */
    private boolean isGoogleMap = true;
    private List<Location> arrayPosition;
    private Context context;
    private Typeface typefaceBold, typeface;
    private MapController mapController;
    /**
     * Starting osmdroid zoom level; boundMap then replaces it with a zoom that fits the markers.
     */
    private int zoom = 17;
    /**
     * Google markers actually placed, read back in onMapReady to build the camera bounds;
     * markersOsm plays the same role for boundMap.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<org.osmdroid.views.overlay.Marker> markersOsm = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getApplicationContext();
        // osmdroid reads its configuration here, so this has to run before setContentView inflates
        // the MapView.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        setContentView(R.layout.activity_show_location_on_map);
        init();
        setTypeFace();
        //click
        btnBack.setOnClickListener(v -> finish());
        btnClose.setOnClickListener(v -> finish());
    }

    private void init() {
        context = this;
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.str_path_schedule));
        mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        tinyDb = AppController.getTinyDB();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            arrayPosition = (List<Location>) bundle.getSerializable("location");
        }
        // Only the exact Google or OpenStreet status strings select a map; any other stored value
        // falls back to the Google map.
        if (tinyDb.getValueString("typeMap").equals(Constant.GOOGLE_APP_STATUS)) {
            isGoogleMap = true;
        } else if (tinyDb.getValueString("typeMap").equals(Constant.OPENSTREET_APP_STATUS)) {
            isGoogleMap = false;
        } else {
            isGoogleMap = true;
        }
        if (isGoogleMap) {
            llGoogleMap.setVisibility(View.VISIBLE);
            llOpenStreet.setVisibility(View.GONE);
            // Markers are not added here, because googleMap stays null until onMapReady and
            // addMarker skips the Google branch while it is null.
            mapFragment.getMapAsync(this);
        } else {
            // bindView must run before setupMapOsm, because boundMap measures the markers already
            // collected in markersOsm; in the other order it would find none.
            bindView();
            setupMapOsm();
        }
    }

    private void setTypeFace() {
        typefaceBold = Util.getTypefaceBold(context);
        typeface = Util.getTypeface(context);
        Util.setFont((ViewGroup) getWindow().getDecorView(), typefaceBold);
    }

    /**
     * Needs at least one entry in arrayPosition, because index 0 supplies the origin marker and
     * both address labels. Every later entry gets a destination icon, so three locations give one
     * origin and two destination markers.
     */
    private void bindView() {
        //add marker
        for (int i = 0; i < arrayPosition.size(); i++) {
            if (i == 0) {
                addMarker(arrayPosition.get(i).getLatitude(), arrayPosition.get(i).getLongitude(), R.drawable.ic_origin);
            }
            if (i >= 1) {
                addMarker(arrayPosition.get(i).getLatitude(), arrayPosition.get(i).getLongitude(), R.drawable.ic_destination);
            }
        }
        //set address
        tvSource.setText(Util.convertNumberEnTofa(arrayPosition.get(0).getAddressSrc()));
        tvDes.setText(Util.convertNumberEnTofa(arrayPosition.get(0).getAddressDes()));
    }

    private void setupMapOsm() {
        llGoogleMap.setVisibility(View.GONE);
        llOpenStreet.setVisibility(View.VISIBLE);
        mapOsm.setBuiltInZoomControls(false);
        mapOsm.setUseDataConnection(true);
        mapOsm.setMultiTouchControls(true);
        mapOsm.setMinZoomLevel(1.0);
        mapOsm.setMaxZoomLevel(21d);
        mapOsm.setTileSource(TileSourceFactory.HIKEBIKEMAP);
        mapController = (MapController) mapOsm.getController();
        mapController.setZoom(zoom);
        boundMap();
    }

    /**
     * Works in integer microdegrees (E6). Two markers at latitudes 35.700000 and 35.720000 give
     * 35700000 and 35720000, a centre of 35710000, and a span of 20000 × 1.1 = 22000; the extra
     * tenth leaves a margin round the markers. Any exception is swallowed, which leaves the zoom
     * set by setupMapOsm.
     */
    private void boundMap() {
        try {
            int minLat = Integer.MAX_VALUE;
            int maxLat = Integer.MIN_VALUE;
            int minLong = Integer.MAX_VALUE;
            int maxLong = Integer.MIN_VALUE;

            for (org.osmdroid.views.overlay.Marker marker : markersOsm) {
                GeoPoint point = marker.getPosition();
                int latitude = point.getLatitudeE6();
                int longitude = point.getLongitudeE6();

                maxLat = Math.max(latitude, maxLat);
                minLat = Math.min(latitude, minLat);
                maxLong = Math.max(longitude, maxLong);
                minLong = Math.min(longitude, minLong);
            }
            int latitude = (maxLat + minLat) / 2;
            int longitude = (maxLong + minLong) / 2;
            int latitude_span = (int) ((Math.abs(maxLat - minLat)) * 1.1);
            int longitude_span = (int) ((Math.abs(maxLong - minLong)) * 1.1);
            mapController.zoomToSpan(latitude_span, longitude_span);
            mapController.animateTo(new GeoPoint(latitude, longitude));
        } catch (Exception e) {
        }
    }

    /**
     * path is a drawable resource ID used as the icon. In Google mode the marker is added and
     * recorded only when googleMap is set. In osmdroid mode it is kept in markersOsm for boundMap
     * and is also added to the map's overlays so that it is drawn.
     */
    private void addMarker(double latitude, double longitude, int path) {

        if (isGoogleMap) {
            options = new MarkerOptions().position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromResource(path))
                    .zIndex(1);
            if (googleMap != null) {
                markers.add(googleMap.addMarker(options));
            }
        } else {
            org.osmdroid.views.overlay.Marker startMarker = new org.osmdroid.views.overlay.Marker(mapOsm);
            startMarker.setPosition(new GeoPoint(latitude, longitude));
            startMarker.setIcon(getResources().getDrawable(path));
            markersOsm.add(startMarker);
            mapOsm.getOverlays().add(startMarker);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            this.googleMap.setTrafficEnabled(true);
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            // Now that googleMap is set, the addMarker calls inside bindView place the markers and
            // fill the markers list.
            bindView();
            try {
                // newLatLngBounds with this overload throws if the map has not been laid out, so
                // the camera move is posted 200 ms later on the main thread rather than run at
                // once. LatLngBounds.Builder.build also throws when no marker was included.
                new Handler().postDelayed(() -> {
                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                    for (Marker marker : markers) {
                        bounds.include(marker.getPosition());
                    }
                    LatLngBounds finalBound = bounds.build();
                    int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                    // Padding is 5% of the screen width on the left and right, 43% of the height
                    // on top and 10% below. On a 1080×1920 screen that is 54, 825, 54 and 192
                    // pixels, and the bounds are fitted inside the area that remains, with no
                    // further padding.
                    googleMap.setPadding((int) (widthPixels * 0.05), (int) (heightPixels * 0.43), (int) (widthPixels * 0.05), (int) (heightPixels * 0.1));

                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(finalBound, 0));
                }, 200);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-adjusted context from LocaleManagerMew becomes the base, so getString and the
        // resources in this activity resolve against it.
        super.attachBaseContext(LocaleManagerMew.getInstance().setLocale(newBase));
    }
}
