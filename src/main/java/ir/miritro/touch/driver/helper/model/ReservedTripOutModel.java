/*
 * Describes one reserved trip inside a reserved-trips response, filled by Gson from the JSON keys
 * in the annotations. Times, amounts and status come in as text and are kept unparsed.
 * Coordinates, id and the multi-destination flag are primitives, so a missing key yields 0, 0.0 or
 * false rather than null. The extra stops arrive as an array of DestinationItem.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import ir.miritro.touch.driver.model.DestinationItem;

public class ReservedTripOutModel {

    @SerializedName("bookDateTime")
    private String bookDateTime;

    @SerializedName("status")
    private String status;

    @SerializedName("src")
    private String src;

    @SerializedName("dcs")
    private String dcs;

    @SerializedName("srvType")
    private String srvType;

    /**
     * Kept as the server's string; any arithmetic needs parsing first, and a non-numeric value
     * would then fail there, not here.
     */
    @SerializedName("totalAmount")
    private String totalAmount;

    @SerializedName("arrivedEnable")
    private Boolean arrivedEnable;

    /**
     * The capital in the field name does not matter for parsing, since the annotation fixes the
     * key as "cancellWarning".
     */
    @SerializedName("cancellWarning")
    private String CancellWarning;

    @SerializedName("trCode")
    private String trCode;

    @SerializedName("time")
    private String time;

    /**
     * Read from the "status_val" key, separate from status above; both are stored as received.
     */
    @SerializedName("status_val")
    private String status_val;

    /**
     * Primitive long, so a response without "id" gives 0 instead of failing.
     */
    @SerializedName("id")
    private long id;

    /**
     * Source and destination coordinates are primitives; an absent key leaves 0.0, which cannot be
     * told apart from a real zero.
     */
    @SerializedName("srcLat")
    private double srcLat;

    @SerializedName("destLat")
    private double destLat;

    @SerializedName("srcLng")
    private double srcLng;

    @SerializedName("destLng")
    private double destLng;

    /**
     * The JSON key "isMultiDest" differs from the field name, and only the annotation links them.
     */
    @SerializedName("isMultiDest")
    private boolean isMultiDestination;

    /**
     * Null when the response has no "destination" key; Gson creates the array only when the key is
     * present.
     */
    @SerializedName("destination")
    private DestinationItem[] destinationList;

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTrCode(String trCode) {
        this.trCode = trCode;
    }

    public String getTrCode() {
        return trCode;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public void setDcs(String dcs) {
        this.dcs = dcs;
    }

    public String getDcs() {
        return dcs;
    }

    public void setBookDateTime(String bookDateTime) {
        this.bookDateTime = bookDateTime;
    }

    public String getBookDateTime() {
        return bookDateTime;
    }

    public void setSrvType(String srvType) {
        this.srvType = srvType;
    }

    public String getSrvType() {
        return srvType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The wrapper stays null if "arrivedEnable" was missing, so callers that unbox it need a null
     * check.
     */
    public Boolean getArrivedEnable() {
        return arrivedEnable;
    }

    public void setArrivedEnable(Boolean arrivedEnable) {
        this.arrivedEnable = arrivedEnable;
    }

    public String getCancellWarning() {
        return CancellWarning;
    }

    public void setCancellWarning(String cancellWarning) {
        CancellWarning = cancellWarning;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getStatus_val() {
        return status_val;
    }

    public void setStatus_val(String status_val) {
        this.status_val = status_val;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    public double getSrcLat() {
        return srcLat;
    }

    public void setSrcLat(double srcLat) {
        this.srcLat = srcLat;
    }

    public double getSrcLng() {
        return srcLng;
    }

    public void setSrcLng(double srcLng) {
        this.srcLng = srcLng;
    }

    public void setMultiDestination(boolean isMultiDestination) {
        this.isMultiDestination = isMultiDestination;
    }

    public boolean isMultiDestination() {
        return isMultiDestination;
    }

    /**
     * Named setDestination, while its getter is getDestinationList; both act on the same array
     * field.
     */
    public void setDestination(DestinationItem[] destinationList) {
        this.destinationList = destinationList;
    }

    public DestinationItem[] getDestinationList() {
        return destinationList;
    }

}
