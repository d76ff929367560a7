package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One traffic plan and whether the driver takes part in it.
 */
public class GetTrafficPlanOutModel implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private boolean status;

    public String getName() {
        return name;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
