/*
 * Request envelope that pairs a token and a device id with a TripEvaluationInModel; it has setters
 * only, so nothing in this class reads the fields back.
 */
package ir.miritro.touch.driver.helper.model;

public class TripEvaluationModel {
    private String token;
    private String DeviceID;
    private TripEvaluationInModel Value;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public void setValue(TripEvaluationInModel Value) {
        this.Value = Value;
    }

}
