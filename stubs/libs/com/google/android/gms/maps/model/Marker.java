// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// a marker on a map. Made by GoogleMap.addMarker; remove() takes it off that map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<? super Marker> owner;
    private LatLng position;
    private float rotation;

    public Marker(MarkerOptions options, Collection<? super Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.rotation = options.rotation;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        owner.remove(this);
    }
}
