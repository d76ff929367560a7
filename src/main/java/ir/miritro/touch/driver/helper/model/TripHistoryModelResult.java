/*
 * Response envelope that Gson fills from JSON: a result flag, a uiFormat number, an array of
 * TripHistoryOutModel entries, an Unauthorized flag and a message.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class TripHistoryModelResult {
    @SerializedName("result")
    private Boolean result;
    /**
     * Primitive int, so a missing or null key leaves 0.
     */
    @SerializedName("uiFormat")
    private int uiFormat;
    /**
     * Null rather than an empty array when the key is absent or null, so callers must check before
     * taking its length.
     */
    @SerializedName("value")
    private TripHistoryOutModel[] value;
    /**
     * This key starts with a capital U; as a Boolean wrapper, isUnauthorized returns null when the
     * key is absent.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;
    @SerializedName("message")
    private String message;

    public void setResult(Boolean result) {
        this.result = result;
    }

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

    public void setValue(TripHistoryOutModel[] value) {
        this.value = value;
    }

    public TripHistoryOutModel[] getValue() {
        return value;
    }

}
