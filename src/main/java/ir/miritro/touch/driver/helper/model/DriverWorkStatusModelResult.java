/*
 * Maps a status-only JSON response through Gson's @SerializedName keys. It has no value field, so
 * Gson drops any value key the server sends, and the setters store what they are given without
 * checks.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverWorkStatusModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * The capitalised key is matched case-sensitively; when the keys are absent, this field and
     * result stay null while uiFormat stays 0.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("result")
    private Boolean result;

    @SerializedName("message")
    private String message;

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
