/*
 * Plain holder for a week-report result: one DriverWeekReportOutModel plus status flags, set by
 * hand through setters.
 */
package ir.miritro.touch.driver.helper.model;

public class DriverWeekReportOutputModelResult {

    /**
     * Null until setValue runs; the other fields start as a failed, authorised result with an
     * empty message and uiFormat 0.
     */
    private DriverWeekReportOutModel value;
    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";

    /**
     * Null is accepted and replaces the false default, so unboxing the result of isSuccess() would
     * then throw.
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

    public void setValue(DriverWeekReportOutModel value) {
        this.value = value;
    }

    public DriverWeekReportOutModel getValue() {
        return value;
    }

}
