/*
 * App-side statistics result with non-null defaults: not successful, uiFormat 0, not unauthorized,
 * an empty message and an empty statistics payload. Unlike DriverStatisticsModelResult, it carries
 * no Gson annotations and names its flag isSuccess.
 */
package ir.miritro.touch.driver.helper.model;

public class DriverStatisticsOutputModel {
    private Boolean isSuccess = false;
    private int uiFormat = 0;
    private Boolean unauthorized = false;
    private String message = "";
    /**
     * Each instance starts with its own empty payload, so getValue() returns 0 counts, 0.0 amounts
     * and null Strings and list, rather than null.
     */
    private DriverStatisticsOutModel value = new DriverStatisticsOutModel();

    public void setSuccess(Boolean success){
        isSuccess = success;
    }

    public Boolean isSuccess(){
        return  isSuccess;
    }

    public void setUiFormat(int uiFormat){
        this.uiFormat = uiFormat;
    }

    public int getUiFormat(){
        return uiFormat;
    }

    public void setUnauthorized(Boolean unauthorized){
        this.unauthorized = unauthorized;
    }

    public Boolean isUnauthorized(){
        return unauthorized;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public void setValue(DriverStatisticsOutModel value){
        this.value = value;
    }

    public DriverStatisticsOutModel getValue(){
        return value;
    }

}
