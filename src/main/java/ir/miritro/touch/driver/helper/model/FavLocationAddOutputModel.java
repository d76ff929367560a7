/*
 * Plain holder for the outcome of a FavLocation add, with only status fields and no payload,
 * filled by hand through setters.
 */
package ir.miritro.touch.driver.helper.model;

public class FavLocationAddOutputModel {

    /**
     * The defaults read as a failed, authorised result with uiFormat 0 and an empty message;
     * passing null to a setter replaces them.
     */
    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";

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

}
