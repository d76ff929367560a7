/*
 * Carries a servers-list outcome inside the app, without JSON annotations. Success and
 * unauthorized default to false, uiFormat to 0 and the message to an empty string, so reads before
 * any setter return those values. value stays null until it is set.
 */
package ir.miritro.touch.driver.helper.model;

public class ServersListOutputModelResult {

    private Boolean isSuccess = false;

    private int uiFormat = 0;

    private Boolean unauthorized = false;

    private String message = "";

    private ServersListOutModel[] value;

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

    public void setValue(ServersListOutModel[] value) {
        this.value = value;
    }

    public ServersListOutModel[] getValue() {
        return value;
    }

}
