/*
 * Wraps a driver-status response: Gson fills result, message, uiFormat, an Unauthorized flag and
 * the nested DriverStatusOutModel. The Boolean flags stay null when their key is absent. Their
 * getters use the get prefix, unlike the is prefix used by the profile and statistics wrappers.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverStatusModelResult {
    @SerializedName("result")
    private Boolean result;
    @SerializedName("message")
    private String message;
    @SerializedName("uiFormat")
    private int uiFormat;
    @SerializedName("value")
    private DriverStatusOutModel value;
    /**
     * The key is capitalised "Unauthorized"; a lower-case key in the JSON leaves this field null.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    public void setUiFormat(int uiFormat) {
        this.uiFormat = uiFormat;
    }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValue(DriverStatusOutModel value) {
        this.value = value;
    }

    public int getUiFormat() {
        return uiFormat;
    }

    public Boolean getUnauthorized() {
        return unauthorized;
    }

    public Boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DriverStatusOutModel getValue() {
        return value;
    }
}
