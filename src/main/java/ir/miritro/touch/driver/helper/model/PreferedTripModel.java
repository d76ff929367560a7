/*
 * Bundles a token String, a DeviceID String and a PreferedTripInModel value, each set through a
 * setter that stores it as given; the field for the token is lower-case even though the setter's
 * parameter is Token.
 */
package ir.miritro.touch.driver.helper.model;

public class PreferedTripModel {
    private String token;
    private String DeviceID;
    private PreferedTripInModel Value;



    public void setToken(String Token){
        this.token = Token;
    }

    public void setDeviceID(String DeviceID){
        this.DeviceID = DeviceID;
    }

    public void setValue(PreferedTripInModel Value){
        this.Value = Value;
    }

}
