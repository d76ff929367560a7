/*
 * Plain holder for a trip-list result and its status flags, filled only through setters and
 * Serializable like the trip model it carries.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;

public class DriverTodayReportOutputModelResult implements Serializable {

    /**
     * Left null until setValue runs; the other fields start at values that read as a failed,
     * authorised result with an empty message.
     */
    private DriverTodayReportOutModel[] value;
    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";

    /**
     * Accepts null, which replaces the false default; unboxing the result of isSuccess() then
     * throws NullPointerException.
     */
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

    public void setValue(DriverTodayReportOutModel[] value) {
        this.value = value;
    }

    public DriverTodayReportOutModel[] getValue() {
        return value;
    }

}
