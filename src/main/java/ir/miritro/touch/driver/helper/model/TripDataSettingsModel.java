/*
 * Carries a trip's settings object as Gson reads it from JSON, with each field bound to the key in
 * its SerializedName annotation; an instance sits in the settings field of TripHistoryOutModel. Of
 * its 28 fields, three are String, five are Boolean and twenty are Object, so for most of them
 * Gson picks the runtime type from the JSON value itself. Setters store their argument unchanged
 * and getters return it as stored, with no defaults or checks.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if every non-null value held in the Object-typed
 * fields is itself Serializable, because none of those fields is transient.
 */
public class TripDataSettingsModel implements Serializable {

    /**
     * Gson matches keys case-sensitively, so a field is filled only when the JSON key is spelled
     * exactly as in its annotation; any other spelling leaves it null. For String fields, Gson
     * also accepts a JSON number or boolean and keeps its text, so 3 becomes "3" and true becomes
     * "true".
     */
    @SerializedName("serviceType")
    private String serviceType;
    /**
     * Object-typed fields get whatever Gson's default handling builds from the JSON value: a
     * String for text, a Boolean for true or false, a Double for any number, a map for a nested
     * object, a list for an array, or null. For example, a JSON 2 arrives as Double 2.0, so
     * casting it to Integer throws ClassCastException.
     */
    @SerializedName("woman")
    private Object woman;
    /**
     * This key starts with a capital E, unlike its neighbours, so a response that sends
     * extraServices in lower case leaves this field null.
     */
    @SerializedName("ExtraServices")
    private String extraServices;
    @SerializedName("inTrip")
    private Object inTrip;
    /**
     * The Boolean wrapper lets an absent or null key stay null instead of becoming false, so
     * callers must handle null before treating the value as a boolean.
     */
    @SerializedName("babyServiceRequired")
    private Boolean babyServiceRequired;
    @SerializedName("isScheduled")
    private Boolean isScheduled;
    @SerializedName("communicationType")
    private Object communicationType;
    /**
     * Kept apart from serviceType under its own key; this class does not keep the two consistent.
     */
    @SerializedName("serviceType_dsc")
    private String serviceTypeDsc;
    @SerializedName("isAirConditioning")
    private Boolean isAirConditioning;
    @SerializedName("id_Driver")
    private Object idDriver;
    @SerializedName("dat")
    private Object dat;
    @SerializedName("isSweep")
    private Boolean isSweep;
    @SerializedName("del_BoxRequested")
    private Object delBoxRequested;
    @SerializedName("vip")
    private Object vip;
    @SerializedName("van")
    private Object van;
    @SerializedName("peik")
    private Object peik;
    @SerializedName("elderServiceRequired")
    private Boolean elderServiceRequired;
    @SerializedName("waitTrip")
    private Object waitTrip;
    @SerializedName("id_car")
    private Object idCar;
    @SerializedName("ladiesServiceRequired")
    private Object ladiesServiceRequired;
    @SerializedName("considerations")
    private Object considerations;
    @SerializedName("isArbitrary")
    private Object isArbitrary;
    @SerializedName("statusTotal")
    private Object statusTotal;
    @SerializedName("time")
    private Object time;
    @SerializedName("activeShift")
    private Object activeShift;
    @SerializedName("savari")
    private Object savari;
    @SerializedName("vanet")
    private Object vanet;
    @SerializedName("carClass")
    private Object carClass;

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setWoman(Object woman) {
        this.woman = woman;
    }

    public Object getWoman() {
        return woman;
    }

    public void setExtraServices(String extraServices) {
        this.extraServices = extraServices;
    }

    public String getExtraServices() {
        return extraServices;
    }

    public void setInTrip(Object inTrip) {
        this.inTrip = inTrip;
    }

    public Object getInTrip() {
        return inTrip;
    }

    public void setBabyServiceRequired(Boolean babyServiceRequired) {
        this.babyServiceRequired = babyServiceRequired;
    }

    /**
     * Returns the wrapper as stored; assigning it to a boolean when the key was absent throws
     * NullPointerException on unboxing.
     */
    public Boolean isBabyServiceRequired() {
        return babyServiceRequired;
    }

