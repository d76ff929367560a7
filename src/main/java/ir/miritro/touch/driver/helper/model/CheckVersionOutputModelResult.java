/*
 * Default-filled counterpart of the version-check envelope. Its success flag, code, unauthorized
 * flag, message and payload start as false, 0, false, "" and an empty CheckVersionOutModel, so
 * reads made before any setter avoid null.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;

public class CheckVersionOutputModelResult implements Serializable {

    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";
    /**
     * A fresh payload per instance. Its own boxed fields are still null and its numbers are 0
     * until they are set.
     */
    private CheckVersionOutModel value = new CheckVersionOutModel();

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

    public void setValue(CheckVersionOutModel value) {
        this.value = value;
    }

    public CheckVersionOutModel getValue() {
        return value;
    }
    //endregion

}
