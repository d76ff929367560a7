/*
 * Wraps a support request with token, device id and value. Unlike the other request wrappers here,
 * Value is a plain String, not a nested model.
 */
package ir.miritro.touch.driver.helper.model;

public class SupportNumberCallModel {

    private String Token;

    private String DeviceID;

    private String Value;

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setDeviceID(String DeviceID){
        this.DeviceID = DeviceID;
    }

    public void setValue(String Value){
        this.Value = Value;
    }

    public String getToken(){
        return Token;
    }

    public String getDeviceID(){
        return DeviceID;
    }

    public String getValue(){
        return Value;
    }

}
