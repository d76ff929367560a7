/*
 * Holds a reserved-trips response as Gson reads it from JSON, each field taken from the key named
 * in its annotation rather than from the field name. The Boolean fields stay null when their key
 * is missing, while uiFormat falls back to 0.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class ReservedTripModelResult {

    @SerializedName("result")
    private Boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * The key is capitalised, unlike its siblings, and Gson matches keys case-sensitively, so a
     * lowercase "unauthorized" in the JSON leaves this null.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    @SerializedName("value")
    private ReservedTripOutModel[] value;

    public void setResult(Boolean result) {
        this.result = result;
    }

    /**
     * Returns the wrapper as stored, so testing it directly in an if unboxes null and throws
     * NullPointerException when the key was absent.
     */
    public Boolean isResult() {
        return result;
    }

    public void setUiFormat(int uiFormat) {
        this.uiFormat = uiFormat;
    }

    public int getUiFormat() {
        return uiFormat;
    }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public Boolean isUnauthorized() {
        return unauthorized;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setValue(ReservedTripOutModel[] value) {
        this.value = value;
    }

    public ReservedTripOutModel[] getValue() {
        return value;
    }

}
