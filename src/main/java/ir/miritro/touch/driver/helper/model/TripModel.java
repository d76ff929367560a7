/*
 * Holds one location record as a Gson-mapped bean: each field carries a @SerializedName key, so
 * JSON with those keys fills the fields directly by reflection, and the getter and setter pairs
 * only read and write them. Implementing Serializable lets an instance go through Java
 * serialization, which works because every field type here (primitives, String, Boolean) is itself
 * serializable.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripModel implements Serializable{
    /**
     * Numeric keys map to primitive int fields, so a key missing from the JSON leaves 0 rather
     * than null, and callers cannot tell an absent value from a real zero.
     */
    @SerializedName("accuracy")
    private int accuracy ;
    @SerializedName("address")
    private String address ;
    @SerializedName("address_user")
    private String addressUser ;
    @SerializedName("cityid")
    private int cityid ;
    @SerializedName("direction")
    private String direction ;
    /**
     * The flags are boxed Boolean, so an absent key leaves null; unboxing one in a condition such
     * as if (m.isDisableCache()) then throws NullPointerException, so test for null first.
     */
    @SerializedName("disable_cache")
    private Boolean disableCache ;
    @SerializedName("disable_save_result")
    private Boolean disableSaveResult ;
    @SerializedName("favLId")
    private int favLId ;
    @SerializedName("id")
    private int id ;
    @SerializedName("isValid")
    private Boolean isValid ;
    @SerializedName("languageid")
    private int languageid ;
    /**
     * Latitude and longitude are doubles that default to 0.0 when absent, which is itself a valid
     * point, so a missing position reads as a real one.
     */
    @SerializedName("latitude")
    private double latitude ;
    @SerializedName("longitude")
    private double longitude ;
    @SerializedName("trackTime")
    private int trackTime ;
    @SerializedName("zoom")
    private int zoom ;

    public void setAddress(String address){
        this.address=address;
    }
    public String getAddress(){
        return address;
    }

    public void setLatitude(double latitude){
        this.latitude=latitude;
    }
    public double getLatitude(){
        return latitude;
    }

    public void setIsValid(Boolean isValid){
        this.isValid=isValid;
    }
    public Boolean isIsValid(){
        return isValid;
    }

    public void setLanguageid(int languageid){
        this.languageid=languageid;
    }
    public int getLanguageid(){
        return languageid;
    }

    public void setAccuracy(int accuracy){
        this.accuracy=accuracy;
    }
    public int getAccuracy(){
        return accuracy;
    }

    public void setZoom(int zoom){
        this.zoom=zoom;
    }
    public int getZoom(){
        return zoom;
    }

    public void setCityid(int cityid){
        this.cityid=cityid;
    }
    public int getCityid(){
        return cityid;
    }

    public void setFavLId(int favLId){
        this.favLId=favLId;
    }
    public int getFavLId(){
        return favLId;
    }

    public void setDisableCache(Boolean disableCache){
        this.disableCache=disableCache;
    }
    public Boolean isDisableCache(){
        return disableCache;
    }

    public void setAddressUser(String addressUser){
        this.addressUser=addressUser;
    }
    public String getAddressUser(){
        return addressUser;
    }

    public void setTrackTime(int trackTime){
        this.trackTime=trackTime;
    }
    public int getTrackTime(){
        return trackTime;
    }

    public void setId(int id){
        this.id=id;
    }
    public int getId(){
        return id;
    }

    public void setDisableSaveResult(Boolean disableSaveResult){
        this.disableSaveResult=disableSaveResult;
    }
    public Boolean isDisableSaveResult(){
        return disableSaveResult;
    }

    public void setLongitude(double longitude){
        this.longitude=longitude;
    }
    public double getLongitude(){
        return longitude;
    }

    public void setDirection(String direction){
        this.direction=direction;
    }
    public String getDirection(){
        return direction;
    }

}
