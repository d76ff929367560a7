/*
 * Holds two doubles: setLatitude and getLatitude write and read lt, and setLongitude and
 * getLongitude write and read lg.
 */
package ir.miritro.touch.driver.helper.model;

public class PreferedTripInModel {
    private double lt;
    private double lg;

    /**
     * Both fields are set to 0.0, the same as Java's default, so a fresh instance reports 0.0 and
     * 0.0 until the setters run.
     */
    public PreferedTripInModel(){
        lt = 0.0;
        lg = 0.0;
    }


    public void setLatitude(double lt){
        this.lt = lt;
    }

    public double getLatitude(){
        return this.lt;
    }

    public void setLongitude(double lg){
        this.lg = lg;
    }

    public double getLongitude(){
        return this.lg;
    }

}
