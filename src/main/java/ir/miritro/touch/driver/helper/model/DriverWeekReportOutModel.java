/*
 * Week summary as Gson reads it: trip counts, income both as text and as a double, and an array of
 * DriverWeekReportOutModelList entries that each carry a date. Fields keep the JSON key spelling,
 * including underscores and capitals. The accessors only copy values in and out.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverWeekReportOutModel {

    @SerializedName("Income")
    private String Income;

    /**
     * The int counts read 0 when their keys are missing, the same as a real zero.
     */
    @SerializedName("totalTrips")
    private int totalTrips;

    @SerializedName("rejectedTrips")
    private int rejectedTrips;

    /**
     * Numeric twin of TotalIncome; nothing links the two, so they can disagree.
     */
    @SerializedName("TotalIncome_val")
    private double TotalIncome_val;

    @SerializedName("canceledTripsByDriver")
    private int canceledTripsByDriver;

    @SerializedName("TotalIncome")
    private String TotalIncome;

    /**
     * Null when the key is missing, and getTripReportWeekModelList hands back this same array, not
     * a copy.
     */
    @SerializedName("TripReportWeekModelList")
    private DriverWeekReportOutModelList[] TripReportWeekModelList;

    public void setCanceledTripsByDriver(int canceledTripsByDriver) {
        this.canceledTripsByDriver = canceledTripsByDriver;
    }

    public int getCanceledTripsByDriver() {
        return canceledTripsByDriver;
    }

    public void setIncome(String Income) {
        this.Income = Income;
    }

    public String getIncome() {
        return Income;
    }

    public void setRejectedTrips(int rejectedTrips) {
        this.rejectedTrips = rejectedTrips;
    }

    public int getRejectedTrips() {
        return rejectedTrips;
    }

    public void setTotalIncome(String TotalIncome) {
        this.TotalIncome = TotalIncome;
    }

    public String getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome_val(double TotalIncome_val) {
        this.TotalIncome_val = TotalIncome_val;
    }

    public double getTotalIncome_val() {
        return TotalIncome_val;
    }

    public void setTotalTrips(int totalTrips) {
        this.totalTrips = totalTrips;
    }

    public int getTotalTrips() {
        return totalTrips;
    }

    public void setTripReportWeekModelList(DriverWeekReportOutModelList[] TripReportWeekModelList) {
        this.TripReportWeekModelList = TripReportWeekModelList;
    }

    public DriverWeekReportOutModelList[] getTripReportWeekModelList() {
        return TripReportWeekModelList;
    }

}
