/*
 * Wraps a driver-profile response: Gson fills a success flag, a uiFormat int, an Unauthorized
 * flag, a message and the nested DriverProfileOutModel from the keys named in the annotations. The
 * two flags are Boolean wrappers, so an absent key leaves them null. Using isResult() or
 * isUnauthorized() directly in a condition would then throw NullPointerException;
 * Boolean.TRUE.equals(...) avoids that.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverProfileModelResult {
    @SerializedName("result")
    private Boolean result;
    @SerializedName("uiFormat")
    private int uiFormat;
    @SerializedName("value")
    private DriverProfileOutModel value;
    /**
     * This key is capitalised, unlike the other four. Because matching is case-sensitive, a
     * lower-case "unauthorized" in the JSON leaves this field null.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;
    @SerializedName("message")
    private String message;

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

    public void setValue(DriverProfileOutModel value) {
        this.value = value;
    }
    public DriverProfileOutModel getValue() {
        return value;
    }
}
