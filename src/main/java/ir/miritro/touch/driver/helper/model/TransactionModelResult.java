/*
 * Holds a parsed transaction-list response. Gson fills the private fields by reflection from the
 * JSON keys named in each @SerializedName, and the getters hand them out; Gson does not need the
 * setters.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class TransactionModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Gson matches this capitalised key exactly, so a lowercase "unauthorized" in the JSON leaves
     * the field null. Like result, it is a boxed Boolean, so any absent key also gives null.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("result")
    private Boolean result;

    @SerializedName("message")
    private String message;

    /**
     * Stays null when the key is absent or null; an empty JSON array gives a zero-length array.
     */
    @SerializedName("value")
    private ir.miritro.touch.driver.helper.model.TransactionOutModel[] value;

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

    public void setValue(ir.miritro.touch.driver.helper.model.TransactionOutModel[] value) {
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

    public ir.miritro.touch.driver.helper.model.TransactionOutModel[] getValue() {
        return value;
    }
}
