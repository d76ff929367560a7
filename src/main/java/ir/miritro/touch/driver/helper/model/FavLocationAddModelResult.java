/*
 * Maps the JSON reply to a FavLocation add through Gson's @SerializedName keys. It has no value
 * field and offers a toString of its four fields.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class FavLocationAddModelResult {

    /**
     * A primitive boolean, so when the key is absent result is false, the same as an explicit
     * false from the server.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * A primitive boolean, so a missing Unauthorized key reads false; isUnauthorized boxes it and
     * so never returns null.
     */
    @SerializedName("Unauthorized")
    private boolean unauthorized;

    @SerializedName("message")
    private String message;

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    public void setUiFormat(int uiFormat) {
        this.uiFormat = uiFormat;
    }

    public int getUiFormat() {
        return uiFormat;
    }

    public void setUnauthorized(boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public Boolean isUnauthorized() {
        return unauthorized;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return
                "Response{" +
                        "result = '" + result + '\'' +
                        ",uiFormat = '" + uiFormat + '\'' +
                        ",unauthorized = '" + unauthorized + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }
}
