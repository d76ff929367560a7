/*
 * Builds a traffic plan request from a token, a device id and an array of entries. It has setters
 * only, so its values are read solely through serialization.
 */
package ir.miritro.touch.driver.helper.model;

public class SetTrafficPlanModel {

    private String token;

    private String DeviceID;

    private SetTrafficPlanInModel[] Value;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public void setValue(SetTrafficPlanInModel[] Value) {
        this.Value = Value;
    }

}
