/*
 * Maps a JSON report response onto fields through Gson's @SerializedName keys. Every getter and
 * setter just reads or writes one field, with no checks or conversions. Keys missing from the JSON
 * leave the boxed fields null and uiFormat at 0.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverTodayReportModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Gson matches key names case-sensitively, so only a capitalised Unauthorized key fills this
     * field.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("result")
    private Boolean result;

    @SerializedName("message")
    private String message;

    /**
     * Stays null, not an empty array, when the key is absent.
     */
    @SerializedName("value")
    private DriverTodayReportOutModel[] value;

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

    public void setValue(DriverTodayReportOutModel[] value) {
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

    public DriverTodayReportOutModel[] getValue() {
        return value;
    }

}
