package ir.miritro.touch.driver.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;
import ir.miritro.touch.driver.model.Constant;

/**
 * this class init all method to get location and manage all task
 */

public class LocationUpdate implements LocationListener, OnLocationUpdatedListener {

    /**
     * class Member
     */
    private String TAG = LocationUpdate.class.getSimpleName();
    private LocationManager locationManager;
    private SmartLocation smartLocation;
    private static LocationUpdate instance;
    private static String PROVIDER_GPS = LocationManager.GPS_PROVIDER;
    private static String PROVIDER_NETWORK = LocationManager.NETWORK_PROVIDER;
    private Location mLastLocation;
    /**
     * Age threshold for getBetterLocation: 60,000 ms.
     */
    private static final int ONE_MINUTES = 1000 * 60 * 1;
    /**
     * Updates are requested at most every 20,000 ms and only after at least 10 m of movement.
     */
    private static final int LOCATION_INTERVAL = 1000 * 20 * 1;
    private static final float LOCATION_DISTANCE = 10;
    private Context mContext;


    /**
     * Creates an instance with no context; getInstance is the path that supplies one, and every
     * system-service call reads mContext.
     */
    public LocationUpdate() {
    }

    private LocationUpdate(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Singleton: the context from the first call is kept for the life of the instance, and
     * contexts passed on later calls are ignored.
     */
    public static LocationUpdate getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUpdate(context);
        }
        return instance;
    }

    /**
     * status codes: 2 no permission, 3 all providers disabled, 4 no location yet, 5 location available
     */
    public int isGetLocation() {

        // get location
        try {
            // Fine and coarse must both be granted, otherwise status 2 is returned before any
            // listener is started.
            if (isPermission()) {

                // if location is null call this method and init gps provider and smart provider
                if (smartLocation == null) {
                    initSmartLocation();
                    if (smartLocation != null) {
                        smartLocation.location().start(this);
                    }
                } else {
                    // smartLocation is already built here, so this only starts updates again with
                    // this as the listener on every poll.
                    initSmartLocation();
                    smartLocation.location().start(this);
                }

                // The manager must exist before isProvider, which dereferences it.
                initLocationManager();
                if (isProvider(PROVIDER_GPS) || isProvider(PROVIDER_NETWORK)) {
                    // getLocation only updates the cached fix that getCurrentLocation returns when it
                    // finds a location, so status 4 leaves that fix in place.
                    Location location = getLocation();
                    if (location != null) {
                        return Constant.LOCATION_EXIST;
                    } else if (location == null) {
                        return Constant.LOCATION_NULL;
                    }
                } else if (!isProvider(PROVIDER_GPS) && !isProvider(PROVIDER_NETWORK)) {
                    return Constant.NO_PROVIDER;
                }
            } else {
                return Constant.NO_PERMISSION;
            }
        } catch (Exception e) {
            // Any exception ends in status 2, the same code as missing permission.
            Log.e(TAG, e.toString());
        }
        return Constant.NO_PERMISSION;
    }

    /**
     * returns the last best location that was found
     */
    public Location getCurrentLocation() {
        return mLastLocation;
    }

    /**
     * this method use to get location from different provider and compare between this provider and choose
     * best provider for get more accurate location
     */
    private Location getLocation() {
        Location bestLocation = null;
        try {
            Location gpsLocation = null;
            Location networkLocation = null;

            // Each call registers for updates again and returns the provider's last known fix,
            // which may be old or null.
            if (isProvider(PROVIDER_GPS)) {
                gpsLocation = requestUpdatesFromProvider(PROVIDER_GPS);
                Log.i(TAG, "gps: " + gpsLocation);
            }

            if (isProvider(PROVIDER_NETWORK)) {
                networkLocation = requestUpdatesFromProvider(PROVIDER_NETWORK);
                Log.i(TAG, "network: " + networkLocation);
            }

            // Null when SmartLocation has not been built.
            Location smartLocation = getLastLocationSmart();
            Log.i(TAG, "smart: " + smartLocation);

            bestLocation = compareLocation(gpsLocation, networkLocation, smartLocation);
            Log.i(TAG, "best: " + bestLocation);

            // update location variable with the best location choose in the compare
            if (bestLocation != null) {
                mLastLocation = bestLocation;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return bestLocation;
    }

    /**
     * get currently latitude
     */
    public double getLatitude(Location location) {
        // Null maps to 0.0, which is also a real latitude, so callers cannot tell the two apart.
        if (location != null) {
            return location.getLatitude();
        } else {
            return 0d;
        }
    }


    /**
     * this method for compare two location and check which one more recent or accurate
     */
    private Location getBetterLocation(Location currentBestLocation, Location previousLocation) {
        // The first argument is the candidate and must be non-null; the second is the fix already
        // held, and when it is null the candidate wins.
        if (previousLocation == null) {
            return currentBestLocation;
        }

        long timeDelta = currentBestLocation.getTime() - previousLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > ONE_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -ONE_MINUTES;
        boolean isNewer = timeDelta > 0;

        // If it's been more than one minute since the previous location, use the new location
        if (isSignificantlyNewer) {
            return currentBestLocation;
        }

        // If the new location is more than one minute older, use the previous location
        if (isSignificantlyOlder) {
            return previousLocation;
        }

        // Accuracy is a radius in metres, so larger is worse; the int cast truncates, so a
        // difference of 0.7 m counts as equal.
        int accuracyDelta = (int) (currentBestLocation.getAccuracy() - previousLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 100;

        // Example within the minute: candidate 150 m against 30 m gives a delta of 120 and keeps
        // the previous fix, while a delta of 80 takes a newer candidate. Equal time and accuracy
        // keep the previous fix.
        if (isMoreAccurate) {
            return currentBestLocation;
        } else if (isNewer && !isLessAccurate) {
            return currentBestLocation;
        } else if (isNewer && !isSignificantlyLessAccurate) {
            return currentBestLocation;
        } else {
            return previousLocation;
        }
    }

    /**
     * this method use for init location manager
     */
    private void initLocationManager() {
        Log.i(TAG, "initLocationManager");
        // The system service is fetched once and reused.
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * this method use for init smart location
     */
    private void initSmartLocation() {
        Log.i(TAG, "initSmartLocation");
        // Built once with logging on; later calls do nothing.
        if (smartLocation == null) {
            smartLocation = new SmartLocation.Builder(mContext).logging(true).build();
        }
    }

    /**
     * init location manager and smart location
     */
    public void initialise() {
        initLocationManager();
        initSmartLocation();
    }

    public void stop() {
        // Both stop helpers need initialise or isGetLocation to have run first, because
        // locationManager is dereferenced.
        stopLocationManager();
        stopSmartLocation();
    }

    /**
     * use this method for stop location manager and remove updates
     */
    private void stopLocationManager() {
        Log.i(TAG, "stopLocationManager");
        locationManager.removeUpdates(this);
    }

    /**
     * use this method for stop smart location
     */
    private void stopSmartLocation() {
        Log.i(TAG, "stopSmartLocation");
        // This stops through SmartLocation.with(mContext), not through the smartLocation field
        // built in this class.
        SmartLocation.with(mContext).location().stop();
    }

    /**
     * I use this method fot request update from provider{gps provider and network provider}
     */
    @SuppressLint("MissingPermission")
    private Location requestUpdatesFromProvider(String provider) {
        // Permission is checked by isPermission in isGetLocation, the only path that reaches this
        // method.
        Log.i(TAG, "updateProvider");
        // This overload delivers callbacks on the calling thread's Looper, so it must be called
        // from a thread that has one.
        locationManager.requestLocationUpdates(provider, LOCATION_INTERVAL, LOCATION_DISTANCE, this);
        return locationManager.getLastKnownLocation(provider);
    }

    /**
     * I use this class for check permission location
     */
    private boolean isPermission() {
        PermissionEnum permissionFine = PermissionEnum.ACCESS_FINE_LOCATION;
        PermissionEnum permissionCoarse = PermissionEnum.ACCESS_COARSE_LOCATION;
        boolean isFine = PermissionUtils.isGranted(mContext, permissionFine);
        boolean isCoarse = PermissionUtils.isGranted(mContext, permissionCoarse);

        if (isCoarse && isFine) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * I use this method for check if provider enable true else false
     */
    private boolean isProvider(String providerName) {
        if (locationManager.isProviderEnabled(providerName)) {
            return true;
        }
        return false;
    }

    /**
     * I use this method for get last location from smart location
     */
    private Location getLastLocationSmart() {
        if (smartLocation != null) {
            return smartLocation.location().config(LocationParams.BEST_EFFORT).getLastLocation();
        }
        return null;
    }


    /**
     * I use this method for compare between location{gps,network,smart} and return the best one, or null if none exists
     */
    private Location compareLocation(Location gpsLocation, Location networkLocation, Location smartLocation) {
        Log.i(TAG, "compareLocation");
        // Every null/non-null mix is handled. With all three, gps meets network first, and the
        // winner then meets smart. On equal time and accuracy the second argument wins, so network
        // beats gps.
        if (gpsLocation != null && networkLocation == null && smartLocation == null) {
            return gpsLocation;
        } else if (gpsLocation == null && networkLocation != null && smartLocation == null) {
            return networkLocation;
        } else if (gpsLocation == null && networkLocation == null && smartLocation != null) {
            return smartLocation;
        } else if (gpsLocation != null && networkLocation != null && smartLocation == null) {
            return getBetterLocation(gpsLocation, networkLocation);
        } else if (gpsLocation != null && networkLocation == null && smartLocation != null) {
            return getBetterLocation(gpsLocation, smartLocation);
        } else if (gpsLocation == null && networkLocation != null && smartLocation != null) {
            return getBetterLocation(networkLocation, smartLocation);
        } else if (gpsLocation != null && networkLocation != null && smartLocation != null) {
            return getBetterLocation(getBetterLocation(gpsLocation, networkLocation), smartLocation);
        } else if (gpsLocation == null && networkLocation == null && smartLocation == null) {
            return null;
        }
        return null;
    }

    // This is location listener of location manger
    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "update:" + location.getProvider());
        if (location != null) {
            // Updates are merged into the cached fix, so a worse fix within the minute does not
            // replace it.
            mLastLocation = getBetterLocation(location, mLastLocation);
            Log.i(TAG, "manager_lati: " + (String.valueOf(location.getLatitude())));
            Log.i(TAG, "manager_long: " + (String.valueOf(location.getLongitude())));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.e(TAG, "provider enabled: " + provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.e(TAG, "provider disable: " + provider);
    }

    /**
     * listener for location updates from smart location
     */
    @Override
    public void onLocationUpdated(Location location) {
        Log.i(TAG, "smartUpdate:" + location.getProvider());
        if (location != null) {
            // Same merge rule as the location manager callback.
            mLastLocation = getBetterLocation(location, mLastLocation);
            Log.i(TAG, "manager_smart: " + (String.valueOf(location.getLatitude())));
            Log.i(TAG, "manager_smart: " + (String.valueOf(location.getLongitude())));
        }
    }

    /**
     * send status broadcast with the given action
     */
    private void sendStatus(String action) {
        // The intent carries only the action, with no extras, and any failure is silently dropped.
        try {
            Intent intent = new Intent();
            intent.setAction(action);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}
