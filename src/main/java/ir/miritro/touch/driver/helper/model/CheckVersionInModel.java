/*
 * Version-check payload carrying the app version as a double, for example 1.5, and an OS type
 * string.
 */
package ir.miritro.touch.driver.helper.model;

public class CheckVersionInModel {
    private double  appversion;
    private String  osType;

    public void setAppversion(double appversion) {
        this.appversion = appversion;
    }

    public double getAppversion() {
        return appversion;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsType() {
        return osType;
    }
}
