/*
 * Holds a support-contact response as Gson reads it, with a status envelope around one
 * SupportNumberCallOutModelResult. result and unauthorized are wrappers that stay null when their
 * keys are absent, and the getters return them unchanged, so unboxing needs a null check. value is
 * null when the response lacks that key.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class SupportNumberCallModelResult {

    @SerializedName("result")
    private Boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    @SerializedName("value")
    private SupportNumberCallOutModelResult value;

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

    public void setValue(SupportNumberCallOutModelResult value) {
        this.value = value;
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

    public SupportNumberCallOutModelResult getValue() {
        return value;
    }
}
