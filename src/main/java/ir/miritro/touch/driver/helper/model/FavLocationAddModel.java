/*
 * FavLocation add request body: device, token, city and lng fields around a FavLocationAddInModel
 * payload, with plain accessors and a debug toString.
 */
package ir.miritro.touch.driver.helper.model;

public class FavLocationAddModel {

    /**
     * These are primitive ints, so an unset lng or cityID is 0 rather than null.
     */
    private int lng;
    private String deviceID;
    private FavLocationAddInModel value;
    private String token;
    private int cityID;

    public void setLng(int lng) {
        this.lng = lng;
    }

    public int getLng() {
        return lng;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setValue(FavLocationAddInModel value) {
        this.value = value;
    }

    public FavLocationAddInModel getValue() {
        return value;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public int getCityID() {
        return cityID;
    }

    @Override
    public String toString() {
        // Builds one string of all five fields, each in single quotes; value is printed through
        // its own toString, and null fields print as null.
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
