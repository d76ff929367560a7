/*
 * Wraps a banner report with device and token fields and exposes setters only. Any Gson output
 * would use the capitalised field names as keys.
 */
package ir.miritro.touch.driver.helper.model;

public class SetAdBannerDriverModel {
    private String DeviceID;
    private String token;

    private SetAdBannerDriverInModel Value;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceID(String deviceID) {
        this.DeviceID = deviceID;
    }

    public void setValue(SetAdBannerDriverInModel Value) {
        this.Value = Value;
    }
}
