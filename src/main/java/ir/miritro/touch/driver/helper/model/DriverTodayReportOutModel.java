/*
 * Describes one trip in a report as Gson binds it from JSON, and is Serializable so instances can
 * go through Java object serialisation. Several keys come in pairs, a plain one and one ending in
 * Val (status, payStatus, totalAmount, TripDateTime). The class stores each field on its own and
 * keeps nothing in sync between the two halves of a pair. Getters and setters only read and write
 * single fields.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialised earlier unreadable.
 */
public class DriverTodayReportOutModel implements Serializable {

    @SerializedName("SourceAddress")
    private String sourceAddress;

    @SerializedName("totalAmount")
    private String totalAmount;

    @SerializedName("TripCode")
    private String tripCode;

    @SerializedName("statusVal")
    private String statusVal;

    @SerializedName("payStatusVal")
    private String payStatusVal;

    /**
     * This is the only numeric amount here; a missing key leaves 0.0, which cannot be told apart
     * from a real zero.
     */
    @SerializedName("totalAmountVal")
    private double totalAmountVal;

    @SerializedName("TripDateTime")
    private String tripDateTime;

    @SerializedName("DestAddress")
    private String destAddress;

    /**
     * Kept as a String, unlike totalAmountVal, so no date parsing happens here.
     */
    @SerializedName("TripDateTimeVal")
    private String tripDateTimeVal;

    @SerializedName("payStatus")
    private String payStatus;

    /**
     * Because this is a primitive int, an absent key gives 0, and a fractional JSON number makes
     * Gson fail the whole parse.
     */
    @SerializedName("TripId")
    private int tripId;

    @SerializedName("status")
    private String status;

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public String getTripCode() {
        return tripCode;
    }

    public void setStatusVal(String statusVal) {
        this.statusVal = statusVal;
    }

    public String getStatusVal() {
        return statusVal;
    }

    public void setPayStatusVal(String payStatusVal) {
        this.payStatusVal = payStatusVal;
    }

    public String getPayStatusVal() {
        return payStatusVal;
    }

    public void setTotalAmountVal(double totalAmountVal) {
        this.totalAmountVal = totalAmountVal;
    }

    public double getTotalAmountVal() {
        return totalAmountVal;
    }

    public void setTripDateTime(String tripDateTime) {
        this.tripDateTime = tripDateTime;
    }

    public String getTripDateTime() {
        return tripDateTime;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setTripDateTimeVal(String tripDateTimeVal) {
        this.tripDateTimeVal = tripDateTimeVal;
    }

    public String getTripDateTimeVal() {
        return tripDateTimeVal;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public int getTripId() {
        return tripId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

}
