/*
 * Reads result, message and value from a reply through Gson. The class has no setters, so values
 * arrive through the annotated fields, and an absent result key leaves the boxed Boolean null.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class PreRegisterModelResult {
    @SerializedName(value = "result")
    private Boolean result;
    @SerializedName("message")
    private String message;
    @SerializedName("value")
    private String value;

    public Boolean getResult(){
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }

}
