// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// gives the tile for x, y at a zoom level (android-maps-utils' HeatmapTileProvider is one).
package com.google.android.gms.maps.model;

public interface TileProvider {

    /** Returned when there is no tile for the place asked. */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
