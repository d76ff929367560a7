/*
 * The Gson target for a heat-map response: outcome fields plus an array of HeatMapOutModel under
 * value. Unlike the other response classes here, it keeps result as a primitive boolean.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class HeatMapModelResult{

    public void setResult(boolean result) {
        this.result= result;
    }

    public boolean isResult() { return result; }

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

    /**
     * A primitive, so a missing result key reads as false and isResult() never returns null.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Boxed, unlike result, so this one can be null when the key is absent.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * Null when the key is absent, and zero-length for an empty JSON array.
     */
    @SerializedName("value")
    private HeatMapOutModel[] value;

    public void setValue(HeatMapOutModel[] value){
        this.value = value;
    }

    public HeatMapOutModel[] getValue(){
        return value;
    }
}
