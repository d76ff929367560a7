/*
 * Mirrors GetTripModelResult with isSuccess in place of result and a preset value on every field,
 * value included. It implements Serializable, so Java serialization of an instance also writes out
 * the NotificationModel in value, which must be serializable itself.
 */
package ir.miritro.touch.driver.helper.model;

import ir.miritro.touch.driver.model.NotificationModel;

import java.io.Serializable;

public class GetTripNotiOutputModelResult implements Serializable {

    public GetTripNotiOutputModelResult(){

    }
    /**
     * Starts false, so a status that was never set reads as a failure.
     */
    private Boolean isSuccess = false;

    private int uiFormat = 0;

    private Boolean unauthorized = false;

    private String message = "";

    /**
     * Starts as a new NotificationModel, so getValue is non-null unless setValue(null) is called.
     */
    private NotificationModel value = new NotificationModel();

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

    public void setValue(NotificationModel value){
        this.value = value;
    }

    public NotificationModel getValue(){
        return value;
    }


}
