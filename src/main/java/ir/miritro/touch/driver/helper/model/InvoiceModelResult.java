/*
 * The Gson target for an invoice response where value is a single InvoiceShortOutModel, while
 * result, uiFormat, Unauthorized and message report the outcome. The setters and getters come
 * first and only assign or return the fields below them.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class InvoiceModelResult {

    public void setResult(Boolean result) {
        this.result= result;
    }

    /**
     * Null when the result key is absent, and unboxing that null throws NullPointerException.
     */
    public Boolean isResult() {
        return result;
    }

    public void setUiFormat(int uiFormat) {
        this.uiFormat= uiFormat;
    }

    public int getUiFormat() {
        return uiFormat;
    }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized= unauthorized;
    }

    public Boolean isUnauthorized() {
        return unauthorized;
    }

    public void setMessage(String message) {
        this.message= message;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("result")
    private Boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Read from the capitalised key "Unauthorized", and null if it is missing.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * Null when the key is missing or set to JSON null.
     */
    @SerializedName("value")
    private InvoiceShortOutModel value;

    public void setValue(InvoiceShortOutModel value){
        this.value = value;
    }

    public InvoiceShortOutModel getValue(){
        return value;
    }
}
