/*
 * Holds a heat-map outcome with isSuccess, uiFormat, unauthorized, message and a HeatMapOutModel
 * array, and has no Gson annotations. Unlike GetDriversCarsOutputModelResult and
 * InvoiceOutputModelResult, it does not implement Serializable.
 */
package ir.miritro.touch.driver.helper.model;

public class HeatMapOutputModelResult{

    public HeatMapOutputModelResult(){

    }
    /**
     * The preset values false, 0, false and "" keep the getters non-null until a setter overwrites
     * them.
     */
    private Boolean isSuccess = false;

    private int uiFormat = 0;

    private Boolean unauthorized = false;

    private String message = "";

    /**
     * The only field with no preset, so getValue returns null until setValue runs.
     */
    private HeatMapOutModel[] value;

    public void setSuccess(Boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public Boolean isSuccess(){
        return isSuccess;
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

    public void setValue(HeatMapOutModel[] value){
        this.value = value;
    }

    public HeatMapOutModel[] getValue(){
        return value;
    }

}
