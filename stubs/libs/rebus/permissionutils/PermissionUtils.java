// Stand-in for com.github.rebus007:PermissionUtils (not served): permission checks.
package rebus.permissionutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when every given permission is granted. */
    public static boolean isGranted(Context context, PermissionEnum... permissions) {
        for (PermissionEnum p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
