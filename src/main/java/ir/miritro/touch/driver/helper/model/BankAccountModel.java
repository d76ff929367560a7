/*
 * Request envelope that pairs DeviceID and token with a BankAccountInModel under Value. The field
 * spelling, token in lowercase but DeviceID and Value capitalized, sets the emitted keys.
 */
package ir.miritro.touch.driver.helper.model;

public class BankAccountModel {
    private String DeviceID;
    private BankAccountInModel Value;
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setValue(BankAccountInModel value) {
        Value = value;
    }
}
