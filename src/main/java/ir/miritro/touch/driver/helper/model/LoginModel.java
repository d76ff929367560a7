/*
 * Holds the three String parts of a login request with plain setters and getters; nothing is
 * validated, and unset fields stay null. The field names start with capitals, which a reflective
 * serializer would reproduce exactly as written.
 */
package ir.miritro.touch.driver.helper.model;

public class LoginModel {

    private String Token;
    private String DeviceID;
    private String Value;

    public void setToken(String Token){
        this.Token = Token;
    }
    public String getToken(){
        return Token;
    }

    public void setDeviceID(String DeviceID){
        this.DeviceID = DeviceID;
    }
    public String getDeviceID(){
        return DeviceID;
    }

    public void setValue(String Value){
        this.Value = Value;
    }
    public String getValue(){
        return Value;
    }

}
