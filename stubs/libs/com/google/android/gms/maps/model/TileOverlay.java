// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// tiles drawn over a map. Made by GoogleMap.addTileOverlay; there is no tile cache to clear.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class TileOverlay {

    private final Collection<? super TileOverlay> owner;
    private final TileProvider tileProvider;

    public TileOverlay(TileOverlayOptions options, Collection<? super TileOverlay> owner) {
        this.owner = owner;
        this.tileProvider = options.tileProvider;
    }

    public void clearTileCache() {
    }

    public void remove() {
        owner.remove(this);
    }
}
