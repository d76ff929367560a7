// Stand-in for com.crashlytics.sdk.android:answers (not served): a login event; its fields are
// only kept for the log line.
package com.crashlytics.android.answers;

public class LoginEvent {

    private String method;
    private boolean success;

    public LoginEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public String toString() {
        return "{method=" + method + ", success=" + success + "}";
    }
}
