/*
 * Carries a transaction-list outcome without Gson annotations, with fields preset so a fresh
 * instance reads as not successful, uiFormat 0, not unauthorized and an empty message.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;

public class TransactionOutputModelResult implements Serializable {

    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";
    /**
     * Unlike the other fields this one has no initializer, so getValue returns null until setValue
     * is called.
     */
    private ir.miritro.touch.driver.helper.model.TransactionOutModel[] value;

    /**
     * Takes a boxed Boolean, so passing null makes isSuccess return null despite the false
     * default.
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

    public void setValue(ir.miritro.touch.driver.helper.model.TransactionOutModel[] value) {
        this.value = value;
    }

    public ir.miritro.touch.driver.helper.model.TransactionOutModel[] getValue() {
        return value;
    }
}
