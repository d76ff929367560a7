package ir.miritro.touch.driver.model;

/**
 * The outcome of a trip step (arrive, start, end, pay) for the screen that asked.
 */
public class StatusModel {
    private Boolean success;
    private String msg;
    private Boolean unauthorized;

    public Boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean isUnauthorized() {
        return unauthorized;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized = unauthorized;
    }
}
