/*
 * Reports whether the device's active network is a mobile or Wi-Fi connection that is both
 * available and connected.
 */
package ir.dorrora.mobilepayment.binder.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context){
        int[] networkTypes = {ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_WIFI};
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network is read again on each pass but matched only against that pass's
            // type, so an active network of any other type, such as Ethernet, yields false.
            for (int networkType : networkTypes) {
                NetworkInfo activeNetworkInfo = connectivityManager
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null
                        && activeNetworkInfo.getType() == networkType) {
                    if (activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected())
                        return true;
                }
            }
        } catch (Exception e) {
            // Any failure while querying the connectivity service is reported as no network
            // instead of being thrown to the caller.
            return false;
        }
        return false;
    }
}
