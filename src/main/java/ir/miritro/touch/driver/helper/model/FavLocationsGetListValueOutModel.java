/*
 * Holds one favourite place as parsed from JSON, read-only through getters. Its point comes as a
 * nested FavLocationsGetListLocationOutModel under the location key, not as flat coordinates.
 * Serializable lets it be put into a Bundle or an Intent.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One favourite place of the driver.
 */
public class FavLocationsGetListValueOutModel implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("location")
    private FavLocationsGetListLocationOutModel location;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public FavLocationsGetListLocationOutModel getLocation() {
        return location;
    }
}
