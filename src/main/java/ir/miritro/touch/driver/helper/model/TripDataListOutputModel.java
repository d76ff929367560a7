/*
 * Carries a trip-list outcome with preset defaults: not successful, uiFormat 0, not unauthorized,
 * empty message and an empty list.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripDataListOutputModel implements Serializable {

    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";
    /**
     * Starts as an empty ArrayList so callers can iterate or add without a null check; setValue
     * stores the caller's list reference as is, including null.
     */
    private List<TripDataOutModel> value = new ArrayList<TripDataOutModel>();

    /**
     * Accepts null, which isSuccess then returns.
     */
    public void setSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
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

    public void setValue(List<TripDataOutModel> value) {
        this.value = value;
    }

    public List<TripDataOutModel> getValue() {
        return value;
    }

}
