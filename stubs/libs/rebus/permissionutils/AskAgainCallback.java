// Stand-in for com.github.rebus007:PermissionUtils (not served): called when some permissions
// were denied but may be asked again; the app answers through UserResponse.
package rebus.permissionutils;

public interface AskAgainCallback {

    void showRequestPermission(UserResponse response);

    interface UserResponse {
        /** true: ask the system again; false: stop and report the result. */
        void result(boolean askAgain);
    }
}
