/*
 * Holds an operation outcome as a success flag, a message, an unauthorized flag and three value
 * slots of different types. Nothing ties a slot to a flag, so the reader chooses which slot to
 * read.
 */
package ir.miritro.touch.driver.helper.model;

public class OutputModelResult {
    private Boolean isSuccess = false;
    private String message = "";
    private Boolean unauthorized = false;

    /**
     * Unset slots read as -1 for ValueInt, an empty string for ValueStr and 0 for valueLong, so a
     * stored -1 or 0 cannot be told apart from a slot that was never set.
     */
    private int ValueInt = -1;
    private String ValueStr = "";
    private long valueLong = 0;

    public void setSuccess(Boolean isSuccess){
        this.isSuccess = isSuccess;
    }
    public void setMessage(String message){
        this.message = message;
    }
    public void setUnauthorized(Boolean unauthorized){
        this.unauthorized = unauthorized;
    }
    public void setValueInt(int ValueInt){
        this.ValueInt = ValueInt;
    }
    public void setValueStr(String ValueStr){
        this.ValueStr = ValueStr;
    }
    public void setValueLong(long valueLong){
        this.valueLong = valueLong;
    }

    public Boolean getSuccess(){
        return isSuccess;
    }
    public String getMessage(){
        return message;
    }
    public Boolean getUnauthorized(){
        return unauthorized;
    }
    public int getValueInt(){
        return ValueInt;
    }
    public String getValueStr(){
        return ValueStr;
    }
    public long getValueLong(){
        return valueLong;
    }

}
