// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// a gap of the given length (pixels) in a stroke pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    public Gap(float length) {
        super(length);
    }
}
