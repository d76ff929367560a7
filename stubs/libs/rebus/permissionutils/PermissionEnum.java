// Stand-in for com.github.rebus007:PermissionUtils (not served): the permissions the app asks
// for, each with its Android permission name.
package rebus.permissionutils;

import android.Manifest;

public enum PermissionEnum {
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    static PermissionEnum fromPermission(String permission) {
        for (PermissionEnum e : values()) {
            if (e.permission.equals(permission)) {
                return e;
            }
        }
        return null;
    }
}
