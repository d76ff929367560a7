/*
 * Holds a parsed response whose "value" key carries a single trip object rather than a list; Gson
 * fills the fields from the annotated keys.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class TripDataModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * result and unauthorized are boxed Booleans that are null when their key is absent, so
     * unboxing isResult or isUnauthorized without a check can throw NullPointerException.
     */
    @SerializedName("result")
    private Boolean result;

    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * The accessors for this field are named setTripDataOutModel and getTripDataOutModel, not
     * setValue/getValue; Gson ignores them and works from the field and its key.
     */
    @SerializedName("value")
    private ir.miritro.touch.driver.helper.model.TripDataOutModel value;

    public void setResult(Boolean result){
        this.result = result;
    }

    public Boolean isResult(){
        return result;
    }

    public void setUiFormat(int uiFormat){
        this.uiFormat = uiFormat;
    }

    public int getUiFormat(){
        return uiFormat;
    }

    public void setTripDataOutModel(ir.miritro.touch.driver.helper.model.TripDataOutModel value){
        this.value = value;
    }

    public ir.miritro.touch.driver.helper.model.TripDataOutModel getTripDataOutModel(){
        return value;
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

}
