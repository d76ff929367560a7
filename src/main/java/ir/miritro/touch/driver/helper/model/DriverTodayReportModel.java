/*
 * Holds a token, a device id and a DriverTodayReportInModel value, written only through setters.
 * With no getters, the fields can only be read by reflection, as a field-name serializer does,
 * which uses the names token, DeviceID and Value exactly as written.
 */
package ir.miritro.touch.driver.helper.model;

public class DriverTodayReportModel {
    private String token;
    private String DeviceID;
    private DriverTodayReportInModel Value;

    public void setToken(String token){
        this.token = token;
    }

    public void setDeviceID(String deviceID){
        this.DeviceID = deviceID;
    }

    public void setValue(DriverTodayReportInModel value){
        Value = value;
    }
}
