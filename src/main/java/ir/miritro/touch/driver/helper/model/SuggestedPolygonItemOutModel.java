/*
 * Holds one point read from the JSON keys lat and lng, read-only through getters. Serializable
 * lets it go into a Bundle.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One corner of a suggested area.
 */
public class SuggestedPolygonItemOutModel implements Serializable {
    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
