// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// a dash of the given length (pixels) in a stroke pattern.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {

    public Dash(float length) {
        super(length);
    }
}
