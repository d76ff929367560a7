// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// a polygon on a map. Made by GoogleMap.addPolygon; remove() takes it off that map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {

    private final Collection<? super Polygon> owner;
    private final List<LatLng> points;

    public Polygon(PolygonOptions options, Collection<? super Polygon> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
    }

    public void remove() {
        owner.remove(this);
    }
}
