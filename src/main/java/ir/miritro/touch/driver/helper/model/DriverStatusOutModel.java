/*
 * Driver status payload, filled by Gson as the "value" object of a DriverStatusModelResult. The
 * class has only getters and no setters, so its fields are set solely by Gson through reflection.
 * Status, last update time and service-selection activity each come both as a text field and as a
 * field under the _val key.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverStatusOutModel {
    /**
     * As a long, this field accepts a whole JSON number such as 1234. A fractional value makes
     * Gson throw JsonSyntaxException.
     */
    @SerializedName("lastUpdTime_val")
    private long lastUpdTime_val;
    @SerializedName("userStatus")
    private String userStatus;
    @SerializedName("userStatus_val")
    private String userStatus_val;
    @SerializedName("id")
    private int id;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("isActiveOnServiceSelection")
    private String isActiveOnServiceSelection;
    /**
     * A Boolean wrapper, so it is null when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("isActiveOnServiceSelection_val")
    private Boolean isActiveOnServiceSelection_val;
    @SerializedName("lastUpdTime")
    private String lastUpdTime;


    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getUserStatus_val() {
        return userStatus_val;
    }

    /**
     * The getter name drops the field's "is" prefix.
     */
    public Boolean getActiveOnServiceSelection_val() {
        return isActiveOnServiceSelection_val;
    }

    public long getLastUpdTime_val() {
        return lastUpdTime_val;
    }

    public String getIsActiveOnServiceSelection() {
        return isActiveOnServiceSelection;
    }

    public String getLastUpdTime() {
        return lastUpdTime;
    }

    public String getUserStatus() {
        return userStatus;
    }

}
