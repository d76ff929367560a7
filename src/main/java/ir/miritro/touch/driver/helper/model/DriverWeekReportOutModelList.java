/*
 * One dated entry of the week report, read by Gson: a date in two string forms plus a long, a
 * count, and income both as text and as an int.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverWeekReportOutModelList {

    @SerializedName("date")
    private String date;

    @SerializedName("dateVal")
    private String dateVal;

    @SerializedName("Income")
    private String income;

    @SerializedName("count")
    private int count;

    /**
     * Because this is an int, a fractional JSON value makes Gson reject the parse; when the key is
     * absent it reads 0.
     */
    @SerializedName("IncomeVal")
    private int incomeVal;

    /**
     * Held as a long, so values above 2147483647 still fit where an int would overflow; when the
     * key is absent it reads 0.
     */
    @SerializedName("dateValUnix")
    private long dateValUnix;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDateVal(String dateVal) {
        this.dateVal = dateVal;
    }

    public String getDateVal() {
        return dateVal;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncome() {
        return income;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setIncomeVal(int incomeVal) {
        this.incomeVal = incomeVal;
    }

    public int getIncomeVal() {
        return incomeVal;
    }

    public void setDateValUnix(long dateValUnix) {
        this.dateValUnix = dateValUnix;
    }

    public long getDateValUnix() {
        return dateValUnix;
    }

}
