/*
 * Static helpers that check connectivity, open system settings screens, check Google Play services
 * and spot an SSL handshake failure in an error text. Only isGoogleServiecesAvilable keeps state.
 * The static messageDialog holds the last dialog it showed, so that dialog's button can dismiss
 * it.
 */
package ir.miritro.touch.driver.utiles;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;

public class NetworkUtil {
  private static String logTag = "NetworkUtil";
  private static AlertDialog messageDialog;

  /**
   * Returns false when there is no active network and also when any step throws, such as when the
   * connectivity service is missing.
   */
  public static boolean isInternetConnected(Context context) {
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
      return activeNetwork != null && activeNetwork.isConnected();
    } catch (Exception e) {
      return false;
    }
  }

  public static void openSettingWireless(Context context) {
    Intent callGPSSettingIntent = new Intent();
    // Uses ACTION_DATA_ROAMING_SETTINGS, so the data roaming settings screen is what opens.
    callGPSSettingIntent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
    context.startActivity(callGPSSettingIntent);
  }

  /**
   * Returns true only on ConnectionResult.SUCCESS. For a user-resolvable error it shows a dialog
   * and returns false at once, without waiting for the user; for other errors it only logs.
   * Availability is checked against AppController.mContext, while the dialog uses activity.
   */
  public static boolean isGoogleServiecesAvilable(final Activity activity) {
    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
    int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(AppController.mContext);
    if (resultCode == ConnectionResult.SUCCESS) {
      return true;
    } else if (googleApiAvailability.isUserResolvableError(resultCode)) {
      messageDialog = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_ok, activity.getString(R.string.str_message_google_play), activity.getString(R.string.str_undrestand), new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          try {
            // Tries the Play Store app first and falls back to the web store page when no app
            // handles the market link. Any other failure is ignored and the dialog still closes.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.gms")));
          } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.gms")));
          } catch (Exception e) {

          }
          messageDialog.dismiss();
        }
      });
    } else {
      Log.i(logTag, "This device is not supported.");
    }
    return false;
  }

  public static Boolean isProxyRun(String msg) {
    // True when msg contains the text SSL handshake, matched case-sensitively; a null msg throws
    // NullPointerException.
    if (msg.contains("SSL handshake")) {
      return true;
    }
    return false;
  }

  public static void openSettingGps(Activity activity) {
    Intent intent = new Intent();
    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    activity.startActivity(intent);
  }
}
