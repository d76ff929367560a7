/*
 * Holds one invoice summary as Gson reads it from JSON: each field is bound to its key by
 * @SerializedName, so the Java names can differ from the wire names, as with dsc, incomAmount and
 * the _val keys. Values come in once during parsing and go out through plain getters. No method
 * computes, converts or checks anything, and each setter simply overwrites its field.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole instance be written with Java serialization, since every
 * field is a String or an int. No serialVersionUID is declared, so the runtime computes one from
 * the class shape, and adding or renaming a field changes it.
 */
public class InvoiceShortOutModel implements Serializable {

    /**
     * A key missing from the JSON leaves a String field null and an int field 0, so callers
     * reading serviceType, origin or the text amounts must handle null.
     */
    @SerializedName("serviceType")
    private String serviceType;
    /**
     * Several values arrive twice: once under a String key and once under a numeric "_val" key
     * (miritroGift, discount, payableAmount, tripId). The two are read independently, and nothing
     * here keeps them in agreement.
     */
    @SerializedName("miritroGift_val")
    private int miritroGiftVal;
    @SerializedName("discount_val")
    private int discountVal;
    @SerializedName("miritroGift")
    private String miritroGift;
    @SerializedName("origin")
    private String origin;
    @SerializedName("destination")
    private String destination;
    @SerializedName("discount")
    private String discount;
    /**
     * tripId is a String while tripId_val is an int; Gson's String adapter also accepts a bare
     * JSON number, so {"tripId": 123} still yields "123" here.
     */
    @SerializedName("tripId")
    private String tripId;
    /**
     * payableAmount_val lands in an int, so a value beyond the int range or with a fraction such
     * as 12.5 makes Gson fail the parse of the whole object rather than truncate it.
     */
    @SerializedName("payableAmount_val")
    private int payableAmountVal;
    /**
     * incomAmount and totalAmount have no numeric twin, so they exist only as text, and any
     * arithmetic on them needs parsing by the caller.
     */
    @SerializedName("incomAmount")
    private String incomAmount;
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("dsc")
    private String dsc;
    @SerializedName("tripId_val")
    private int tripIdVal;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("tripStatus")
    private String tripStatus;
    @SerializedName("status")
    private String status;
    @SerializedName("payableAmount")
    private String payableAmount;
    public void setServiceType(String serviceType){
        this.serviceType = serviceType;
    }
    public String getServiceType(){
        return serviceType;
    }

    public void setMiritroGiftVal(int miritroGiftVal){
        this.miritroGiftVal = miritroGiftVal;
    }
    public int getMiritroGiftVal(){
        return miritroGiftVal;
    }

    public void setDiscountVal(int discountVal){
        this.discountVal = discountVal;
    }
    public int getDiscountVal(){
        return discountVal;
    }

    public void setMiritroGift(String miritroGift){
        this.miritroGift = miritroGift;
    }
    public String getMiritroGift(){
        return miritroGift;
    }

    public void setOrigin(String origin){
        this.origin = origin;
    }
    public String getOrigin(){
        return origin;
    }

    public void setDestination(String destination){
        this.destination = destination;
    }
    public String getDestination(){
        return destination;
    }

    public void setDiscount(String discount){
        this.discount = discount;
    }
    public String getDiscount(){
        return discount;
    }

    public void setTripId(String tripId){
        this.tripId = tripId;
    }
    public String getTripId(){
        return tripId;
    }

    public void setPayableAmountVal(int payableAmountVal){
        this.payableAmountVal = payableAmountVal;
    }
    public int getPayableAmountVal(){
        return payableAmountVal;
    }

    public void setIncomAmount(String incomAmount){
        this.incomAmount = incomAmount;
    }
    public String getIncomAmount(){
        return incomAmount;
    }

    public void setTotalAmount(String totalAmount){
        this.totalAmount = totalAmount;
    }
    public String getTotalAmount(){
        return totalAmount;
    }

    public void setDsc(String dsc){
        this.dsc = dsc;
    }
    public String getDsc(){
        return dsc;
    }

    public void setTripIdVal(int tripIdVal){
        this.tripIdVal = tripIdVal;
    }
    public int getTripIdVal(){
        return tripIdVal;
    }

    public void setStartTime(String startTime){
        this.startTime = startTime;
    }
    public String getStartTime(){
        return startTime;
    }

    public void setTripStatus(String tripStatus){
        this.tripStatus = tripStatus;
    }
    public String getTripStatus(){
        return tripStatus;
    }

    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return status;
    }

    public void setPayableAmount(String payableAmount){
        this.payableAmount = payableAmount;
    }
    public String getPayableAmount(){
        return payableAmount;
    }

}
