/*
 * Starts with success and unauthorized set to false and message empty, so those getters return
 * non-null values unless a setter passes null; value starts null.
 */
package ir.miritro.touch.driver.helper.model;

public class MsgsListOutputModelResult {

    private Boolean isSuccess = false;
    private String message = "";
    /**
     * value holds MsgsListOutModel rows, the same element type that MsgsListModelResult.getValue()
     * returns, so that array can be passed straight to setValue.
     */
    private MsgsListOutModel[] value;

    private Boolean unauthorized = false;
    public void setSuccess(Boolean isSuccess){
        this.isSuccess = isSuccess;
    }
    public void setUnauthorized(Boolean unauthorized){
        this.unauthorized = unauthorized;
    }
    public void setMessage(String message){
        this.message = message;
    }
    public void setValue(MsgsListOutModel[] value){
        this.value = value;
    }

    public Boolean getUnauthorized(){
        return unauthorized;
    }

    public Boolean getSuccess(){
        return isSuccess;
    }
    public String getMessage(){
        return message;
    }
    public MsgsListOutModel[] getValue(){
        return value;
    }
}
