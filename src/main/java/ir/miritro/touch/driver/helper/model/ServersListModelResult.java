/*
 * Holds a servers-list response as Gson reads it, with a status envelope around an array of
 * ServersListOutModel. result is a primitive that defaults to false, while unauthorized is a
 * wrapper that stays null when its key is missing.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class ServersListModelResult {

    @SerializedName("result")
    private boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * Null if the response has no "value" key; an empty JSON array gives a zero-length array
     * instead.
     */
    @SerializedName("value")
    private ServersListOutModel[] value;

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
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

    public ServersListOutModel[] getValue() {
        return value;
    }

    public void setValue(ServersListOutModel[] value) {
        this.value = value;
    }
}
