/*
 * Request envelope that wraps a CheckVersionInModel under Value, with DeviceID and a lowercase
 * token field.
 */
package ir.miritro.touch.driver.helper.model;

public class CheckVersionModel {
    private String DeviceID;
    private CheckVersionInModel Value;
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setValue(CheckVersionInModel value) {
        Value = value;
    }
}
