/*
 * Mirrors InvoiceModelResult, with isSuccess instead of result and every field preset, so a new
 * instance reads as an unsuccessful call that is not unauthorized, with an empty message and an
 * empty InvoiceShortOutModel. Java serialization of an instance also writes the
 * InvoiceShortOutModel it holds.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;

public class InvoiceOutputModelResult implements Serializable {

    public InvoiceOutputModelResult(){

    }
    /**
     * Starts false, so an outcome that was never filled in reads as a failure.
     */
    private Boolean isSuccess = false;

    private int uiFormat = 0;

    private Boolean unauthorized = false;

    private String message = "";

    /**
     * The preset instance keeps getValue non-null unless setValue(null) is called.
     */
    private InvoiceShortOutModel value = new InvoiceShortOutModel();

    public void setSuccess(Boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public Boolean isSuccess(){
        return isSuccess;
    }

    public void setUiFormat(int uiFormat){
        this.uiFormat = uiFormat;
    }

    public int getUiFormat(){
        return uiFormat;
    }

    public void setUnauthorized(Boolean unauthorized){
        this.unauthorized = unauthorized;
    }

    public Boolean isUnauthorized(){
        return unauthorized;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public void setValue(InvoiceShortOutModel value){
        this.value = value;
    }

    public InvoiceShortOutModel getValue(){
        return value;
    }
}
