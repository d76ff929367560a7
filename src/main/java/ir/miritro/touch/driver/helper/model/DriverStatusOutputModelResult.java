/*
 * Holds the envelope fields of DriverStatusModelResult together with the status fields of
 * DriverStatusOutModel in one flat object. Every field starts non-null: false, 0, 0.0 or an empty
 * String. The types differ from DriverStatusOutModel: id is a long, and lat and lon are Double
 * wrappers.
 */
package ir.miritro.touch.driver.helper.model;

public class DriverStatusOutputModelResult {
    private Boolean isSuccess = false;
    private String message="";
    private Boolean unauthorized = false;
    /**
     * An int id copied in widens without loss, so 42 becomes 42L.
     */
    private long id = 0;
    /**
     * Because this is a wrapper, setLat(null) is accepted. getLat() then returns null, and
     * assigning that to a double throws NullPointerException; the same holds for lon.
     */
    private Double lat = 0.0;
    private Double lon = 0.0;
    private long lastUpdTime_val = 0;
    private String lastUpdTime = "";
    private String userStatus = "";
    private String userStatus_val = "";
    /**
     * Setting null here replaces the false default, so unboxing getActiveOnServiceSelection_val()
     * can then fail.
     */
    private Boolean isActiveOnServiceSelection_val = false;
    private String isActiveOnServiceSelection = "";

    public void setSuccess(Boolean success){
        isSuccess = success;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setUnauthorized(Boolean unauthorized){
        this.unauthorized = unauthorized;
    }

    public void setId(long id){
        this.id = id;
    }
    public void setLat(Double lat){
        this.lat = lat;
    }

    public void setLon(Double lon){
        this.lon = lon;
    }

    public void setActiveOnServiceSelection_val(Boolean isActiveOnServiceSelection_val){
        this.isActiveOnServiceSelection_val = isActiveOnServiceSelection_val;
    }

    public void setIsActiveOnServiceSelection(String isActiveOnServiceSelection){
        this.isActiveOnServiceSelection = isActiveOnServiceSelection;
    }
    public void setLastUpdTime(String lastUpdTime){
        this.lastUpdTime = lastUpdTime;
    }
    public void setLastUpdTime_val(long lastUpdTime_val){
        this.lastUpdTime_val = lastUpdTime_val;
    }
    public void setUserStatus(String userStatus){
        this.userStatus = userStatus;
    }
    public void setUserStatus_val(String userStatus_val){
        this.userStatus_val = userStatus_val;
    }

    /**
     * This getter is named getSuccess, whereas the profile and statistics results use isSuccess.
     */
    public Boolean getSuccess(){
        return  isSuccess;
    }

    public String getMessage(){
        return message;
    }

    public Boolean getUnauthorized(){
        return unauthorized;
    }

    public String getUserStatus(){
        return  userStatus;
    }

    public String getLastUpdTime(){
        return lastUpdTime;
    }

    public String getIsActiveOnServiceSelection(){
        return  isActiveOnServiceSelection;
    }

    public long getLastUpdTime_val() {
        return lastUpdTime_val;
    }

    public Boolean getActiveOnServiceSelection_val(){
        return  isActiveOnServiceSelection_val;
    }

    public String getUserStatus_val(){
        return  userStatus_val;
    }

    public long getId(){
        return  id;
    }

    public Double getLat(){
        return lat;
    }

    public Double getLon(){
        return lon;
    }
}
