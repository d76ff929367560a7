/*
 * Gson target for a response envelope whose "value" key maps to a plain int.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class AnswerTripReqModelResult {
    /**
     * A boxed Boolean: a response without "result" leaves getResult null, and using it as a
     * condition then throws NullPointerException.
     */
    @SerializedName("result")
    private Boolean result;

    /**
     * A missing "uiFormat" key leaves 0.
     */
    @SerializedName("uiFormat")
    private int uiFormat;

    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * A missing or non-numeric-free "value" leaves 0; a JSON value outside int range fails
     * parsing.
     */
    @SerializedName("value")
    private int value;


    public void setUiFormat(int uiFormat) {
        this.uiFormat = uiFormat;
    }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUiFormat() {
        return uiFormat;
    }

    public Boolean getUnauthorized() {
        return unauthorized;
    }

    public Boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
