// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// one image tile (width, height and encoded image bytes), as android-maps-utils makes them.
package com.google.android.gms.maps.model;

public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
