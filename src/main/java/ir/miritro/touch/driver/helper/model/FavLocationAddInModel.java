/*
 * Built up through setters and never read back here. location nests the point as a
 * LocationInModel, so the place carries its coordinates inside it as one object.
 */
package ir.miritro.touch.driver.helper.model;

/**
 * A favourite place to add.
 */
public class FavLocationAddInModel {
    private String name;
    private String address;
    private String note;
    private LocationInModel location;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLocation(LocationInModel location) {
        this.location = location;
    }
}
