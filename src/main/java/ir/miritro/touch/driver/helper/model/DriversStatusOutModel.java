/*
 * Shift and service details read from JSON by Gson. The class has getters only, so its fields are
 * set by Gson's reflection and by nothing else here.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriversStatusOutModel {

    /**
     * These boxed Booleans stay null, not false, when their keys are absent.
     */
    @SerializedName("shiftStatus")
    private Boolean shiftStatus;

    @SerializedName("shiftColor")
    private String shiftColor;

    @SerializedName("shiftDsc")
    private String shiftDsc;

    /**
     * Null when the key is missing; getServiceTypes returns this array itself.
     */
    @SerializedName("serviceTypes")
    private String[] serviceTypes;

    @SerializedName("delBoxStatus")
    private Boolean delBoxStatus;

    @SerializedName("showBoxSection")
    private  Boolean showBoxSection;

    public Boolean getShiftStatus() {
        return shiftStatus;
    }

    public String getShiftColor() {
        return shiftColor;
    }

    public String getShiftDsc() {
        return shiftDsc;
    }

    public String[] getServiceTypes() {
        return serviceTypes;
    }

    public Boolean getDelBoxStatus() {
        return delBoxStatus;
    }

    public Boolean getShowBoxSection() {
        return showBoxSection;
    }
}
