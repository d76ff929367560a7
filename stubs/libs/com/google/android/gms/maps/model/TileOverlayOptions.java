// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// what a new tile overlay draws.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {

    TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
