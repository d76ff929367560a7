/*
 * Collects the applicant's details through setters only, with no getters. All five fields, carYear
 * included, are kept as text, so nothing here checks the phone or the year.
 */
package ir.miritro.touch.driver.helper.model;

/**
 * An applicant who pre-registers as a driver.
 */
public class PreRegisterInModel {
    private String firstName;
    private String lastName;
    private String phone;
    private String carModel;
    private String carYear;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }
}
