/*
 * Wraps a profile reply read by Gson: status fields (uiFormat, result, message and an Unauthorized
 * flag) sit beside a nested UserProfileOutModel under the value key. It also has setters, so the
 * same shape can be built in code.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileModelResult {

    @SerializedName("uiFormat")
    	private int uiFormat;
    /**
     * The field is lowercase but the JSON key is Unauthorized with a capital U; the annotation,
     * not the field name, decides the match, and an absent key leaves null.
     */
    @SerializedName("Unauthorized")
    	private Boolean unauthorized;
    @SerializedName("result")
    	private Boolean result;
    @SerializedName("message")
    	private String message;
    @SerializedName("value")
    	private UserProfileOutModel value;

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

    public void setValue(UserProfileOutModel value){
        this.value = value;
    }
    public UserProfileOutModel getValue(){
        return value;
    }

}
