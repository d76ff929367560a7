/*
 * Holds a traffic-plan outcome that mirrors GetTrafficPlanModelResult, with isSuccess in place of
 * result and a preset value on every field except value. There are no Gson annotations, and Java
 * serialization of an instance also writes the GetTrafficPlanOutModel elements, which must be
 * serializable.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;

public class GetTrafficPlanOutputModelResult implements Serializable {

    public GetTrafficPlanOutputModelResult(){

    }
    /**
     * Starts false, so an outcome whose status was never set reads as a failure.
     */
    private Boolean isSuccess = false;

    private int uiFormat = 0;

    private Boolean unauthorized = false;

    private String message = "";

    /**
     * Has no preset, so it stays null until setValue runs.
     */
    private GetTrafficPlanOutModel[] value;

    /**
     * Passing null replaces the false default, and any caller that unboxes isSuccess() would then
     * throw NullPointerException.
     */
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

    public void setValue(GetTrafficPlanOutModel[] value){
        this.value = value;
    }

    public GetTrafficPlanOutModel[] getValue(){
        return value;
    }

}
