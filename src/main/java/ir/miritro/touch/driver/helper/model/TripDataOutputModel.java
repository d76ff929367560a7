/*
 * Carries a trip outcome that can hold one trip in value and several in values. Every field is
 * preset, so a fresh instance is not successful, has uiFormat 0, is not unauthorized and has an
 * empty message.
 */
package ir.miritro.touch.driver.helper.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripDataOutputModel implements Serializable {

    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";
    /**
     * Defaults to an empty TripDataOutModel, so getValue is non-null and its fields read as 0,
     * false or null until replaced.
     */
    private TripDataOutModel value = new TripDataOutModel();
    /**
     * Independent of value: the two are never kept in sync, and setting one leaves the other
     * unchanged.
     */
    private List<TripDataOutModel> values = new ArrayList<TripDataOutModel>();

    public void setSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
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

    public void setValue(TripDataOutModel value){
        this.value = value;
    }

    public TripDataOutModel getValue(){
        return value;
    }

    public void setValues(List<TripDataOutModel> values) {
        this.values = values;
    }

    public List<TripDataOutModel> getValues() {
        return values;
    }
}
