/*
 * Gson target holding a string from "val", an int from "mnt" and a double from the snake-case key
 * "val_val".
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DestinationModel {
    @SerializedName("val")
    private String val;

    @SerializedName("mnt")
    private int mnt;

    @SerializedName("val_val")
    private double valVal;


    public void setVal(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }

    public void setMnt(int mnt) {
        this.mnt = mnt;
    }

    public int getMnt() {
        return mnt;
    }

    /**
     * Takes an int that is widened to double. For example, setValVal(7) stores 7.0, so a
     * fractional value such as 7.25 can only arrive through JSON.
     */
    public void setValVal(int value) {
        this.valVal = value;
    }

    public double getValVal() {
        return valVal;
    }
}
