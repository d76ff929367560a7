/*
 * Holds a point as latitude and longitude along with source and destination address texts, and can
 * be passed through Java serialization.
 */
package ir.miritro.touch.driver.model;

import java.io.Serializable;

public class Location implements Serializable{

    private String addressDes;
    private String addressSrc;


    private double latitude;
    private double longitude;

    /**
     * Leaves both coordinates at 0.0 and both addresses null. The addresses have no setters, so
     * only the four-argument constructor can fill them.
     */
    public Location(){}


    /**
     * The argument order is latitude, longitude, source, destination, unlike the field order,
     * where the destination address comes first.
     */
    public Location(double latitude, double longitude, String addressSrc, String addressDes){
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressSrc = addressSrc;
        this.addressDes = addressDes;

    }


    public  void setLatitude(double latitude){
        this.latitude = latitude;
    }

    public  double getLatitude(){
        return latitude;
    }

    public  void setLongitude(double longitude){
        this.longitude = longitude;
    }

    public  double getLongitude(){
        return longitude;
    }

    public String getAddressDes() {
        return addressDes;
    }

    public String getAddressSrc() {
        return addressSrc;
    }
}
