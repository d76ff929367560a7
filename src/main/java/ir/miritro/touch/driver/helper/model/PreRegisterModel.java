/*
 * Bundles Token and DeviceID Strings with a PreRegisterInModel value, each stored and returned as
 * given. The setters take lower-case parameters and assign them to the capitalised fields.
 */
package ir.miritro.touch.driver.helper.model;

public class PreRegisterModel {
    private String Token;
    private String DeviceID;
    private PreRegisterInModel Value;

    public String getToken() {
        return Token;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public PreRegisterInModel getValue() {
        return Value;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setValue(PreRegisterInModel value) {
        Value = value;
    }
}
