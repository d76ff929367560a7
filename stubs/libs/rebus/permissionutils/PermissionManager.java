// Stand-in for com.github.rebus007:PermissionUtils (not served): asks Android for permissions
// (ActivityCompat.requestPermissions) and, once the activity forwards its
// onRequestPermissionsResult to handleResult, reports granted and denied permissions to the
// callbacks. With askAgain on, denied (not "never ask again") permissions first go to the
// AskAgainCallback.
package rebus.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionManager {

    /**
     * The request code is fixed; the library lets the app choose one with key().
     */
    static final int REQUEST_CODE = 23;

    /** The request waiting for its result; handleResult is static, like the activity callback. */
    private static PermissionManager pending;

    private final List<PermissionEnum> permissions = new ArrayList<>();
    private boolean askAgain;
    private AskAgainCallback askAgainCallback;
    private FullCallback fullCallback;

    private PermissionManager() {
    }

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionManager askAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionManager askAgainCallback(AskAgainCallback askAgainCallback) {
        this.askAgainCallback = askAgainCallback;
        return this;
    }

    public PermissionManager callback(FullCallback fullCallback) {
        this.fullCallback = fullCallback;
        return this;
    }

    public void ask(Activity activity) {
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<String> toAsk = new ArrayList<>();
        for (PermissionEnum p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p.getPermission()) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                toAsk.add(p.getPermission());
            }
        }
        if (toAsk.isEmpty()) {
            pending = null;
            if (fullCallback != null) {
                fullCallback.result(granted, new ArrayList<PermissionEnum>(),
                        new ArrayList<PermissionEnum>(), new ArrayList<PermissionEnum>());
            }
            return;
        }
        pending = this;
        ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[0]), REQUEST_CODE);
    }

    /** To be called from the activity's onRequestPermissionsResult. */
    public static void handleResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        final PermissionManager request = pending;
        if (request == null || requestCode != REQUEST_CODE || permissions == null || grantResults == null) {
            return;
        }
        pending = null;
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        ArrayList<PermissionEnum> asked = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            PermissionEnum p = PermissionEnum.fromPermission(permissions[i]);
            // Permissions outside this stub's two-entry enum are skipped and appear in no list;
            // the library's enum covers Android's dangerous permissions.
            if (p == null) {
                continue;
            }
            asked.add(p);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                denied.add(p);
            } else {
                deniedForever.add(p);
            }
        }
        // Permissions that were already held were not part of the system request.
        for (PermissionEnum p : request.permissions) {
            if (!asked.contains(p) && !granted.contains(p)
                    && ContextCompat.checkSelfPermission(activity, p.getPermission()) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            }
        }
        if (!denied.isEmpty() && request.askAgain && request.askAgainCallback != null) {
            final ArrayList<PermissionEnum> g = granted;
            final ArrayList<PermissionEnum> d = denied;
            final ArrayList<PermissionEnum> f = deniedForever;
            final ArrayList<PermissionEnum> a = asked;
            request.askAgainCallback.showRequestPermission(new AskAgainCallback.UserResponse() {
                @Override
                public void result(boolean again) {
                    if (again) {
                        request.ask(activity);
                    } else {
                        request.deliver(g, d, f, a);
                    }
                }
            });
            return;
        }
        request.deliver(granted, denied, deniedForever, asked);
    }

    private void deliver(ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> denied,
                         ArrayList<PermissionEnum> deniedForever, ArrayList<PermissionEnum> asked) {
        if (fullCallback != null) {
            fullCallback.result(granted, denied, deniedForever, asked);
        }
    }
}
