/*
 * Holds one banner parsed from JSON. Gson fills each private field from the key named in its
 * SerializedName without needing setters, and the class offers getters only. Being Serializable
 * lets the whole object go into a Bundle as one extra.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An ad banner for the driver; it travels to BannerActivity in a Bundle.
 */
public class AdBannerDriverOutModel implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("infoLink")
    private String infoLink;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfoLink() {
        return infoLink;
    }
}
