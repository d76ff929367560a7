/*
 * A mutable record of one location sample, with a getter and a setter for each field.
 */
package ir.miritro.touch.driver.helper.model;

/**
 * One tracked point; id is its row in the local store.
 */
public class TrackingInputModel {
    private int id;
    /**
     * Coordinates, accuracy and speed are held as text rather than numbers, so any parsing into
     * numbers is left to whoever reads them.
     */
    private String latitude;
    private String longitude;
    private String accuracy;
    private String speed;
    private long trackTime;

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getSpeed() {
        return speed;
    }

    public long getTrackTime() {
        return trackTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTrackTime(long trackTime) {
        this.trackTime = trackTime;
    }
}
