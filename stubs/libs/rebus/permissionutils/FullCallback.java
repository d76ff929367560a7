// Stand-in for com.github.rebus007:PermissionUtils (not served): the outcome of a request.
// Denied means the user may still be asked; denied forever means Android will not show the
// request again. Asked lists what was sent to the system dialog.
package rebus.permissionutils;

import java.util.ArrayList;

public interface FullCallback {
    void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied,
                ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked);
}
