/*
 * Carries a token, a device id and a string value through plain setters and getters with no
 * defaults, so each getter returns null until its setter runs.
 */
package ir.miritro.touch.driver.helper.model;

public class InputModel{
	private String Token;
	private String DeviceID;
	private String Value;
	public void setToken(String token){
		this.Token = token;
	}
	public void setDeviceID(String deviceID) { this.DeviceID= deviceID; }

	public void setValue(String value){
		this.Value = value;
	}
	public String getToken(){
		return Token;
	}
	public String getDeviceID() { return DeviceID; }

	public String getValue(){
		return Value;
	}
}
