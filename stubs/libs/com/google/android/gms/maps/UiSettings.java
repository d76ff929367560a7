// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// the map's built-in controls; only kept as flags.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
