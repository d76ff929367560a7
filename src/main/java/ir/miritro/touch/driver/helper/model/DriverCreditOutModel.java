/*
 * Gson target for credit data. It holds a numeric score, credit and virtual credit as strings, a
 * description, an enough-credit flag and a color string.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverCreditOutModel {
    @SerializedName( "score")
    private int score;

    /**
     * Maps the snake-case key "credit_virtual". The value stays text, so any arithmetic needs
     * parsing first.
     */
    @SerializedName("credit_virtual")
    private String creditVirtual;

    @SerializedName("dsc")
    private String dsc;

    @SerializedName("credit")
    private String credit;

    /**
     * Primitive, so a response without this key reads as not enough credit.
     */
    @SerializedName("creditIsEnough")
    private boolean creditIsEnough;

    /**
     * The mixed-case key "color_Credit" must match exactly; "color_credit" would leave this field
     * null.
     */
    @SerializedName("color_Credit")
    private String colorCredit;

    public void setColorCredit(String colorCredit) {
        this.colorCredit = colorCredit;
    }

    public String getColorCredit() {
        return colorCredit;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setCreditVirtual(String creditVirtual) {
        this.creditVirtual = creditVirtual;
    }

    public String getCreditVirtual() {
        return creditVirtual;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getDsc() {
        return dsc;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCredit() {
        return credit;
    }

    public void setCreditIsEnough(boolean creditIsEnough) {
        this.creditIsEnough = creditIsEnough;
    }

    public boolean isCreditIsEnough() {
        return creditIsEnough;
    }
}
