/*
 * Holds the coordinates read from the JSON keys latitude and longitude, read-only through getters.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The point of a place found by the search.
 */
public class SearchLocalGeometryOutputModel implements Serializable {
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
