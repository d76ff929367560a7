/*
 * Bundles a token, a device id and a VerificationInModel into one request body; the fields carry
 * no @SerializedName, so Gson under default naming writes them with their capitalised names Token,
 * DeviceID and Value.
 */
package ir.miritro.touch.driver.helper.model;

public class UserConfirmRequestModel {
    private String Token;
    private String DeviceID;
    private VerificationInModel Value;


    public void setToken(String token) {
        Token = token;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setValue(VerificationInModel value) {
        Value = value;
    }

    public String getToken() {
        return Token;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public VerificationInModel getValue() {
        return Value;
    }
}
