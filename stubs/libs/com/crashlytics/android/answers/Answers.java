// Stand-in for com.crashlytics.sdk.android:answers (not served): logs the events the app
// reports. Nothing is sent anywhere.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
        Log.i(TAG, "contentView " + event);
    }

    public void logLogin(LoginEvent event) {
        Log.i(TAG, "login " + event);
    }

    public void logSignUp(SignUpEvent event) {
        Log.i(TAG, "signUp " + event);
    }
}
