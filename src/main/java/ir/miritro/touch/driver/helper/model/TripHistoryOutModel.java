/*
 * Describes one trip in the history list, as Gson builds each element of the value array of
 * TripHistoryModelResult. Most fields are Object, and their runtime type follows the JSON value.
 * The rest are int and boolean primitives, String amounts and labels, and nested
 * TripDataSettingsModel, DriverModel and TripModel objects that Gson builds from JSON objects
 * under their keys. Every accessor only stores or returns its field, so any conversion, such as
 * reading a number out of a Double held in an Object field, is left to the caller.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class TripHistoryOutModel {
    /**
     * Object-typed fields like this one receive a String, Boolean, Double, map, list or null from
     * Gson, depending on the JSON value, so callers must check the type before casting.
     */
    @SerializedName("driverFullName")
    private Object driverFullName;
    @SerializedName("serviceType")
    private Object serviceType;
    @SerializedName("carModel")
    private Object carModel;
    @SerializedName("passengerFullName")
    private Object passengerFullName;
    /**
     * Gson builds this as a TripDataSettingsModel when the key holds a JSON object; it stays null
     * when the key is absent or null.
     */
    @SerializedName("settings")
    private TripDataSettingsModel settings;
    @SerializedName("deliverTime")
    private Object deliverTime;
    /**
     * Gson builds this as a DriverModel from the nested object under driver, and a missing or null
     * key leaves it null.
     */
    @SerializedName("driver")
    private DriverModel driver;
    @SerializedName("newTrip")
    private Object newTrip;
    @SerializedName("driverPhoneNo")
    private Object driverPhoneNo;
    @SerializedName("passengerMobile")
    private Object passengerMobile;
    /**
     * plak1, plak2 and plak3 are separate keys, each typed Object; nothing in this class joins or
     * orders them.
     */
    @SerializedName("plak3")
    private Object plak3;
    @SerializedName("senderPhone")
    private Object senderPhone;
    /**
     * Primitive int: Gson leaves 0 when the key is missing or null, so a 0 here cannot be told
     * apart from an absent value.
     */
    @SerializedName("passengerId")
    private int passengerId;
    @SerializedName("plak1")
    private Object plak1;
    @SerializedName("senderFullName")
    private Object senderFullName;
    /**
     * Primitive boolean, so an absent or null key reads as false, the same as a reported false.
     */
    @SerializedName("payByReqUser")
    private boolean payByReqUser;
    /**
     * Kept as String, as is invoiceStatus; a JSON number under either key is read as its text, so
     * 2 becomes "2".
     */
    @SerializedName("invoiceStatus_val")
    private String invoiceStatusVal;
    @SerializedName("alarmMsg")
    private Object alarmMsg;
    @SerializedName("alarmMsgNotAccept")
    private Object alarmMsgNotAccept;
    @SerializedName("alarmMsgTime")
    private Object alarmMsgTime;
    /**
     * False when the key is absent, which cannot be told apart from a reported false.
     */
    @SerializedName("hasEval")
    private boolean hasEval;
    @SerializedName("senderDsc")
    private Object senderDsc;
    @SerializedName("plak2")
    private Object plak2;
    /**
     * A String field, so a JSON number such as 12000 arrives as the text "12000"; any arithmetic
     * needs the caller to parse it first.
     */
    @SerializedName("cost")
    private String cost;
    @SerializedName("reciverPhone")
    private Object reciverPhone;
    /**
     * The text form sits beside the int tripId under a separate key, and this class does not keep
     * the two consistent.
     */
    @SerializedName("tripId_dsc")
    private String tripIdDsc;
    @SerializedName("idStr")
    private Object idStr;
    @SerializedName("redirectStDsc")
    private Object redirectStDsc;
    /**
     * Primitive int, so an absent key gives 0.
     */
    @SerializedName("refType")
    private int refType;
    @SerializedName("tripDat")
    private Object tripDat;
    /**
     * Primitive int, so an absent or null key gives 0.
     */
    @SerializedName("tedad")
    private int tedad;
    @SerializedName("invoiceStatus")
    private String invoiceStatus;
    @SerializedName("communicationType")
    private Object communicationType;
    /**
     * The four estimatedAmount keys differ in type. The plain and _payable keys are String, while
     * the _payable_val and _val keys are Object. So the same JSON number 25000 becomes "25000" in
     * the first two and Double 25000.0 in the last two.
     */
    @SerializedName("estimatedAmount")
    private String estimatedAmount;
    @SerializedName("estimatedAmount_payable")
    private String estimatedAmountPayable;
    @SerializedName("estimatedAmount_payable_val")
    private Object estimatedAmountPayableVal;
    /**
     * startTrip and endTrip are nested TripModel objects, while startTrip_real and endTrip_real
     * under their own keys are plain Object values.
     */
    @SerializedName("startTrip")
    private TripModel startTrip;
    @SerializedName("endTrip")
    private TripModel endTrip;
    @SerializedName("estimatedAmount_val")
    private Object estimatedAmountVal;
    @SerializedName("discountCode")
    private Object discountCode;
    @SerializedName("reciverDsc")
    private Object reciverDsc;
    /**
     * Object-typed, so a numeric status such as 3 arrives as Double 3.0 and fails a cast to
     * Integer.
     */
    @SerializedName("tripStatus")
    private Object tripStatus;
    /**
     * A primitive int that defaults to 0 when the key is missing, unlike tripIdDsc, which stays
     * null.
     */
    @SerializedName("tripId")
    private int tripId;
    @SerializedName("fullPersianDTDriver")
    private Object fullPersianDTDriver;
    @SerializedName("tripStatus_dsc")
    private Object tripStatusDsc;
    @SerializedName("reciverFullName")
    private Object reciverFullName;
    @SerializedName("startTrip_real")
    private Object startTripReal;
    @SerializedName("endTrip_real")
    private Object endTripReal;
    /**
     * A String field, while fullPersianDTDriver under its own key is Object.
     */
    @SerializedName("fullPersianDT")
    private String fullPersianDT;

    public void setTripIdDsc(String tripIdDsc) {
        this.tripIdDsc = tripIdDsc;
    }

    public String getTripIdDsc() {
        return tripIdDsc;
    }

    public void setServiceType(Object serviceType) {
        this.serviceType = serviceType;
    }

    public Object getServiceType() {
        return serviceType;
    }

    public void setAlarmMsgNotAccept(Object alarmMsgNotAccept) {
        this.alarmMsgNotAccept = alarmMsgNotAccept;
    }

    public Object getAlarmMsgNotAccept() {
        return alarmMsgNotAccept;
    }

    public void setAlarmMsg(Object alarmMsg) {
        this.alarmMsg = alarmMsg;
    }

    public Object getAlarmMsg() {
        return alarmMsg;
    }

    public void setPassengerFullName(Object passengerFullName) {
        this.passengerFullName = passengerFullName;
    }

    public Object getPassengerFullName() {
        return passengerFullName;
    }

    public void setFullPersianDTDriver(Object fullPersianDTDriver) {
        this.fullPersianDTDriver = fullPersianDTDriver;
    }

    public Object getFullPersianDTDriver() {
        return fullPersianDTDriver;
    }

    public void setCommunicationType(Object communicationType) {
        this.communicationType = communicationType;
    }

    public Object getCommunicationType() {
        return communicationType;
    }

    public void setTripStatusDsc(Object tripStatusDsc) {
        this.tripStatusDsc = tripStatusDsc;
    }

    public Object getTripStatusDsc() {
        return tripStatusDsc;
    }

    public void setEstimatedAmountPayableVal(Object estimatedAmountPayableVal) {
        this.estimatedAmountPayableVal = estimatedAmountPayableVal;
    }

    public Object getEstimatedAmountPayableVal() {
        return estimatedAmountPayableVal;
    }

    public void setStartTripReal(Object startTripReal) {
        this.startTripReal = startTripReal;
    }

    public Object getStartTripReal() {
        return startTripReal;
    }

    public void setPlak2(Object plak2) {
        this.plak2 = plak2;
    }

    public Object getPlak2() {
        return plak2;
    }

    public void setInvoiceStatusVal(String invoiceStatusVal) {
        this.invoiceStatusVal = invoiceStatusVal;
    }

    public String getInvoiceStatusVal() {
        return invoiceStatusVal;
    }

    public void setPlak3(Object plak3) {
        this.plak3 = plak3;
    }

    public Object getPlak3() {
        return plak3;
    }

    public void setSenderFullName(Object senderFullName) {
        this.senderFullName = senderFullName;
    }

    public Object getSenderFullName() {
        return senderFullName;
    }

    public void setEndTrip(TripModel endTrip) {
        this.endTrip = endTrip;
    }

    /**
     * Returns null when the endTrip key was absent or null.
     */
    public TripModel getEndTrip() {
        return endTrip;
    }

    public void setAlarmMsgTime(Object alarmMsgTime) {
        this.alarmMsgTime = alarmMsgTime;
    }

    public Object getAlarmMsgTime() {
        return alarmMsgTime;
    }

    public void setPlak1(Object plak1) {
        this.plak1 = plak1;
    }

    public Object getPlak1() {
        return plak1;
    }

    public void setNewTrip(Object newTrip) {
        this.newTrip = newTrip;
    }

    public Object getNewTrip() {
        return newTrip;
    }

    public void setEndTripReal(Object endTripReal) {
        this.endTripReal = endTripReal;
    }

    public Object getEndTripReal() {
        return endTripReal;
    }

    public void setSettings(TripDataSettingsModel settings) {
        this.settings = settings;
    }

    /**
     * Returns the nested object or null, so a chain like getSettings().isIsScheduled() can fail on
     * the missing settings object or when unboxing a null flag.
     */
    public TripDataSettingsModel getSettings() {
        return settings;
    }

    public void setEstimatedAmountVal(Object estimatedAmountVal) {
        this.estimatedAmountVal = estimatedAmountVal;
    }

    public Object getEstimatedAmountVal() {
        return estimatedAmountVal;
    }

    public void setFullPersianDT(String fullPersianDT) {
        this.fullPersianDT = fullPersianDT;
    }

    public String getFullPersianDT() {
        return fullPersianDT;
    }

    public void setSenderPhone(Object senderPhone) {
        this.senderPhone = senderPhone;
    }

    public Object getSenderPhone() {
        return senderPhone;
    }

    public void setStartTrip(TripModel startTrip) {
        this.startTrip = startTrip;
    }

    public TripModel getStartTrip() {
        return startTrip;
    }

    public void setDriver(DriverModel driver) {
        this.driver = driver;
    }

    public DriverModel getDriver() {
        return driver;
    }

    public void setEstimatedAmount(String estimatedAmount) {
        this.estimatedAmount = estimatedAmount;
    }

    public String getEstimatedAmount() {
        return estimatedAmount;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    /**
     * Returns 0 both for a reported 0 and for a missing key.
     */
    public int getRefType() {
        return refType;
    }

    public void setEstimatedAmountPayable(String estimatedAmountPayable) {
        this.estimatedAmountPayable = estimatedAmountPayable;
    }

    public String getEstimatedAmountPayable() {
        return estimatedAmountPayable;
    }

    public void setPayByReqUser(boolean payByReqUser) {
        this.payByReqUser = payByReqUser;
    }

    public boolean isPayByReqUser() {
        return payByReqUser;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    /**
     * Returns 0 when the key was missing, because the field is a primitive.
     */
    public int getTripId() {
        return tripId;
    }

    public void setReciverFullName(Object reciverFullName) {
        this.reciverFullName = reciverFullName;
    }

    public Object getReciverFullName() {
        return reciverFullName;
    }

    public void setPassengerMobile(Object passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public Object getPassengerMobile() {
        return passengerMobile;
    }

    public void setHasEval(boolean hasEval) {
        this.hasEval = hasEval;
    }

    /**
     * Returns false both for a reported false and for a missing key.
     */
    public boolean isHasEval() {
        return hasEval;
    }

    public void setSenderDsc(Object senderDsc) {
        this.senderDsc = senderDsc;
    }

    public Object getSenderDsc() {
        return senderDsc;
    }

    public void setIdStr(Object idStr) {
        this.idStr = idStr;
    }

    public Object getIdStr() {
        return idStr;
    }

    public void setRedirectStDsc(Object redirectStDsc) {
        this.redirectStDsc = redirectStDsc;
    }

    public Object getRedirectStDsc() {
        return redirectStDsc;
    }

    public void setDriverFullName(Object driverFullName) {
        this.driverFullName = driverFullName;
    }

    public Object getDriverFullName() {
        return driverFullName;
    }

    public void setDeliverTime(Object deliverTime) {
        this.deliverTime = deliverTime;
    }

    public Object getDeliverTime() {
        return deliverTime;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCost() {
        // Returns the amount as received text, which may be null.
        return cost;
    }

    public void setTripDat(Object tripDat) {
        this.tripDat = tripDat;
    }

    public Object getTripDat() {
        return tripDat;
    }

    public void setTedad(int tedad) {
        this.tedad = tedad;
    }

    public int getTedad() {
        return tedad;
    }

    public void setReciverPhone(Object reciverPhone) {
        this.reciverPhone = reciverPhone;
    }

    public Object getReciverPhone() {
        return reciverPhone;
    }

    public void setDiscountCode(Object discountCode) {
        this.discountCode = discountCode;
    }

    public Object getDiscountCode() {
        return discountCode;
    }

    public void setDriverPhoneNo(Object driverPhoneNo) {
        this.driverPhoneNo = driverPhoneNo;
    }

    public Object getDriverPhoneNo() {
        return driverPhoneNo;
    }

    public void setPassengerId(int passengerId) {
        this.passengerId = passengerId;
    }

    public int getPassengerId() {
        return passengerId;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setReciverDsc(Object reciverDsc) {
        this.reciverDsc = reciverDsc;
    }

    public Object getReciverDsc() {
        return reciverDsc;
    }

    public void setTripStatus(Object tripStatus) {
        this.tripStatus = tripStatus;
    }

    /**
     * Returns the raw Object, so check for Number before reading a numeric status from it.
     */
    public Object getTripStatus() {
        return tripStatus;
    }

    public void setCarModel(Object carModel) {
        this.carModel = carModel;
    }

    /**
     * Returns whatever Gson built for carModel, which may be a String, a number, a map or null.
     */
    public Object getCarModel() {
        return carModel;
    }

}
