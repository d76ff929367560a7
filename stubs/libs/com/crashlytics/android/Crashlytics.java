// Stand-in for com.crashlytics.sdk.android:crashlytics (not served): the Crashlytics kit handed
// to Fabric. No crash reports are sent.
package com.crashlytics.android;

public class Crashlytics {

    public Crashlytics() {
    }

    @Override
    public String toString() {
        return "Crashlytics";
    }
}
