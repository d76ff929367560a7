/*
 * Gson target for the version-check payload. It holds a check code, profile fields such as name,
 * score, image and uid, a support phone, service and map settings, feature toggles and a city id.
 * Boolean fields are boxed and stay null when their key is missing, while the int and long fields
 * fall back to 0.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class CheckVersionOutModel {

    /**
     * Left at 0 when "checkVer" is absent, so 0 cannot be told apart from a missing key.
     */
    @SerializedName("checkVer")
    private int checkVer;

    /**
     * A string, not a flag; any meaning of its contents is left to callers.
     */
    @SerializedName("activeCar")
    private String activeCar;

    /**
     * Kept as a string here, whereas DriverCreditOutModel reads its "score" as an int.
     */
    @SerializedName("score")
    private String score;

    @SerializedName("fullName")
    private String fullName;

    @SerializedName("supportPhone")
    private String supportPhone;

    @SerializedName("srvType")
    private String srvType;

    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * Null, not false, when the response omits "trafficEnable".
     */
    @SerializedName("trafficEnable")
    private Boolean trafficEnable;

    @SerializedName("imageDriver")
    private String imageDriver;

    /**
     * A long, so an id such as 3000000000, which is past int range, parses without overflow.
     */
    @SerializedName("uid")
    private long uid;

    /**
     * The key spelling must match the server exactly, because Gson matches names case- and
     * letter-exactly; changing the annotation string stops the field from binding.
     */
    @SerializedName("preferdTripEnable")
    private Boolean preferdTripEnable;

    /**
     * Stored as text and not parsed here.
     */
    @SerializedName("preferdTripTime")
    private String preferdTripTime;

    @SerializedName("map")
    private String map;

    /**
     * The space inside the annotation is only Java whitespace and does not change the key
     * "marketBookingEnable".
     */
    @SerializedName( "marketBookingEnable")
    private Boolean marketBookingEnable;

    /**
     * Left at 0 when "cityId" is absent.
     */
    @SerializedName("cityId")
    private int cityId;

    public void setCheckVer(int checkVer) {
        this.checkVer = checkVer;
    }

    public int getCheckVer() {
        return checkVer;
    }

    public void setActiveCar(String activeCar) {
        this.activeCar = activeCar;
    }

    public String getActiveCar() {
        return activeCar;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public void setSrvType(String srvType) {
        this.srvType = srvType;
    }

    public String getSrvType() {
        return srvType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setTrafficEnable(Boolean trafficEnable) {
        this.trafficEnable = trafficEnable;
    }

    public Boolean getTrafficEnable() {
        return trafficEnable;
    }

    public void setImageDriver(String imageDriver) {
        this.imageDriver = imageDriver;
    }

    public String getImageDriver() {
        return imageDriver;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public Boolean getPreferdTripEnable() {
        return preferdTripEnable;
    }

    public void setPreferdTripEnable(Boolean preferdTripEnable) {
        this.preferdTripEnable = preferdTripEnable;
    }

    public String getPreferdTripTime() {
        return preferdTripTime;
    }

    public void setPreferdTripTime(String preferdTripTime) {
        this.preferdTripTime = preferdTripTime;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setMarketBookingEnable(Boolean marketBookingEnable) {
        this.marketBookingEnable = marketBookingEnable;
    }

    public Boolean getMarketBookingEnable() {
        return marketBookingEnable;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }
}
