/*
 * Holds the two numbers read from the JSON keys lt and lg, read-only through getters. Serializable
 * lets it go into a Bundle.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One point of the demand heat map.
 */
public class HeatMapOutModel implements Serializable {
    @SerializedName("lt")
    private double lt;

    @SerializedName("lg")
    private double lg;

    public double getLt() {
        return lt;
    }

    public double getLg() {
        return lg;
    }
}
