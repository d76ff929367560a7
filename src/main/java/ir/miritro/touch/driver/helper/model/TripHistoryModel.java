/*
 * Request envelope for trip history that holds a token, a device id and a TripHistoryInModel
 * value. Without SerializedName annotations, Gson's default naming uses the field names Token,
 * DeviceID and Value as keys, capitalised as written.
 */
package ir.miritro.touch.driver.helper.model;

public class TripHistoryModel {
    private String Token;
    private String DeviceID;
    private TripHistoryInModel Value;

    public String getToken() {
        return Token;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public TripHistoryInModel getValue() {
        return Value;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public void setValue(TripHistoryInModel Value) {
        this.Value = Value;
    }

}
