/*
 * Wraps the reply of the call. result, message and value come from the JSON, while success is kept
 * only on the device. message has a setter but no getter here.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

/**
 * The whole reply of the suggested areas call; success is set by the view model.
 */
public class SuggestedRouteResultModel {
    /**
     * Gson skips transient fields, so success stays null after parsing until setSuccess is called.
     * Its Boolean type lets null mean not yet set.
     */
    private transient Boolean success;
    @SerializedName("result")
    private boolean result;
    @SerializedName("message")
    private String message;
    @SerializedName("value")
    private SuggestedValueOutModel value;

    public Boolean getSuccess() {
        return success;
    }

    public boolean isResult() {
        return result;
    }

    public SuggestedValueOutModel getValue() {
        return value;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValue(SuggestedValueOutModel value) {
        this.value = value;
    }
}
