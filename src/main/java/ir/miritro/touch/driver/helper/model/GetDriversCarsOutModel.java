/*
 * Holds one car from the car list reply, parsed from the keys named in SerializedName. Every field
 * is read-only except status. status has a setter, so it can be changed after parsing without
 * building a new object.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One car of the driver; status 00130001 is the active car.
 */
public class GetDriversCarsOutModel implements Serializable {
    @SerializedName("carId")
    private int carId;

    @SerializedName("car")
    private String car;

    @SerializedName("pelak")
    private String pelak;

    @SerializedName("status")
    private String status;

    public int getCarId() {
        return carId;
    }

    public String getCar() {
        return car;
    }

    public String getPelak() {
        return pelak;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
