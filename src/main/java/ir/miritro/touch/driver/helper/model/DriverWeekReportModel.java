/*
 * Week-report request holding a device id, a token and a DriverWeekReportInModel payload; it has
 * only setters, so nothing here reads the fields back.
 */
package ir.miritro.touch.driver.helper.model;

public class DriverWeekReportModel {

    private String DeviceID;
    private DriverWeekReportInModel Value;
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public void setValue(DriverWeekReportInModel Value) {
        this.Value = Value;
    }


}
