/*
 * App-side result for a profile request, with safe defaults: not successful, uiFormat 0, not
 * unauthorized, an empty message and an empty profile. Readers see no nulls until a setter stores
 * one. It carries no Gson annotations, names its flag isSuccess where DriverProfileModelResult
 * uses result, and implements Serializable.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;

public class DriverProfileOutputModelResult implements Serializable {
    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";
    /**
     * Each instance gets its own empty payload, so getValue() starts out as an object whose
     * Strings are null and whose rating is 0.0, not as null.
     */
    private DriverProfileOutModel value = new DriverProfileOutModel();

    public void setSuccess(Boolean success){
        isSuccess = success;
    }

    public Boolean isSuccess(){
        return  isSuccess;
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

    public void setValue(DriverProfileOutModel value){
        this.value = value;
    }

    public DriverProfileOutModel getValue(){
        return value;
    }
}
