// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// a camera change, applied by GoogleMap.moveCamera / animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /**
     * The camera after this update. width and height are the free map area in pixels (after
     * padding), 0 when the map has no size yet.
     */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
