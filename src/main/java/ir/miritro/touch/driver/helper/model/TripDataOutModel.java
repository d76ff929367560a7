/*
 * Represents one trip record as Gson reads it: each @SerializedName key maps a JSON member onto a
 * private field, and the getters and setters only read and assign those fields with no checks or
 * conversions. Members typed Object receive whatever shape the JSON holds, while int and boolean
 * members fall back to 0 or false when their key is absent. Because the class is Serializable,
 * Java serialization of an instance needs every object it references to be serializable too.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import ir.miritro.touch.driver.model.DestinationItem;

import java.io.Serializable;

public class TripDataOutModel implements Serializable {

    /**
     * Read from the key "destination", and reached through getDestinationList and setDestination.
     * It is null when the key is absent; Gson builds the DestinationItem elements from the nested
     * JSON objects.
     */
    @SerializedName("destination")
    private DestinationItem[] destinationList;

    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes
     * String, a number Double, an object a map, an array a list and a boolean Boolean. Callers
     * must check the type before casting; every other Object field below behaves the same way.
     */
    @SerializedName("cost")
    private Object cost;

    @SerializedName("newTrip")
    private Object newTrip;

    /**
     * plak3, plak2 and plak1 are three separate Object fields with no shared container, so code
     * reading them must handle each being null or any JSON-derived type.
     */
    @SerializedName("plak3")
    private Object plak3;

    @SerializedName("driverFullName")
    private Object driverFullName;

    /**
     * Primitive int: an absent or null key leaves 0, so a sent 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("refType")
    private int refType;

    @SerializedName("serviceType")
    private Object serviceType;

    /**
     * Gson reads this key as an int, so a fractional number such as 12.5 makes the parse fail with
     * an exception. estimatedAmount and estimatedAmount_payable are Strings and
     * estimatedAmount_payable_val is Object; all four are stored independently, and nothing
     * derives one from another.
     */
    @SerializedName("estimatedAmount_val")
    private int estimatedAmountVal;

    @SerializedName("redirectStDsc")
    private String redirectStDsc;

    /**
     * tripId is a primitive int from "tripId", while "tripId_dsc" goes to the separate String
     * field tripIdDsc.
     */
    @SerializedName("tripId")
    private int tripId;

    /**
     * Boxed Boolean, so it is null when the key is absent and isHasEval can return null;
     * payByReqUser behaves the same way.
     */
    @SerializedName("hasEval")
    private Boolean hasEval;

    @SerializedName("alarmMsg")
    private Object alarmMsg;

    /**
     * The key spelling "reciverFullName" must match the JSON exactly, as must the related reciver
     * keys further down.
     */
    @SerializedName("reciverFullName")
    private String reciverFullName;

    @SerializedName("tripId_dsc")
    private String tripIdDsc;

    @SerializedName("passengerId")
    private int passengerId;


    @SerializedName("plak2")
    private Object plak2;

    @SerializedName("invoiceStatus")
    private Object invoiceStatus;

    @SerializedName("alarmMsgNotAccept")
    private Object alarmMsgNotAccept;

    @SerializedName("fullPersianDT")
    private Object fullPersianDT;

    @SerializedName("plak1")
    private Object plak1;

    /**
     * Primitive int read from "tedad"; an absent key gives 0.
     */
    @SerializedName("tedad")
    private int tedad;

    /**
     * The JSON key is "settings", while the field and its accessors use the TripDataSettingsModel
     * name. Gson fills it from the nested object and leaves it null when the key is absent.
     */
    @SerializedName("settings")
    private TripDataSettingsModel tripDataSettingsModel;

    @SerializedName("driver")
    private Object driver;

    @SerializedName("estimatedAmount_payable_val")
    private Object estimatedAmountPayableVal;

    @SerializedName("carModel")
    private Object carModel;

    /**
     * Both endTrip and startTrip are parsed into TripModel objects, but their accessors are
     * spelled getendtrip/setendtrip and getstartTrip/setstartTrip, so callers must use these exact
     * names.
     */
    @SerializedName("endTrip")
    private ir.miritro.touch.driver.helper.model.TripModel endtrip;

    /**
     * passengerMobile is a String while driverPhoneNo is Object, so only the passenger's number is
     * sure to be text or null.
     */
    @SerializedName("passengerMobile")
    private String passengerMobile;

    /**
     * tripStatus is a String, whereas its companion key "tripStatus_dsc" is stored as Object in
     * tripStatusDsc.
     */
    @SerializedName("tripStatus")
    private String tripStatus;

    @SerializedName("senderFullName")
    private String senderFullName;

    @SerializedName("deliverTime")
    private Object deliverTime;

    @SerializedName("startTrip")
    private ir.miritro.touch.driver.helper.model.TripModel startTrip;

    @SerializedName("alarmMsgTime")
    private Object alarmMsgTime;

    @SerializedName("estimatedAmount_payable")
    private String estimatedAmountPayable;

    @SerializedName("idStr")
    private Object idStr;

    @SerializedName("fullPersianDTDriver")
    private Object fullPersianDTDriver;

    @SerializedName("discountCode")
    private Object discountCode;

    @SerializedName("payByReqUser")
    private Boolean payByReqUser;

    @SerializedName("senderPhone")
    private String senderPhone;

    @SerializedName("invoiceStatus_val")
    private Object invoiceStatusVal;

    @SerializedName("reciverDsc")
    private String reciverDsc;

    /**
     * startTrip_real and endTrip_real are kept apart from the TripModel fields startTrip and
     * endTrip and arrive as raw Object values.
     */
    @SerializedName("startTrip_real")
    private Object startTripReal;

    @SerializedName("estimatedAmount")
    private String estimatedAmount;

    @SerializedName("endTrip_real")
    private Object endTripReal;

    @SerializedName("driverPhoneNo")
    private Object driverPhoneNo;

    @SerializedName("senderDsc")
    private String senderDsc;

    @SerializedName("reciverPhone")
    private String reciverPhone;

    @SerializedName("passengerFullName")
    private String passengerFullName;

    @SerializedName("tripDat")
    private Object tripDat;

    /**
     * Primitive int like refType, so an absent key reads as 0.
     */
    @SerializedName("communicationType")
    private int communicationType;

    @SerializedName("tripStatus_dsc")
    private Object tripStatusDsc;

    /**
     * Read from "isMultiDest"; it is a primitive boolean, so a missing key gives false. The
     * accessors are setMultiDestination and isMultiDestination.
     */
    @SerializedName("isMultiDest")
    private boolean isMultiDestination;


    public void setTripIdDsc(String tripIdDsc){
        this.tripIdDsc = tripIdDsc;
    }

    public String getTripIdDsc(){
        return tripIdDsc;
    }

    public void setServiceType(Object serviceType){
        this.serviceType = serviceType;
    }

    /**
     * Returns whatever Gson produced for "serviceType": a String, Double, map, list, Boolean or
     * null.
     */
    public Object getServiceType(){
        return serviceType;
    }

    public void setAlarmMsgNotAccept(Object alarmMsgNotAccept){
        this.alarmMsgNotAccept = alarmMsgNotAccept;
    }

    public Object getAlarmMsgNotAccept(){
        return alarmMsgNotAccept;
    }

    public void setAlarmMsg(Object alarmMsg){
        this.alarmMsg = alarmMsg;
    }

    public Object getAlarmMsg(){
        return alarmMsg;
    }

    public void setPassengerFullName(String passengerFullName){
        this.passengerFullName = passengerFullName;
    }

    public String getPassengerFullName(){
        return passengerFullName;
    }

    public void setFullPersianDTDriver(Object fullPersianDTDriver){
        this.fullPersianDTDriver = fullPersianDTDriver;
    }

    public Object getFullPersianDTDriver(){
        return fullPersianDTDriver;
    }

    public void setCommunicationType(int communicationType){
        this.communicationType = communicationType;
    }

    public int getCommunicationType(){
        return communicationType;
    }

    public void setTripStatusDsc(Object tripStatusDsc){
        this.tripStatusDsc = tripStatusDsc;
    }

    public Object getTripStatusDsc(){
        return tripStatusDsc;
    }

    public void setEstimatedAmountPayableVal(Object estimatedAmountPayableVal){
        this.estimatedAmountPayableVal = estimatedAmountPayableVal;
    }

    public Object getEstimatedAmountPayableVal(){
        return estimatedAmountPayableVal;
    }

    public void setStartTripReal(Object startTripReal){
        this.startTripReal = startTripReal;
    }

    public Object getStartTripReal(){
        return startTripReal;
    }

    public void setPlak2(Object plak2){
        this.plak2 = plak2;
    }

    public Object getPlak2(){
        return plak2;
    }

    public void setInvoiceStatusVal(Object invoiceStatusVal){
        this.invoiceStatusVal = invoiceStatusVal;
    }

    public Object getInvoiceStatusVal(){
        return invoiceStatusVal;
    }

    public void setPlak3(Object plak3){
        this.plak3 = plak3;
    }

    public Object getPlak3(){
        return plak3;
    }

    public void setSenderFullName(String senderFullName){
        this.senderFullName = senderFullName;
    }

    public String getSenderFullName(){
        return senderFullName;
    }

    public void setAlarmMsgTime(Object alarmMsgTime){
        this.alarmMsgTime = alarmMsgTime;
    }

    public Object getAlarmMsgTime(){
        return alarmMsgTime;
    }

    public void setPlak1(Object plak1){
        this.plak1 = plak1;
    }

    public Object getPlak1(){
        return plak1;
    }

    public void setTripDataSettingsModel(TripDataSettingsModel tripDataSettingsModel){
        this.tripDataSettingsModel = tripDataSettingsModel;
    }

    public TripDataSettingsModel getTripDataSettingsModel(){
        return tripDataSettingsModel;
    }

    public void setNewTrip(Object newTrip){
        this.newTrip = newTrip;
    }

    public Object getNewTrip(){
        return newTrip;
    }

    public void setEndTripReal(Object endTripReal){
        this.endTripReal = endTripReal;
    }

    public Object getEndTripReal(){
        return endTripReal;
    }

    public void setEstimatedAmountVal(int estimatedAmountVal){
        this.estimatedAmountVal = estimatedAmountVal;
    }

    public int getEstimatedAmountVal(){
        return estimatedAmountVal;
    }

    /**
     * The lowercase spelling of setendtrip and getendtrip differs from the key "endTrip"; Gson
     * works from the field, so renaming these methods does not affect parsing.
     */
    public void setendtrip(ir.miritro.touch.driver.helper.model.TripModel endtrip){
        this.endtrip = endtrip;
    }

    public ir.miritro.touch.driver.helper.model.TripModel getendtrip(){
        return endtrip;
    }

    public void setFullPersianDT(Object fullPersianDT){
        this.fullPersianDT = fullPersianDT;
    }

    public Object getFullPersianDT(){
        return fullPersianDT;
    }

    public void setSenderPhone(String senderPhone){
        this.senderPhone = senderPhone;
    }

    public String getSenderPhone(){
        return senderPhone;
    }

    public void setDriver(Object driver){
        this.driver = driver;
    }

    public Object getDriver(){
        return driver;
    }

    public void setEstimatedAmount(String estimatedAmount){
        this.estimatedAmount = estimatedAmount;
    }

    public String getEstimatedAmount(){
        return estimatedAmount;
    }

    public void setRefType(int refType){
        this.refType = refType;
    }

    public int getRefType(){
        return refType;
    }

    public void setEstimatedAmountPayable(String estimatedAmountPayable){
        this.estimatedAmountPayable = estimatedAmountPayable;
    }

    public String getEstimatedAmountPayable(){
        return estimatedAmountPayable;
    }

    public void setPayByReqUser(Boolean payByReqUser){
        this.payByReqUser = payByReqUser;
    }

    /**
     * Can return null, since the field is a boxed Boolean with no default.
     */
    public Boolean isPayByReqUser(){
        return payByReqUser;
    }

    public void setTripId(int tripId){
        this.tripId = tripId;
    }

    public int getTripId(){
        return tripId;
    }

    public void setReciverFullName(String reciverFullName){
        this.reciverFullName = reciverFullName;
    }

    public String getReciverFullName(){
        return reciverFullName;
    }

    public void setPassengerMobile(String passengerMobile){
        this.passengerMobile = passengerMobile;
    }

    public String getPassengerMobile(){
        return passengerMobile;
    }

    public void setHasEval(Boolean hasEval){
        this.hasEval = hasEval;
    }

    public Boolean isHasEval(){
        return hasEval;
    }

    public void setSenderDsc(String senderDsc){
        this.senderDsc = senderDsc;
    }

    public String getSenderDsc(){
        return senderDsc;
    }

    public void setIdStr(Object idStr){
        this.idStr = idStr;
    }

    public Object getIdStr(){
        return idStr;
    }

    public void setRedirectStDsc(String redirectStDsc){
        this.redirectStDsc = redirectStDsc;
    }

    public String getRedirectStDsc(){
        return redirectStDsc;
    }

    public void setDriverFullName(Object driverFullName){
        this.driverFullName = driverFullName;
    }

    public Object getDriverFullName(){
        return driverFullName;
    }

    public void setDeliverTime(Object deliverTime){
        this.deliverTime = deliverTime;
    }

    public Object getDeliverTime(){
        return deliverTime;
    }

    public void setCost(Object cost){
        this.cost = cost;
    }

    public Object getCost(){
        return cost;
    }

    public void setTripDat(Object tripDat){
        this.tripDat = tripDat;
    }

    public Object getTripDat(){
        return tripDat;
    }

    public void setTedad(int tedad){
        this.tedad = tedad;
    }

    public int getTedad(){
        return tedad;
    }

    public void setstartTrip(ir.miritro.touch.driver.helper.model.TripModel startTrip){
        this.startTrip = startTrip;
    }

    public ir.miritro.touch.driver.helper.model.TripModel getstartTrip(){
        return startTrip;
    }

    public void setReciverPhone(String reciverPhone){
        this.reciverPhone = reciverPhone;
    }

    public String getReciverPhone(){
        return reciverPhone;
    }

    public void setDiscountCode(Object discountCode){
        this.discountCode = discountCode;
    }

    public Object getDiscountCode(){
        return discountCode;
    }

    public void setDriverPhoneNo(Object driverPhoneNo){
        this.driverPhoneNo = driverPhoneNo;
    }

    public Object getDriverPhoneNo(){
        return driverPhoneNo;
    }

    public void setPassengerId(int passengerId){
        this.passengerId = passengerId;
    }

    public int getPassengerId(){
        return passengerId;
    }

    public void setInvoiceStatus(Object invoiceStatus){
        this.invoiceStatus = invoiceStatus;
    }

    public Object getInvoiceStatus(){
        return invoiceStatus;
    }

    public void setReciverDsc(String reciverDsc){
        this.reciverDsc = reciverDsc;
    }

    public String getReciverDsc(){
        return reciverDsc;
    }

    public void setTripStatus(String tripStatus){
        this.tripStatus = tripStatus;
    }

    public String getTripStatus(){
        return tripStatus;
    }

    public void setCarModel(Object carModel){
        this.carModel = carModel;
    }

    public Object getCarModel(){
        return carModel;
    }

    public void setMultiDestination(boolean isMultiDestination) {
        this.isMultiDestination = isMultiDestination;
    }

    public boolean isMultiDestination() {
        return isMultiDestination;
    }

    /**
     * Returns the stored array itself rather than a copy, so changes made through it alter this
     * object.
     */
    public DestinationItem[] getDestinationList() {
        return destinationList;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through
     * getDestinationList.
     */
    public void setDestination(DestinationItem[] destinationList) {
        this.destinationList = destinationList;
    }
}
