/*
 * Represents one transaction entry inside a parsed response array. Gson maps each JSON key named
 * in @SerializedName to its field, and Serializable lets the object be written with Java
 * serialization.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionOutModel implements Serializable {

    /**
     * These two keys start with a capital letter while the others do not; Gson matches them
     * exactly, so the JSON must use "DebitCredit" and "DebitCreditVal".
     */
    @SerializedName("DebitCredit")
    private String debitCredit;

    @SerializedName("dateVal")
    private String dateVal;

    @SerializedName("persianDate")
    private String persianDate;

    @SerializedName("regard")
    private String regard;

    @SerializedName("tripCode")
    private String tripCode;

    /**
     * Primitive double, so a missing or null key leaves 0.0 rather than null; the String
     * debitCredit is stored separately and nothing here derives one from the other.
     */
    @SerializedName("DebitCreditVal")
    private double debitCreditVal;

    public void setDebitCredit(String debitCredit) {
        this.debitCredit = debitCredit;
    }

    public String getDebitCredit() {
        return debitCredit;
    }

    public void setDateVal(String dateVal) {
        this.dateVal = dateVal;
    }

    public String getDateVal() {
        return dateVal;
    }

    public void setPersianDate(String persianDate) {
        this.persianDate = persianDate;
    }

    public String getPersianDate() {
        return persianDate;
    }

    public void setRegard(String regard) {
        this.regard = regard;
    }

    public String getRegard() {
        return regard;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public String getTripCode() {
        return tripCode;
    }

    public void setDebitCreditVal(double debitCreditVal) {
        this.debitCreditVal = debitCreditVal;
    }

    public double getDebitCreditVal() {
        return debitCreditVal;
    }

}
