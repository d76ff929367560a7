/*
 * Maps a server reply through Gson into a result flag, an Unauthorized flag, a message, a uiFormat
 * number and one String value. It uses the same five keys as MsgsListModelResult and
 * MyFindLocationNameModelResult.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class ModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;
    /**
     * The wire key is the capitalised "Unauthorized" while the field is not, so the annotation
     * string alone decides whether the flag is read.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;
    /**
     * result and unauthorized are boxed Booleans, so an absent key leaves them null, and unboxing
     * getResult() directly in a condition would then throw NullPointerException.
     */
    @SerializedName("result")
    private Boolean result;
    @SerializedName("message")
    private String message;
    @SerializedName("value")
    private String value;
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

    public void setValue(String value){
        this.value = value;
    }
    public String getValue(){
        return value;
    }

}
