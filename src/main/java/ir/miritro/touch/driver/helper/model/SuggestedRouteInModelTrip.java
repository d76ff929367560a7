package ir.miritro.touch.driver.helper.model;

/**
 * The driver's position, for the suggested areas.
 */
public class SuggestedRouteInModelTrip {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
