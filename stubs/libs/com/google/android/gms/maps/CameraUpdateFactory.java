// Stand-in for com.google.android.gms:play-services-maps (not served; the served one needs AndroidX):
// makes camera updates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float MAX_ZOOM = 21f;
    private static final double TILE_SIZE = 256.0;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        };
    }

    /**
     * Centres on the bounds. When the map has a size, the zoom is the largest at which the
     * bounds fit inside it less padding (pixels) on every side; otherwise the zoom is kept.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                float zoom = current.zoom;
                int w = width - 2 * padding;
                int h = height - 2 * padding;
                // When the map has no size, this stub keeps the current zoom and still centres on
                // the bounds; the Maps library instead throws IllegalStateException for this
                // two-argument newLatLngBounds until the map has been laid out.
                if (w > 0 && h > 0) {
                    double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
                    double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
                    double zoomW = lngFraction > 0 ? log2(w / TILE_SIZE / lngFraction) : MAX_ZOOM;
                    double zoomH = latFraction > 0 ? log2(h / TILE_SIZE / latFraction) : MAX_ZOOM;
                    zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomW, zoomH)));
                }
                return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
            }
        };
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
