/*
 * Maps a JSON commit response through Gson's @SerializedName keys, with one DrvExpCommitOutModel
 * under value; the accessors just read or write fields.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DrvExpCommitModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Boxed and matched case-sensitively to Unauthorized, so isUnauthorized returns null if the
     * key is absent.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    /**
     * A primitive boolean, unlike the Boolean results in the sibling classes, so a missing key
     * reads false rather than null.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("message")
    private String message;

    @SerializedName("value")
    private DrvExpCommitOutModel value;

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

    public void setUnauthorized(Boolean unauthorized) {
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

    public DrvExpCommitOutModel getValue() {
        return value;
    }

    public void setValue(DrvExpCommitOutModel value) {
        this.value = value;
    }
}
