/*
 * Holds a token, a device id and an int value through plain accessors. There is no
 * @SerializedName, so a serializer that uses field names, such as Gson, writes the keys Token,
 * DeviceID and Value with their capitals.
 */
package ir.miritro.touch.driver.helper.model;

public class DriverStatisticsModel {
    private String Token;
    private String DeviceID;
    private int Value;

    public void setToken(String token){
        Token = token;
    }

    public void setDeviceID(String deviceID){
        DeviceID = deviceID;
    }

    public  void setValue(int value){
        Value = value;
    }

    public String getToken(){
        return Token;
    }

    public String getDeviceID(){
        return DeviceID;
    }

    public int getValue(){
        return Value;
    }

}
