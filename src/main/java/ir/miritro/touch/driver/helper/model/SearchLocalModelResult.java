/*
 * Holds a local-search response as Gson reads it. Unlike the other responses, result is a
 * primitive, so a missing key reads as false instead of null. The generic List type tells Gson to
 * build each element as a SearchLocalListValueOutputModel. toString shows the whole response, with
 * the list printed through each element's toString.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchLocalModelResult {

    @SerializedName("result")
    private boolean result;

    @SerializedName("uiFormat")
    private int uiFormat;

    /**
     * The capitalised key must match exactly, otherwise this stays null and isUnauthorized returns
     * null.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;

    @SerializedName("message")
    private String message;

    /**
     * Null when the key is absent, and an empty list when the JSON holds an empty array, so
     * callers check both cases.
     */
    @SerializedName("value")
    private List<SearchLocalListValueOutputModel> value;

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

    public void setValue(List<SearchLocalListValueOutputModel> value) {
        this.value = value;
    }

    public List<SearchLocalListValueOutputModel> getValue() {
        return value;
    }

    @Override
    public String toString() {
        // The list part comes from List.toString, which wraps the elements' toString text in
        // brackets.
        return
                "Response{" +
                        "result = '" + result + '\'' +
                        ",uiFormat = '" + uiFormat + '\'' +
                        ",unauthorized = '" + unauthorized + '\'' +
                        ",message = '" + message + '\'' +
                        ",value = '" + value + '\'' +
                        "}";
    }
}
