/*
 * Plain holder for a commit result, set by hand through setters, with status flags and one
 * DrvExpCommitOutModel.
 */
package ir.miritro.touch.driver.helper.model;

public class DrvExpCommitOutputModelResult {

    /**
     * The defaults read as a failed, authorised result with uiFormat 0 and an empty message.
     */
    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";
    /**
     * Starts as an empty model, so getValue stays non-null until setValue(null) is called, though
     * its color and msg are still null.
     */
    private DrvExpCommitOutModel value = new DrvExpCommitOutModel();

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public Boolean isSuccess() {
        return isSuccess;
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

    public void setValue(DrvExpCommitOutModel value) {
        this.value = value;
    }

    public DrvExpCommitOutModel getValue() {
        return value;
    }

}
