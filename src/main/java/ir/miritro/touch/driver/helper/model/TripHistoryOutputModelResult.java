/*
 * Holds a trip history outcome with defaults set: isSuccess and unauthorized start false and
 * message starts empty, so their getters return non-null until a setter passes null. value stays
 * null until setValue is called.
 */
package ir.miritro.touch.driver.helper.model;

public class TripHistoryOutputModelResult {
    private Boolean isSuccess=false;
    private String message="";
    private TripHistoryOutModel[] value;
    private Boolean unauthorized=false;

    /**
     * The accessor pair is named setSuccess and getSuccess, while the field is isSuccess.
     */
    public void setSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValue(TripHistoryOutModel[] value) {
        this.value = value;
    }

    public Boolean getUnauthorized() {
        return unauthorized;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public TripHistoryOutModel[] getValue() {
        return value;
    }


}
