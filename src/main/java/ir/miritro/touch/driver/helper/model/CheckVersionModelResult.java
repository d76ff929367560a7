/*
 * Gson target for the version-check response envelope. The envelope fields map from fixed keys,
 * and the payload is a CheckVersionOutModel.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class CheckVersionModelResult {

    /**
     * Boxed, so a missing "result" key yields null from getResult rather than false.
     */
    @SerializedName("result")
    private Boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Boxed as well, so getUnauthorized returns null when the key is absent.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * Null when the response has no usable "value", so read its nested fields only after a null
     * check.
     */
    @SerializedName("value")
    private CheckVersionOutModel value;

    //region Getter & Setter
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

    public void setValue(CheckVersionOutModel value) {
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

    public CheckVersionOutModel getValue() {
        return value;
    }
    //endregion

}
