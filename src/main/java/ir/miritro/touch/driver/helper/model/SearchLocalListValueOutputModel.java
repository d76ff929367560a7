/*
 * Holds one local-search hit, read by Gson from the capitalised keys "Geometry",
 * "FormattedAddress" and "Nearby". It implements Serializable, so Java serialization of an
 * instance also serialises geometry, and fails with NotSerializableException if that object's
 * class is not serializable.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchLocalListValueOutputModel implements Serializable{

    @SerializedName("Geometry")
    private SearchLocalGeometryOutputModel geometry;

    @SerializedName("FormattedAddress")
    private String formattedAddress;

    @SerializedName("Nearby")
    private String nearby;

    public void setGeometry(SearchLocalGeometryOutputModel geometry) {
        this.geometry = geometry;
    }

    public SearchLocalGeometryOutputModel getGeometry() {
        return geometry;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setNearby(String nearby) {
        this.nearby = nearby;
    }

    public String getNearby() {
        return nearby;
    }

    @Override
    public String toString() {
        // Builds the text from the fields in declaration order, and geometry contributes its own
        // toString output.
        return
                "ValueItem{" +
                        "geometry = '" + geometry + '\'' +
                        ",formattedAddress = '" + formattedAddress + '\'' +
                        ",nearby = '" + nearby + '\'' +
                        "}";
    }
}