    public void setIsScheduled(Boolean isScheduled) {
        this.isScheduled = isScheduled;
    }

    /**
     * The is prefix plus the field name gives isIsScheduled; like the other Boolean getters, it
     * can return null.
     */
    public Boolean isIsScheduled() {
        return isScheduled;
    }

    public void setCommunicationType(Object communicationType) {
        this.communicationType = communicationType;
    }

    public Object getCommunicationType() {
        return communicationType;
    }

    public void setServiceTypeDsc(String serviceTypeDsc) {
        this.serviceTypeDsc = serviceTypeDsc;
    }

    public String getServiceTypeDsc() {
        return serviceTypeDsc;
    }

    public void setIsAirConditioning(Boolean isAirConditioning) {
        this.isAirConditioning = isAirConditioning;
    }

    /**
     * Returns null when the key was absent or null, so null, true and false are three distinct
     * outcomes for callers.
     */
    public Boolean isIsAirConditioning() {
        return isAirConditioning;
    }

    public void setIdDriver(Object idDriver) {
        this.idDriver = idDriver;
    }

    public Object getIdDriver() {
        return idDriver;
    }

    public void setDat(Object dat) {
        this.dat = dat;
    }

    public Object getDat() {
        return dat;
    }

    public void setIsSweep(Boolean isSweep) {
        this.isSweep = isSweep;
    }

    /**
     * Like the other Boolean getters, this can return null, which fails if auto-unboxed.
     */
    public Boolean isIsSweep() {
        return isSweep;
    }

    public void setDelBoxRequested(Object delBoxRequested) {
        this.delBoxRequested = delBoxRequested;
    }

    public Object getDelBoxRequested() {
        return delBoxRequested;
    }

    public void setVip(Object vip) {
        this.vip = vip;
    }

    public Object getVip() {
        return vip;
    }

    public void setVan(Object van) {
        this.van = van;
    }

    public Object getVan() {
        return van;
    }

    public void setPeik(Object peik) {
        this.peik = peik;
    }

    public Object getPeik() {
        return peik;
    }

    public void setElderServiceRequired(Boolean elderServiceRequired) {
        this.elderServiceRequired = elderServiceRequired;
    }

    public Boolean isElderServiceRequired() {
        return elderServiceRequired;
    }

    public void setWaitTrip(Object waitTrip) {
        this.waitTrip = waitTrip;
    }

    public Object getWaitTrip() {
        return waitTrip;
    }

    public void setIdCar(Object idCar) {
        this.idCar = idCar;
    }

    public Object getIdCar() {
        return idCar;
    }

    public void setLadiesServiceRequired(Object ladiesServiceRequired) {
        this.ladiesServiceRequired = ladiesServiceRequired;
    }

    /**
     * Typed Object even though elderServiceRequired and babyServiceRequired are Boolean, so a JSON
     * true arrives here as a Boolean object that callers must cast.
     */
    public Object getLadiesServiceRequired() {
        return ladiesServiceRequired;
    }

    public void setConsiderations(Object considerations) {
        this.considerations = considerations;
    }

    public Object getConsiderations() {
        return considerations;
    }

    public void setIsArbitrary(Object isArbitrary) {
        this.isArbitrary = isArbitrary;
    }

    public Object getIsArbitrary() {
        return isArbitrary;
    }

    public void setStatusTotal(Object statusTotal) {
        this.statusTotal = statusTotal;
    }

    public Object getStatusTotal() {
        return statusTotal;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    public Object getTime() {
        return time;
    }

    public void setActiveShift(Object activeShift) {
        this.activeShift = activeShift;
    }

    public Object getActiveShift() {
        return activeShift;
    }

    public void setSavari(Object savari) {
        this.savari = savari;
    }

    public Object getSavari() {
        return savari;
    }

    public void setVanet(Object vanet) {
        this.vanet = vanet;
    }

    public Object getVanet() {
        return vanet;
    }

    public void setCarClass(Object carClass) {
        this.carClass = carClass;
    }

    /**
     * Returns the raw Object as Gson built it, so a numeric class arrives as a Double and must be
     * checked with instanceof before any cast.
     */
    public Object getCarClass() {
        return carClass;
    }

}
