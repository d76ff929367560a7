/*
 * Maps one trip notification entry from JSON through @SerializedName keys. Most fields, including
 * slat, slon, dlat, dlon, cost, sa and da, are kept as raw strings exactly as sent. Each field has
 * a plain getter and setter with no parsing or checks, so any numeric use of these strings is left
 * to callers.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class GetTripNotiOutModel {
    /**
     * Primitive flags like this one and isArbitrary become false when their keys are absent,
     * unlike isReserved, which stays null.
     */
    @SerializedName("isSweep")
    private boolean isSweep;

    /**
     * A long, so ids beyond the int range are kept whole.
     */
    @SerializedName("rsvId")
    private long rsvId;

    /**
     * Kept as a String; nothing in this class converts it to a number.
     */
    @SerializedName("slon")
    private String slon;

    @SerializedName("da")
    private String da;

    /**
     * An Object, so Gson gives a Double for a number, a String, a map for an object, or null, and
     * callers must check the type before casting.
     */
    @SerializedName("score")
    private Object score;

    @SerializedName("srvtp")
    private String srvtp;

    @SerializedName("dlat")
    private String dlat;

    @SerializedName("cost")
    private String cost;

    @SerializedName("isArbitrary")
    private boolean isArbitrary;

    @SerializedName("preferdTrip")
    private String preferdTrip;

    @SerializedName("sa")
    private String sa;

    @SerializedName("dlon")
    private String dlon;

    @SerializedName("slat")
    private String slat;

    @SerializedName("stype")
    private String stype;

    /**
     * Bound to the key "RsvTime" exactly, with the capital R, as is RsvDate below.
     */
    @SerializedName("RsvTime")
    private String RsvTime;

    @SerializedName("RsvDate")
    private String RsvDate;

    /**
     * A boxed Boolean, so it has three states: true, false, or null when the response lacks
     * isReserved.
     */
    @SerializedName("isReserved")
    private Boolean isReserved;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getDlon() {
        return dlon;
    }

    public void setDlon(String dlon) {
        this.dlon = dlon;
    }

    public String getSlon() {
        return slon;
    }

    public void setSlon(String slon) {
        this.slon = slon;
    }

    public String getSa() {
        return sa;
    }

    public void setSa(String sa) {
        this.sa = sa;
    }

    public boolean isIsArbitrary() {
        return isArbitrary;
    }

    public void setIsArbitrary(boolean isArbitrary) {
        this.isArbitrary = isArbitrary;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public String getDlat() {
        return dlat;
    }

    public void setDlat(String dlat) {
        this.dlat = dlat;
    }

    public boolean isIsSweep() {
        return isSweep;
    }

    public void setIsSweep(boolean isSweep) {
        this.isSweep = isSweep;
    }

    public String getPreferdTrip() {
        return preferdTrip;
    }

    public void setPreferdTrip(String preferdTrip) {
        this.preferdTrip = preferdTrip;
    }

    public String getSlat() {
        return slat;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public String getSrvtp() {
        return srvtp;
    }

    public void setSrvtp(String srvtp) {
        this.srvtp = srvtp;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    /**
     * Named getReserved and setReserved although the JSON key and the field are isReserved. It
     * returns the boxed field, null included.
     */
    public Boolean getReserved() {
        return isReserved;
    }

    public void setReserved(Boolean reserved) {
        isReserved = reserved;
    }

    public String getRsvDate() {
        return RsvDate;
    }

    public void setRsvDate(String rsvDate) {
        RsvDate = rsvDate;
    }

    public String getRsvTime() {
        return RsvTime;
    }

    public void setRsvTime(String rsvTime) {
        RsvTime = rsvTime;
    }

    public long getRsvId() {
        return rsvId;
    }

    public void setRsvId(long rsvId) {
        this.rsvId = rsvId;
    }
}
