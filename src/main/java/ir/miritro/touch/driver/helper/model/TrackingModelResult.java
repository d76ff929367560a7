/*
 * Holds a tracking response as Gson reads it, and provides getters only. value is a primitive int,
 * so a missing key reads as 0, while the Boolean fields stay null.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class TrackingModelResult {

    @SerializedName("result")
    private Boolean result;

    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("value")
    private int value;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public Boolean getResult() {
        return result;
    }

    public Boolean getUnauthorized() {
        return unauthorized;
    }

    public int getValue() {
        return value;
    }
}
