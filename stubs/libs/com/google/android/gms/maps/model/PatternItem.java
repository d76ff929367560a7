// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// one piece of a stroke pattern.
package com.google.android.gms.maps.model;

public class PatternItem {

    final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
