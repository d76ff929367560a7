/*
 * Wraps an array of tracking inputs with a token and a device id. It has setters only, so its
 * content leaves the object only through serialization.
 */
package ir.miritro.touch.driver.helper.model;

public class TrackingModel {
    private String Token;
    private String DeviceID;
    private TrackingInputModel[] Value;

    public void setToken(String Token){
        this.Token = Token;
    }

    public void setDeviceID(String DeviceID){
        this.DeviceID = DeviceID;
    }

    public void setValue(TrackingInputModel[] Value){
        this.Value = Value;
    }


}
