/*
 * Gson target for a response envelope carrying a success flag, a UI format code, an unauthorized
 * flag, a message and an AdBannerDriverOutModel payload. JSON keys are fixed by @SerializedName,
 * including the capitalized "Unauthorized".
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class AdBannerDriverModelResult {

    /**
     * Primitive, so a response without "result" reads as false.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Boxed, so a missing "Unauthorized" key leaves null. isUnauthorized then returns null, and
     * unboxing it throws NullPointerException.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * Null when the response omits "value" or sends JSON null.
     */
    @SerializedName("value")
    private AdBannerDriverOutModel value;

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

    public AdBannerDriverOutModel getValue() {
        return value;
    }

    public void setValue(AdBannerDriverOutModel value) {
        this.value = value;
    }
    //endregion
}
