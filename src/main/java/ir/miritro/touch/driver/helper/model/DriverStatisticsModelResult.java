/*
 * Wraps a driver-statistics response: Gson fills a success flag, uiFormat, an Unauthorized flag, a
 * message and the nested DriverStatisticsOutModel. The flags are Boolean wrappers that stay null
 * when their key is absent, so unboxing them in a condition can throw NullPointerException.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverStatisticsModelResult {
    @SerializedName("result")
    private Boolean result;
    @SerializedName("uiFormat")
    private int uiFormat;
    @SerializedName("value")
    private DriverStatisticsOutModel value;
    /**
     * The capital U must match the JSON exactly, because Gson compares keys case-sensitively.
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

    public void setValue(DriverStatisticsOutModel value) {
        this.value = value;
    }
    public DriverStatisticsOutModel getValue() {
        return value;
    }

}
