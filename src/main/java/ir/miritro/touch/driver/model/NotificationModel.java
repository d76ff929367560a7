/*
 * Holds one notification payload parsed from JSON. Gson fills the fields by their SerializedName
 * keys, and plain getters and setters read and change them afterwards. toString dumps every field
 * under its JSON key. Being Serializable, an instance can be written out and restored as a whole.
 * Fields absent from the JSON keep their Java defaults: null for objects and boxed values, 0 or
 * false for primitives.
 */
package ir.miritro.touch.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("tid")
    private String tripId;
    /**
     * Boxed, so it stays null when rsvId is absent.
     */
    @SerializedName("rsvId")
    private Long reservedId;
    /**
     * Primitive, so a missing ringTimeout reads as 0 rather than null; this class does not fix its
     * unit.
     */
    @SerializedName("ringTimeout")
    private long ringTimeOut;
    @SerializedName("type")
    private String typeNotification;
    @SerializedName("srvtp")
    private String typeService;
    @SerializedName("stype")
    private String typeTrip;
    @SerializedName("time")
    private long time;
    /**
     * JSON keys match case-sensitively, so this field fills only from "Content" with a capital C.
     * The same holds for "RsvDate" and "RsvTime" below.
     */
    @SerializedName("Content")
    private String content;
    @SerializedName("userid")
    private String userId;
    /**
     * Boxed like reserved and sweep, so it stays null when isArbitrary is absent; unboxing it
     * directly in a condition would throw NullPointerException.
     */
    @SerializedName("isArbitrary")
    private Boolean arbitrary;
    @SerializedName("sa")
    private String source;
    @SerializedName("da")
    private String destination;
    /**
     * Array of stops filled from the "destination" key, kept apart from the single address string
     * under "da".
     */
    @SerializedName("destination")
    private DestinationItem[] destinationList;
    @SerializedName("slat")
    private String sourceLatitude;
    @SerializedName("slon")
    private String sourceLongitude;
    @SerializedName("dlat")
    private String destinationLatitude;
    @SerializedName("dlon")
    private String destinationLongitude;
    @SerializedName("message")
    private String message;
    @SerializedName("preferdTrip")
    private String preferredTrip;
    @SerializedName("cost")
    private String cost;
    @SerializedName("score")
    private String score;
    @SerializedName("isReserved")
    private Boolean reserved;
    @SerializedName("isSweep")
    private Boolean sweep;
    @SerializedName("RsvDate")
    private String reservedDate;
    @SerializedName("RsvTime")
    private String reservedTime;
    /**
     * Primitive, so an absent isMultiDest or isInTripDrv reads as false.
     */
    @SerializedName("isMultiDest")
    private boolean multiDestination;
    @SerializedName("dt")
    private String dateTime;
    @SerializedName("isInTripDrv")
    private boolean inTripDrv;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripId() {
        return tripId;
    }

    /**
     * Takes a primitive that is boxed on assignment, so once this is called the getter can no
     * longer return null.
     */
    public void setReservedId(long reservedId) {
        this.reservedId = reservedId;
    }

    /**
     * Null when rsvId was not in the JSON and setReservedId was never called.
     */
    public Long getReservedId() {
        return reservedId;
    }

    public void setRingTimeOut(long ringTimeOut) {
        this.ringTimeOut = ringTimeOut;
    }

    public long getRingTimeOut() {
        return ringTimeOut;
    }

    public void setTypeNotification(String typeNotification) {
        this.typeNotification = typeNotification;
    }

    public String getTypeNotification() {
        return typeNotification;
    }

    public void setTypeService(String typeService) {
        this.typeService = typeService;
    }

    public String getTypeService() {
        return typeService;
    }

    public void setTypeTrip(String typeTrip) {
        this.typeTrip = typeTrip;
    }

    public String getTypeTrip() {
        return typeTrip;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setArbitrary(Boolean arbitrary) {
        this.arbitrary = arbitrary;
    }

    /**
     * Returns the boxed value as is; null means the flag was neither sent nor set.
     */
    public Boolean isArbitrary() {
        return arbitrary;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /**
     * Sets the single address string read from "da". The overload below takes an array and sets
     * destinationList instead, so the argument type decides which field changes.
     */
    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    public DestinationItem[] getDestinationList() {
        return destinationList;
    }

    public void setDestination(DestinationItem[] arrayDestination) {
        this.destinationList = arrayDestination;
    }

    public void setSourceLatitude(String sourceLatitude) {
        this.sourceLatitude = sourceLatitude;
    }

    public String getSourceLatitude() {
        return sourceLatitude;
    }

    public void setSourceLongitude(String sourceLongitude) {
        this.sourceLongitude = sourceLongitude;
    }

    public String getSourceLongitude() {
        return sourceLongitude;
    }

    public void setDestinationLatitude(String destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public String getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLongitude(String destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public String getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setPreferdTrip(String preferredTrip) {
        this.preferredTrip = preferredTrip;
    }

    public String getPreferdTrip() {
        return preferredTrip;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCost() {
        return cost;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setReserved(Boolean reserved) {
        this.reserved = reserved;
    }

    /**
     * May return null when isReserved was absent, as may getSweep for isSweep, so check for null
     * before using either as a boolean.
     */
    public Boolean getReserved() {
        return reserved;
    }

    public void setReservedTime(String reservedTime) {
        this.reservedTime = reservedTime;
    }

    public String getReservedTime() {
        return reservedTime;
    }

    public void setSweep(Boolean sweep) {
        this.sweep = sweep;
    }

    public Boolean getSweep() {
        return sweep;
    }

    public void setReservedDate(String reservedDate) {
        this.reservedDate = reservedDate;
    }

    public String getReservedDate() {
        return reservedDate;
    }

    public void setMultiDestination(boolean multiDestination) {
        this.multiDestination = multiDestination;
    }

    public boolean isMultiDestination() {
        return multiDestination;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setInTripDrv(boolean inTripDrv) {
        this.inTripDrv = inTripDrv;
    }

    public boolean isInTripDrv() {
        return inTripDrv;
    }

    @Override
    public String toString() {
        // Labels each value with its JSON key rather than its field name, and null values print as
        // 'null'. The destination entry prints the array's type and identity hash, not its items,
        // because arrays keep Object.toString.
        return
                "NotificationModel{" +
                        "rsvTime = '" + reservedTime + '\'' +
                        ",dlon = '" + destinationLongitude + '\'' +
                        ",destination = '" + destinationList + '\'' +
                        ",type = '" + typeNotification + '\'' +
                        ",userid = '" + userId + '\'' +
                        ",slon = '" + sourceLongitude + '\'' +
                        ",tid = '" + tripId + '\'' +
                        ",ringTimeout = '" + ringTimeOut + '\'' +
                        ",sa = '" + source + '\'' +
                        ",dt = '" + dateTime + '\'' +
                        ",score = '" + score + '\'' +
                        ",dlat = '" + destinationLatitude + '\'' +
                        ",isSweep = '" + sweep + '\'' +
                        ",preferdTrip = '" + preferredTrip + '\'' +
                        ",rsvDate = '" + reservedDate + '\'' +
                        ",id = '" + id + '\'' +
                        ",cost = '" + cost + '\'' +
                        ",stype = '" + typeTrip + '\'' +
                        ",isReserved = '" + reserved + '\'' +
                        ",message = '" + message + '\'' +
                        ",rsvId = '" + reservedId + '\'' +
                        ",isArbitrary = '" + arbitrary + '\'' +
                        ",isMultiDest = '" + multiDestination + '\'' +
                        ",content = '" + content + '\'' +
                        ",slat = '" + sourceLatitude + '\'' +
                        ",srvtp = '" + typeService + '\'' +
                        ",time = '" + time + '\'' +
                        ",da = '" + destination + '\'' +
                        ",isInTripDrv = '" + inTripDrv + '\'' +
                        "}";
    }
}
