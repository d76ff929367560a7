/*
 * Receives a verification reply parsed by Gson. Only getters exist, so the fields are filled by
 * reflection from the keys named in each @SerializedName, and the nested value key holds a
 * VerificationOutModel.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class UserConfirmRequestModelResult {
    @SerializedName("uiFormat")
    private int uiFormat ;
    @SerializedName("result")
    private Boolean result ;
    @SerializedName("message")
    private String message ;
    @SerializedName("value")
    private VerificationOutModel value ;
    /**
     * The key is capitalised and Gson matches keys by exact case, so JSON sending a lowercase
     * unauthorized leaves this null.
     */
    @SerializedName("Unauthorized")
    private Boolean Unauthorized ;

    public int getUiFormat() {
        return uiFormat;
    }

    public Boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public VerificationOutModel getValue() {
        return value;
    }

    public Boolean getUnauthorized() {
        return Unauthorized;
    }
}
