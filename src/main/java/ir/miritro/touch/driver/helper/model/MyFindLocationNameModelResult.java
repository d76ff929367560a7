/*
 * Maps a reply through Gson with the same five keys as ModelResult, and toString prints them all
 * on one line. Unlike ModelResult, it holds result and unauthorized as primitive booleans.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class MyFindLocationNameModelResult {

    /**
     * Because result and unauthorized are primitive, an absent or null key leaves them false
     * rather than null, so isResult() can be used in a condition without a null check.
     */
    @SerializedName("result")
    private boolean result;
    @SerializedName("uiFormat")
    private int uiFormat;
    @SerializedName("Unauthorized")
    private boolean unauthorized;
    @SerializedName("message")
    private String message;
    @SerializedName("value")
    private String value;
    public void setResult(boolean result){
        this.result = result;
    }
    public boolean isResult(){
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
    /**
     * Returns a Boolean boxed from the primitive field, so the result is never null.
     */
    public Boolean isUnauthorized(){
        return unauthorized;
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

    @Override
    public String toString(){
        return
                "Response{" +
                        "result = '" + result + '\'' +
                        ",uiFormat = '" + uiFormat + '\'' +
                        ",unauthorized = '" + unauthorized + '\'' +
                        ",message = '" + message + '\'' +
                        ",value = '" + value + '\'' +
                        "}";
    }

}
