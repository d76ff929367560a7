/*
 * Uses the same reply envelope as ModelResult, but Gson reads the value key as an array of
 * MsgsListOutModel rows, building each row from one JSON object.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class MsgsListModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;
    /**
     * These boxed Booleans likewise stay null when their keys are missing.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;
    @SerializedName("result")
    private Boolean result;
    @SerializedName("message")
    private String message;
    /**
     * An empty JSON array gives a zero-length array, and an absent or null value gives null, so
     * callers must check for null before taking the length.
     */
    @SerializedName("value")
    private MsgsListOutModel[] value;
    public void setUiFormat(int uiFormat){
        this.uiFormat = uiFormat;
    }
    public int getUiFormat(){
        return uiFormat;
    }

    public void setUnauthorized(Boolean unauthorized){
        this.unauthorized = unauthorized;
    }
    public Boolean getUnauthorized(){
        return unauthorized;
    }

    public void setResult(Boolean result){
        this.result = result;
    }
    public Boolean getResult(){
        return result;
    }

    public void setMessage(String message){
        this.message = message;
    }
    public String getMessage(){
        return message;
    }

    public void setValue(MsgsListOutModel[] value){
        this.value = value;
    }
    public MsgsListOutModel[] getValue(){
        return value;
    }

}
