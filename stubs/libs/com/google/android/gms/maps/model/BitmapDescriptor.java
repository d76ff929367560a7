// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// names an image for a marker.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
