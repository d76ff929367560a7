/*
 * A write-only pair of coordinates set through its setters. SuggestedRouteInModelTrip extends it
 * without adding fields.
 */
package ir.miritro.touch.driver.helper.model;

/**
 * A point sent to the server.
 */
public class LocationInModel {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
