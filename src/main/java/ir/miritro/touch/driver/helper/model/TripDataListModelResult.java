/*
 * Holds a parsed trip-list response; Gson fills the fields from the annotated keys, and toString
 * renders all five fields on one line.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDataListModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * result and unauthorized are primitive booleans, so a missing or null key yields false, and
     * the Boolean getters below never return null.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("Unauthorized")
    private boolean unauthorized;

    @SerializedName("message")
    private String message;

    @SerializedName("value")
    private List<TripDataOutModel> value;


    public void setResult(boolean result){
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

    public void setUnauthorized(boolean unauthorized){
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

    public void setValue(List<TripDataOutModel> value){
        this.value = value;
    }

    public List<TripDataOutModel> getValue(){
        return value;
    }

    /**
     * Prints value through List.toString, which shows each TripDataOutModel with Object's default
     * text because that class has no toString of its own. A null list and an absent message both
     * print as null.
     */
    @Override
    public String toString() {
        return "Response{" +
                "result = '" + result + '\'' +
                ",uiFormat = '" + uiFormat + '\'' +
                ",unauthorized = '" + unauthorized + '\'' +
                ",message = '" + message + '\'' +
                ",value = '" + value + '\'' +
                "}";
    }
}
