/*
 * Outer request envelope that holds an AnswerTripReqInputModel under Value, next to DeviceID and
 * Token. It has setters only, so it is filled in before being serialized.
 */
package ir.miritro.touch.driver.helper.model;

public class AnswerTripReqModel {
    private String DeviceID;
    private String Token;
    private AnswerTripReqInputModel Value;

    public void setValue(AnswerTripReqInputModel value) {
        Value = value;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setToken(String token) {
        Token = token;
    }
}
