/*
 * Account number and shaba pair for a bank-account request. Both start as empty strings, so a
 * Gson-style serializer writes "" for an unset field instead of dropping the null key.
 */
package ir.miritro.touch.driver.helper.model;

public class BankAccountInModel {
    private String accNo="";
    private String shaba="";

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setShaba(String shaba) {
        this.shaba = shaba;
    }

    public String getShaba() {
        return shaba;
    }
}
