/*
 * Plain mutable record of one trip's local id, trip id, type and status, read and written through
 * getters and setters.
 */
package ir.miritro.touch.driver.model;

public class TripModel {
    private static String TAG = "TripModel";

    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private String tripId;
    /**
     * The type and status strings start empty rather than null, while tripId starts null. On a
     * fresh instance only tripId needs a null check, though the setters can still store null.
     */
    private String typeTrip = "";
    private String status = "";
    private String typeStatus = "";

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTypeTrip(String typeTrip) {
        this.typeTrip = typeTrip;
    }

    public String getTypeTrip() {
        return typeTrip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    public String getTypeStatus() {
        return typeStatus;
    }
}
