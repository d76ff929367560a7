/*
 * Bundles token and deviceID Strings with a LocationInModel value, an int lng and an int cityID,
 * each stored as set. toString renders every field into one line labelled Response{...}.
 */
package ir.miritro.touch.driver.helper.model;

public class MyFindLocationNameModel {

    private int lng;
    private String deviceID;
    private LocationInModel value;
    private String token;
    private int cityID;
    public void setLng(int lng){
        this.lng = lng;
    }
    public int getLng(){
        return lng;
    }

    public void setDeviceID(String deviceID){
        this.deviceID = deviceID;
    }
    public String getDeviceID(){
        return deviceID;
    }

    public void setValue(LocationInModel value){
        this.value = value;
    }
    public LocationInModel getValue(){
        return value;
    }

    public void setToken(String token){
        this.token = token;
    }
    public String getToken(){
        return token;
    }

    public void setCityID(int cityID){
        this.cityID = cityID;
    }
    public int getCityID(){
        return cityID;
    }

    @Override
    public String toString(){
        // String concatenation prints a null field as "null" and otherwise calls the field's own
        // toString, so the value part depends on LocationInModel's toString.
        return
                "Response{" +
                        "lng = '" + lng + '\'' +
                        ",deviceID = '" + deviceID + '\'' +
                        ",value = '" + value + '\'' +
                        ",token = '" + token + '\'' +
                        ",cityID = '" + cityID + '\'' +
                        "}";
    }

}
