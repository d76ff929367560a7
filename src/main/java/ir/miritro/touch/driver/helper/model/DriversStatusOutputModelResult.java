/*
 * Flat result holder that combines success flags with the shift and service fields of
 * DriversStatusOutModel, filled by hand through setters. The names differ from the source model
 * (shiftSatus for shiftStatus, serviceType for serviceTypes), so copying must pair each getter
 * with the right setter.
 */
package ir.miritro.touch.driver.helper.model;

public class DriversStatusOutputModelResult {

    private Boolean isSuccess = false;
    private String message = "";
    private Boolean unauthorized = false;
    /**
     * The flags start false, but shiftColor, shiftDsc and serviceType start null, so those three
     * read null until set.
     */
    private Boolean shiftSatus = false;
    private String shiftColor;
    private String shiftDsc;
    private String[] serviceType ;
    private Boolean delBoxStatus = false;
    private  Boolean showBoxSection = false;


    /**
     * Null is stored as given and replaces the false default; the same holds for every Boolean
     * setter here.
     */
    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public void setShiftSatus(Boolean shiftSatus) {
        this.shiftSatus = shiftSatus;
    }

    public void setShiftColor(String shiftColor) {
        this.shiftColor = shiftColor;
    }

    public void setShiftDsc(String shiftDsc) {
        this.shiftDsc = shiftDsc;
    }

    public void setServiceType(String[] serviceType) {
        this.serviceType = serviceType;
    }

    public void setDelBoxStatus(Boolean delBoxStatus) {
        this.delBoxStatus = delBoxStatus;
    }

    public void setShowBoxSection(Boolean showBoxSection) {
        this.showBoxSection = showBoxSection;
    }

    /**
     * Named getSuccess, not isSuccess as in the other output models of this package.
     */
    public Boolean getSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getUnauthorized() {
        return unauthorized;
    }

    public Boolean getShowBoxSection() {
        return showBoxSection;
    }

    public Boolean getDelBoxStatus() {
        return delBoxStatus;
    }

    public String getShiftDsc() {
        return shiftDsc;
    }

    public String getShiftColor() {
        return shiftColor;
    }

    public Boolean getShiftSatus() {
        return shiftSatus;
    }

    public String[] getServiceType() {
        return serviceType;
    }
}
