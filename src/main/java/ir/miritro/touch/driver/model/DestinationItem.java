/*
 * Holds one destination as an address and coordinates, mapped by Gson to the JSON names address,
 * lt and lg. The coordinates are kept as strings, so callers must parse them to use them as
 * numbers.
 */
package ir.miritro.touch.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DestinationItem implements Serializable {

    /*
     * address for destination item
     */

    @SerializedName("address")
    private String address;

    @SerializedName("lt")
    private String latitude;

    @SerializedName("lg")
    private String longitude;


    public void setAddress(String address){
        this.address = address;
    }

    public String getAddress(){
        return address;
    }

    public void setLatitude(String latitude){
        this.latitude = latitude;
    }

    public String getLatitude(){
        return latitude;
    }

    public void setLongitude(String longitude){
        this.longitude = longitude;
    }

    public String getLongitude(){
        return longitude;
    }

    /**
     * Labels fields with their JSON names. For example, address Park, lt 1.5 and lg 2 give
     * DestinationItem{address = 'Park',lt = '1.5',lg = '2'}, and a null field prints as null.
     */
    @Override
    public String toString(){
        return 
                "DestinationItem{" +
                        "address = '" + address + '\'' +
                        ",lt = '" + latitude + '\'' +
                        ",lg = '" + longitude + '\'' +
                        "}";
    }
}
