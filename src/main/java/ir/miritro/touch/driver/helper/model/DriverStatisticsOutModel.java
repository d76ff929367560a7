/*
 * Statistics payload, filled by Gson as the "value" object of a DriverStatisticsModelResult. Five
 * income amounts arrive as Strings, and four of them also arrive as a double under the matching
 * _val key, giving a text form and a numeric form; dayIncome_v2 has only the text form. Trip
 * counts are ints, except canceledTripsByPassenger, which is a double. dtls carries a list of
 * DestinationModel entries, and the accessors only store and return fields.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverStatisticsOutModel {
    @SerializedName("totalTrips")
    private int totalTrips;
    @SerializedName("cashIncome_val")
    private double cashIncomeVal;
    /**
     * This count is a double while canceledTripsByDriver is an int, so a fractional JSON value
     * parses here but would fail for the driver count.
     */
    @SerializedName("canceledTripsByPassenger")
    private double canceledTripsByPassenger;
    @SerializedName("canceledTripsByDriver")
    private int canceledTripsByDriver;
    /**
     * The list is null, not empty, when the JSON has no dtls key or sets it to null, so check for
     * null before iterating.
     */
    @SerializedName("dtls")
    private List<DestinationModel> dtls;
    @SerializedName("yr")
    private int yr;
    @SerializedName("crdtOrOnlinePayments_val")
    private double crdtOrOnlinePaymentsVal;
    /**
     * Both TotalIncome keys start with a capital T. Because matching is case-sensitive,
     * "totalIncome" in the JSON would not fill this field.
     */
    @SerializedName("TotalIncome")
    private String totalIncome;
    @SerializedName("dayIncome_v2")
    private String dayIncome_v2;
    @SerializedName("cashIncome")
    private String cashIncome;
    @SerializedName("dayIncome")
    private String dayIncome;
    @SerializedName("crdtOrOnlinePayments")
    private String crdtOrOnlinePayments;
    @SerializedName("dayIncome_val")
    private double dayIncomeVal;
    @SerializedName("rejectedTrips")
    private int rejectedTrips;
    @SerializedName("TotalIncome_val")
    private double totalIncomeVal;

    /**
     * The setter takes an int, which Java widens to the double field: setCashIncomeVal(1500)
     * stores 1500.0. The setters for dayIncomeVal, crdtOrOnlinePaymentsVal, totalIncomeVal and
     * canceledTripsByPassenger work the same way, so fractional values can only come from Gson
     * writing the field directly.
     */
    public void setCashIncomeVal(int cashIncomeVal) {
        this.cashIncomeVal = cashIncomeVal;
    }

    public double getCashIncomeVal() {
        return cashIncomeVal;
    }

    public void setDayIncome(String dayIncome) {
        this.dayIncome = dayIncome;
    }

    public String getDayIncome() {
        return dayIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setCashIncome(String cashIncome) {
        this.cashIncome = cashIncome;
    }

    public String getCashIncome() {
        return cashIncome;
    }

    public void setCanceledTripsByPassenger(int canceledTripsByPassenger) {
        this.canceledTripsByPassenger = canceledTripsByPassenger;
    }

    public double getCanceledTripsByPassenger() {
        return canceledTripsByPassenger;
    }

    public void setCrdtOrOnlinePayments(String crdtOrOnlinePayments) {
        this.crdtOrOnlinePayments = crdtOrOnlinePayments;
    }

    public String getCrdtOrOnlinePayments() {
        return crdtOrOnlinePayments;
    }

    public void setTotalTrips(int totalTrips) {
        this.totalTrips = totalTrips;
    }

    public int getTotalTrips() {
        return totalTrips;
    }

    public void setDayIncomeVal(int dayIncomeVal) {
        this.dayIncomeVal = dayIncomeVal;
    }

    public double getDayIncomeVal() {
        return dayIncomeVal;
    }

    public void setCrdtOrOnlinePaymentsVal(int crdtOrOnlinePaymentsVal) {
        this.crdtOrOnlinePaymentsVal = crdtOrOnlinePaymentsVal;
    }

    public double getCrdtOrOnlinePaymentsVal() {
        return crdtOrOnlinePaymentsVal;
    }

    public void setCanceledTripsByDriver(int canceledTripsByDriver) {
        this.canceledTripsByDriver = canceledTripsByDriver;
    }

    public int getCanceledTripsByDriver() {
        return canceledTripsByDriver;
    }

    public void setDtls(List<DestinationModel> dtls) {
        this.dtls = dtls;
    }

    public List<DestinationModel> getDtls() {
        return dtls;
    }

    public void setYr(int yr) {
        this.yr = yr;
    }

    public int getYr() {
        return yr;
    }

    public void setRejectedTrips(int rejectedTrips) {
        this.rejectedTrips = rejectedTrips;
    }

    public int getRejectedTrips() {
        return rejectedTrips;
    }

    public void setTotalIncomeVal(int totalIncomeVal) {
        this.totalIncomeVal = totalIncomeVal;
    }

    public double getTotalIncomeVal() {
        return totalIncomeVal;
    }


    public void setDayIncome_v2(String dayIncome_v2) {
        this.dayIncome_v2 = dayIncome_v2;
    }

    public String getDayIncome_v2() {
        return dayIncome_v2;
    }

}
