/*
 * Carries the support-contact outcome inside the app with safe defaults: false, 0 and an empty
 * message. value starts as an empty SupportNumberCallOutModelResult, so getValue returns non-null
 * unless setValue(null) is called, though its phone and link begin as null.
 */
package ir.miritro.touch.driver.helper.model;

public class SupportNumberCallOutputModelResult {

    private Boolean isSuccess = false;

    private int uiFormat = 0;

    private Boolean unauthorized = false;

    private String message = "";

    private SupportNumberCallOutModelResult value=new SupportNumberCallOutModelResult();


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

    public void setValue(SupportNumberCallOutModelResult value) {
        this.value = value;
    }

    public SupportNumberCallOutModelResult getValue() {
        return value;
    }
}
