/*
 * Pairs a mobile number with a key as plain fields set by setters; it is the value carried inside
 * UserConfirmRequestModel.
 */
package ir.miritro.touch.driver.helper.model;

public class VerificationInModel {
    private String mobileNo;
    private String key;

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
