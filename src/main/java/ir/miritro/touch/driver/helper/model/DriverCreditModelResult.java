/*
 * Gson target for a response envelope whose payload is a DriverCreditOutModel. Envelope fields map
 * from fixed keys, including "Unauthorized".
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverCreditModelResult {

    /**
     * Primitive, so a missing "result" key reads as false.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Boxed, so isUnauthorized returns null when the key is missing.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * Null when the response has no "value", so nested reads need a guard.
     */
    @SerializedName("value")
    private DriverCreditOutModel value;

    //region Getter & Setter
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

    public DriverCreditOutModel getValue() {
        return value;
    }

    public void setValue(DriverCreditOutModel value) {
        this.value = value;
    }
    //endregion
}
