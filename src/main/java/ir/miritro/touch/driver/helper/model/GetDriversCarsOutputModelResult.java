/*
 * Holds a drivers-cars outcome with the same members as GetDriversCarsModelResult, except that the
 * status is named isSuccess and the flags start at non-null defaults. It has no Gson annotations,
 * and it implements Serializable, which works only if its array elements are serializable.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;

public class GetDriversCarsOutputModelResult implements Serializable {

    public GetDriversCarsOutputModelResult(){

    }
    /**
     * Defaults of false, 0, false and "" make a fresh instance read as failed and not
     * unauthorized, with an empty message, until the setters run.
     */
    private Boolean isSuccess = false;

    private int uiFormat = 0;

    private Boolean unauthorized = false;

    private String message = "";

    /**
     * The one field without a default, so getValue returns null until setValue is called.
     */
    private GetDriversCarsOutModel[] value;

    /**
     * Accepts null, which would replace the false default and make any unboxing of isSuccess()
     * throw.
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

    public void setValue(GetDriversCarsOutModel[] value){
        this.value = value;
    }

    public GetDriversCarsOutModel[] getValue(){
        return value;
    }

}
