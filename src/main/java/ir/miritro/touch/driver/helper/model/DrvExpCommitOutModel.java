/*
 * Color and message pair read from JSON by Gson; both strings stay null when their keys are
 * absent, and the accessors only copy values.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DrvExpCommitOutModel {

    @SerializedName("color")
    private String color;

    @SerializedName("msg")
    private String msg;

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

}
