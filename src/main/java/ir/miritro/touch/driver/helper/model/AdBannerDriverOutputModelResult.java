/*
 * Default-filled counterpart of the envelope that exposes isSuccess instead of result. Every field
 * starts with a value (false, 0, an empty string, or an empty payload), so reads made before any
 * setter return those values rather than null.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;

public class AdBannerDriverOutputModelResult implements Serializable {

    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";
    /**
     * Each instance gets its own payload, so getValue returns null only after setValue(null).
     */
    private AdBannerDriverOutModel value = new AdBannerDriverOutModel();

    //region Getter & Setter
    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public Boolean isSuccess() {
        return isSuccess;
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

    public void setValue(AdBannerDriverOutModel value) {
        this.value = value;
    }

    public AdBannerDriverOutModel getValue() {
        return value;
    }
    //endregion
}
