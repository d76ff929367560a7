/*
 * Wraps a local search request, carrying device, token and city identifiers around a
 * SearchLocalInModel. With no annotations, any JSON written from it uses the field names as keys.
 * Unset ints stay 0 and unset references stay null.
 */
package ir.miritro.touch.driver.helper.model;

public class SearchLocalModel {

    private int lng;

    private String deviceID;

    private SearchLocalInModel value;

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

    public void setValue(SearchLocalInModel value) {
        this.value = value;
    }

    public SearchLocalInModel getValue() {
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
        // Prints every field, the token included, and expands value through its toString.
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
