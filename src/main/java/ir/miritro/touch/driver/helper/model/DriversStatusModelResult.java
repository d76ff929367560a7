/*
 * Maps a drivers-status JSON response through Gson's @SerializedName keys, wrapping one
 * DriversStatusOutModel under value; the accessors only read or write fields.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriversStatusModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Filled only from the capitalised Unauthorized key, since Gson matches names
     * case-sensitively; when that key is missing, the field is null.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("result")
    private Boolean result;

    @SerializedName("message")
    private String message;

    /**
     * Null if the key is absent; DriversStatusOutModel has no setters, so its fields come only
     * from Gson.
     */
    @SerializedName("value")
    private DriversStatusOutModel value;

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

    public void setValue(DriversStatusOutModel value) {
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

    public DriversStatusOutModel getValue() {
        return value;
    }

}
