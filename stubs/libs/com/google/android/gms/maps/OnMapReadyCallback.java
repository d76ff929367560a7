// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// receives the map once it can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
