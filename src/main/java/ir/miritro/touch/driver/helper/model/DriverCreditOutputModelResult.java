/*
 * Default-filled counterpart of the credit envelope, with the same false, 0, false, "" and
 * empty-payload starting values. Unlike the other two output classes, it does not implement
 * Serializable.
 */
package ir.miritro.touch.driver.helper.model;

public class DriverCreditOutputModelResult {
    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";
    /**
     * Each instance gets its own empty payload, so getValue returns null only after
     * setValue(null).
     */
    private DriverCreditOutModel value = new DriverCreditOutModel();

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

    public void setValue(DriverCreditOutModel value) {
        this.value = value;
    }

    public DriverCreditOutModel getValue() {
        return value;
    }
    //endregion
}
