/*
 * Carries a reserved-trips outcome for use inside the app, with no JSON annotations. Success and
 * unauthorized start as false and the message starts empty, so callers can read them before
 * anything is set.
 */
package ir.miritro.touch.driver.helper.model;

public class ReservedTripOutputModelResult {

    private Boolean isSuccess = false;
    private String message = "";
    private Boolean unauthorized = false;
    /**
     * Unlike the other fields it has no default and stays null until setValue is called.
     */
    private ReservedTripOutModel[] value;

    public void setSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValue(ReservedTripOutModel[] value) {
        this.value = value;
    }

    public Boolean getUnauthorized() {
        return unauthorized;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public ReservedTripOutModel[] getValue() {
        return value;
    }
}
