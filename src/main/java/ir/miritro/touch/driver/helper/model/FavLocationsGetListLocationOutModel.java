/*
 * Holds one location entry as Gson reads it from JSON. Each field is bound by @SerializedName to
 * its JSON key, and several keys are snake_case, such as disable_cache and address_user. The
 * fields are plain values with paired setters and getters that do no checks, and toString prints
 * all fifteen of them on one line. Serializable lets an instance go through Java serialization
 * only if the runtime values held in its Object fields are serializable too.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavLocationsGetListLocationOutModel implements Serializable {
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives: a String, a Double for any
     * number, a Boolean, a map for an object, or null when the key is missing. Callers must check
     * the runtime type before casting.
     */
    @SerializedName("address")
    private Object address;

    /**
     * A primitive double, so a missing latitude key leaves 0.0 rather than null, and that cannot
     * be told apart from a real zero coordinate.
     */
    @SerializedName("latitude")
    private double latitude;

    /**
     * A missing key leaves this false.
     */
    @SerializedName("isValid")
    private boolean isValid;

    @SerializedName("languageid")
    private Object languageid;

    /**
     * Primitive int fields such as this one, zoom, trackTime and id read 0 when their key is
     * absent.
     */
    @SerializedName("accuracy")
    private int accuracy;

    @SerializedName("zoom")
    private int zoom;

    /**
     * An Object like address, so an integer in the JSON comes back as a Double, for example 12
     * arrives as 12.0 and not as an Integer.
     */
    @SerializedName("cityid")
    private Object cityid;

    @SerializedName("favLId")
    private Object favLId;

    @SerializedName("disable_cache")
    private Object disableCache;

    @SerializedName("address_user")
    private Object addressUser;

    @SerializedName("trackTime")
    private int trackTime;

    @SerializedName("id")
    private int id;

    @SerializedName("disable_save_result")
    private Object disableSaveResult;

    @SerializedName("longitude")
    private double longitude;

    /**
     * The only String field, which is null when the key is absent.
     */
    @SerializedName("direction")
    private String direction;

    public void setAddress(Object address){
        this.address = address;
    }

    public Object getAddress(){
        return address;
    }

    public void setLatitude(double latitude){
        this.latitude = latitude;
    }

    public double getLatitude(){
        return latitude;
    }

    public void setIsValid(boolean isValid){
        this.isValid = isValid;
    }

    /**
     * Named isIsValid because the field name already starts with "is".
     */
    public boolean isIsValid(){
        return isValid;
    }

    public void setLanguageid(Object languageid){
        this.languageid = languageid;
    }

    public Object getLanguageid(){
        return languageid;
    }

    public void setAccuracy(int accuracy){
        this.accuracy = accuracy;
    }

    public int getAccuracy(){
        return accuracy;
    }

    public void setZoom(int zoom){
        this.zoom = zoom;
    }

    public int getZoom(){
        return zoom;
    }

    public void setCityid(Object cityid){
        this.cityid = cityid;
    }

    public Object getCityid(){
        return cityid;
    }

    public void setFavLId(Object favLId){
        this.favLId = favLId;
    }

    public Object getFavLId(){
        return favLId;
    }

    public void setDisableCache(Object disableCache){
        this.disableCache = disableCache;
    }

    public Object getDisableCache(){
        return disableCache;
    }

    public void setAddressUser(Object addressUser){
        this.addressUser = addressUser;
    }

    public Object getAddressUser(){
        return addressUser;
    }

    public void setTrackTime(int trackTime){
        this.trackTime = trackTime;
    }

    public int getTrackTime(){
        return trackTime;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setDisableSaveResult(Object disableSaveResult){
        this.disableSaveResult = disableSaveResult;
    }

    public Object getDisableSaveResult(){
        return disableSaveResult;
    }

    public void setLongitude(double longitude){
        this.longitude = longitude;
    }

    public double getLongitude(){
        return longitude;
    }

    public void setDirection(String direction){
        this.direction = direction;
    }

    public String getDirection(){
        return direction;
    }

    /**
     * Wraps each value in single quotes under a JSON-style label; for example, latitude 35.5 and a
     * null direction give ",latitude = '35.5'" and ",direction = 'null'". Object fields print
     * through their own toString.
     */
    @Override
    public String toString(){
        return
                "Location{" +
                        "address = '" + address + '\'' +
                        ",latitude = '" + latitude + '\'' +
                        ",isValid = '" + isValid + '\'' +
                        ",languageid = '" + languageid + '\'' +
                        ",accuracy = '" + accuracy + '\'' +
                        ",zoom = '" + zoom + '\'' +
                        ",cityid = '" + cityid + '\'' +
                        ",favLId = '" + favLId + '\'' +
                        ",disable_cache = '" + disableCache + '\'' +
                        ",address_user = '" + addressUser + '\'' +
                        ",trackTime = '" + trackTime + '\'' +
                        ",id = '" + id + '\'' +
                        ",disable_save_result = '" + disableSaveResult + '\'' +
                        ",longitude = '" + longitude + '\'' +
                        ",direction = '" + direction + '\'' +
                        "}";
    }
}
