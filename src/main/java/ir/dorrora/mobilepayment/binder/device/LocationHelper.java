package ir.dorrora.mobilepayment.binder.device;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;

import ir.dorrora.mobilepayment.binder.SepPaymentService;

public class LocationHelper {


    /**
     * Returns the last known network location if the network provider is
     * enabled and coarse location permission is granted, otherwise an empty
     * network location
     */
    private static android.location.Location getNetworkLocation(Context ctx) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location("network");
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps_enabled && ContextCompat.checkSelfPermission(ctx, permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }


    /**
     * Gets the MAC address of the device's wifi connection.
     *
     * @return MAC address, or "NA" if the service is not available
     */
    public static String getMacAddress2() {
        if (SepPaymentService.getInstance() == null) { //no service instance, nothing to query
            return "NA";
        }
        //the local wifi manager to obtain the mac address
        WifiManager wManager = (WifiManager) SepPaymentService.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wManager.getConnectionInfo();
        return wInfo.getMacAddress();
    }

    /**
     * Returns the last known GPS location if the GPS provider is enabled and
     * fine location permission is granted, otherwise an empty GPS location
     */
    private static android.location.Location getGpsLocation(Context ctx) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location gpsLocation = new Location("gps");
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled && ContextCompat.checkSelfPermission(ctx, permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            gpsLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        return gpsLocation;
    }

    /**
     * this method used both to return the Longitude and Latitude of the device
     * combined as a single string with comma
     *
     * @return "latitude,longitude", or "0,0" if no location is available
     */
    public static String getLocationString() {
        String location = "0,0";
        android.location.Location utilGpsLocation = null;
        if (SepPaymentService.getInstance() == null) { //no service instance, nothing to query
            return location;
        }
        SepPaymentService ctx = SepPaymentService.getInstance();
        //check for sufficient permission for obtaining users location
        if (ContextCompat.checkSelfPermission(ctx, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            utilGpsLocation = getGpsLocation(ctx);
            if (utilGpsLocation != null) {
                location = (utilGpsLocation.getLatitude()) + "," + (utilGpsLocation.getLongitude());
            } else {
                location = "0" + "," + "0";
            }
        } else {
            //check for coarse permission
            if (ContextCompat.checkSelfPermission(ctx, permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                utilGpsLocation = getNetworkLocation(ctx);
                if (utilGpsLocation != null) {
                    location = (utilGpsLocation.getLatitude()) + "," + (utilGpsLocation.getLongitude());
                } else {
                    location = "0" + "," + "0";
                }
            }
        }
        return location;
    }


}
