/*
 * Wraps a list response from Gson: result, uiFormat, Unauthorized and message report how the call
 * went, and value carries the FavLocationsGetListValueOutModel entries. Getters return the stored
 * fields directly, and toString flattens everything, the list included, into one line.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavLocationsGetListResultModel {
    /**
     * A boxed Boolean, so it is null when the key is missing, and unboxing isResult() in a
     * condition then throws NullPointerException.
     */
    @SerializedName("result")
    private Boolean result;
    @SerializedName("uiFormat")
    private int uiFormat;
    /**
     * The JSON key is capitalised as "Unauthorized" while the field is not, and Gson matches the
     * key exactly.
     */
    @SerializedName("Unauthorized")
    private Boolean unauthorized;
    @SerializedName("message")
    private String message;

    public void setResult(Boolean result) {
        this.result= result;
    }
    public Boolean isResult() { return result; }
    public void setUiFormat(int uiFormat) {
        this.uiFormat= uiFormat;
    }
    public int getUiFormat() { return uiFormat; }
    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized= unauthorized;
    }
    public Boolean isUnauthorized() { return unauthorized; }
    public void setMessage(String message) {
        this.message= message;
    }
    public String getMessage() { return message; }

    @SerializedName("value")
    private List<FavLocationsGetListValueOutModel> getListValue;

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show through
     * getValue.
     */
    public void setValue(List<FavLocationsGetListValueOutModel> getListValue){
        this.getListValue = getListValue;
    }

    public List<FavLocationsGetListValueOutModel> getValue(){
        return getListValue;
    }

    @Override
    public String toString(){
        // The list prints through List.toString, which calls toString on each element.
        return
                "Response{" +
                        "result = '" + result + '\'' +
                        ",uiFormat = '" + uiFormat + '\'' +
                        ",unauthorized = '" + unauthorized + '\'' +
                        ",message = '" + message + '\'' +
                        ",value = '" + getListValue + '\'' +
                        "}";
    }
}
