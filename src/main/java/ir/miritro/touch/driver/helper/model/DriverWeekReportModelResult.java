/*
 * Maps a week-report JSON response through Gson's @SerializedName keys. Unlike
 * DriverTodayReportModelResult, value is one object rather than an array. The accessors just read
 * or write fields.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverWeekReportModelResult {

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * Gson matches this case-sensitively, so only the capitalised Unauthorized key fills it; when
     * that key is absent, the field stays null.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("result")
    private Boolean result;

    @SerializedName("message")
    private String message;

    /**
     * Null when the key is missing, and getValue then returns null.
     */
    @SerializedName("value")
    private DriverWeekReportOutModel value;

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

    public void setValue(DriverWeekReportOutModel value) {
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

    public DriverWeekReportOutModel getValue() {
        return value;
    }

}
