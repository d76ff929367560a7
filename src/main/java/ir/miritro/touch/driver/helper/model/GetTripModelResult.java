/*
 * The Gson target for a trip response whose value key holds a single NotificationModel rather than
 * an array, while result, uiFormat, Unauthorized and message report the outcome. The accessors
 * come before the fields they touch, but they only set and return them.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import ir.miritro.touch.driver.model.NotificationModel;

public class GetTripModelResult {
    public void setResult(Boolean result) {
        this.result= result;
    }

    /**
     * Null if the JSON lacked result, and unboxing that null throws NullPointerException.
     */
    public Boolean isResult() { return result; }

    public void setUiFormat(int uiFormat) {
        this.uiFormat= uiFormat;
    }

    public int getUiFormat() { return uiFormat; }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized= unauthorized;
    }

    public Boolean isUnauthorized() { return unauthorized; }

    public void setMessage(String message) {
        this.message= message;
    }

    public String getMessage() { return message; }

    @SerializedName("result")
    private Boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Bound to the capitalised key "Unauthorized", and null when the key is absent.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * Gson builds this object from the JSON object under value, and leaves it null when that key
     * is missing or set to JSON null.
     */
    @SerializedName("value")
    private NotificationModel value;

    public void setValue(NotificationModel value){
        this.value = value;
    }

    public NotificationModel getValue(){
        return value;
    }
}
