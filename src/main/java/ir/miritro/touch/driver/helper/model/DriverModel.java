/*
 * Holds one driver record that Gson maps from JSON, with each @SerializedName giving the exact key
 * a field is read from and written to. The getters and setters only store and return fields, with
 * no checks or conversion. Six fields have concrete types: one boolean, three ints and two
 * Strings. The other sixteen are declared as Object, so their runtime type depends on the JSON and
 * callers must check it before casting.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverModel {
    /**
     * Gson fills fields by reflection and does not call the setters. When this key is absent, the
     * field keeps its default of false.
     */
    @SerializedName("deliveryShow")
    private boolean deliveryShow;
    @SerializedName("driverId")
    private int driverId;
    /**
     * An int field accepts a whole-number JSON value such as 4 or 4.0. A fractional value such as
     * 4.5 makes Gson throw JsonSyntaxException instead of rounding.
     */
    @SerializedName("rate")
    private int rate;
    /**
     * The JSON key contains an underscore that the Java name drops. Only the string in the
     * annotation decides which property is read, so the field can be renamed freely, but the key
     * string cannot.
     */
    @SerializedName("tripId_val")
    private int tripIdVal;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("imageId")
    private String imageId;
    /**
     * Because the type is Object, Gson stores whatever the JSON holds: a String, a Double for any
     * number, a Boolean, a map for an object, a list for an array, or null.
     */
    @SerializedName("carTypeDsc")
    private Object carTypeDsc;
    @SerializedName("carColorDsc")
    private Object carColorDsc;
    @SerializedName("lastLocUpdTime")
    private Object lastLocUpdTime;
    /**
     * For example, a JSON value of 12 arrives as the Double 12.0, so casting getPid() to Integer
     * throws ClassCastException.
     */
    @SerializedName("pid")
    private Object pid;
    @SerializedName("source")
    private Object source;
    @SerializedName("dest")
    private Object dest;
    @SerializedName("sharingContent")
    private Object sharingContent;
    @SerializedName("phoneNo")
    private Object phoneNo;
    @SerializedName("driverPosition")
    private Object driverPosition;
    @SerializedName("statusTotal")
    private Object statusTotal;
    @SerializedName("tripId_dsc")
    private Object tripIdDsc;
    @SerializedName("serviceType")
    private Object serviceType;
    /**
     * This key starts with a capital S, unlike the keys around it. Gson matches keys
     * case-sensitively, so a JSON key spelled serviceTypeDsc would leave this field null.
     */
    @SerializedName("ServiceTypeDsc")
    private Object serviceTypeDsc;
    @SerializedName("plaqueNoSerial")
    private Object plaqueNoSerial;
    @SerializedName("plaqueNo")
    private Object plaqueNo;
    @SerializedName("mobile")
    private Object mobile;

    /**
     * Pass-through setter with no null check, so null is stored as given.
     */
    public void setTripIdDsc(Object tripIdDsc) {
        this.tripIdDsc = tripIdDsc;
    }

    public Object getTripIdDsc() {
        return tripIdDsc;
    }

    public void setServiceType(Object serviceType) {
        this.serviceType = serviceType;
    }

    public Object getServiceType() {
        return serviceType;
    }

    public void setLastLocUpdTime(Object lastLocUpdTime) {
        this.lastLocUpdTime = lastLocUpdTime;
    }

    public Object getLastLocUpdTime() {
        return lastLocUpdTime;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setPlaqueNo(Object plaqueNo) {
        this.plaqueNo = plaqueNo;
    }

    public Object getPlaqueNo() {
        return plaqueNo;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setPlaqueNoSerial(Object plaqueNoSerial) {
        this.plaqueNoSerial = plaqueNoSerial;
    }

    public Object getPlaqueNoSerial() {
        return plaqueNoSerial;
    }

    public void setServiceTypeDsc(Object serviceTypeDsc) {
        this.serviceTypeDsc = serviceTypeDsc;
    }

    public Object getServiceTypeDsc() {
        return serviceTypeDsc;
    }

    public void setPid(Object pid) {
        this.pid = pid;
    }

    public Object getPid() {
        return pid;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    public void setDest(Object dest) {
        this.dest = dest;
    }

    public Object getDest() {
        return dest;
    }

    public void setSharingContent(Object sharingContent) {
        this.sharingContent = sharingContent;
    }

    public Object getSharingContent() {
        return sharingContent;
    }

    public void setPhoneNo(Object phoneNo) {
        this.phoneNo = phoneNo;
    }

    public Object getPhoneNo() {
        return phoneNo;
    }

    public void setDriverPosition(Object driverPosition) {
        this.driverPosition = driverPosition;
    }

    public Object getDriverPosition() {
        return driverPosition;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDeliveryShow(boolean deliveryShow) {
        this.deliveryShow = deliveryShow;
    }

    /**
     * The boolean getter takes the "is" prefix; the int and Object fields use "get".
     */
    public boolean isDeliveryShow() {
        return deliveryShow;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getRate() {
        return rate;
    }

    public void setStatusTotal(Object statusTotal) {
        this.statusTotal = statusTotal;
    }

    public Object getStatusTotal() {
        return statusTotal;
    }

    public void setTripIdVal(int tripIdVal) {
        this.tripIdVal = tripIdVal;
    }

    public int getTripIdVal() {
        return tripIdVal;
    }

    public void setCarColorDsc(Object carColorDsc) {
        this.carColorDsc = carColorDsc;
    }

    public Object getCarColorDsc() {
        return carColorDsc;
    }

    public void setCarTypeDsc(Object carTypeDsc) {
        this.carTypeDsc = carTypeDsc;
    }

    public Object getCarTypeDsc() {
        return carTypeDsc;
    }

}
