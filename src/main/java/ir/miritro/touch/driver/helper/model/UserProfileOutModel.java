/*
 * Holds profile fields read from JSON by Gson, with one @SerializedName key per field. It exposes
 * getters only, so an instance is filled by reflection and then read.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileOutModel {

    @SerializedName("name")
    private String name ;
    @SerializedName("lastName")
    private String lastName ;
    /**
     * Ids such as sex_id and educationLevel_id are Strings, so Gson stores a numeric JSON value as
     * its text, for example 2 becomes "2". Compare these ids with equals, not as numbers.
     */
    @SerializedName("sex_id")
    private String sex_id ;
    @SerializedName("sex_dsc")
    private String sex_dsc ;
    @SerializedName("plaqueNo")
    private String plaqueNo ;
    @SerializedName("plaqueNoSerial")
    private String plaqueNoSerial ;
    @SerializedName("nID")
    private String nID ;
    @SerializedName("mobile")
    private String mobile ;
    @SerializedName("imageId")
    private String imageId ;
    @SerializedName("fatherName")
    private String fatherName ;
    @SerializedName("email")
    private String email ;
    @SerializedName("educationLevel_id")
    private String educationLevel_id ;
    @SerializedName("educationLevel_dsc")
    private String educationLevel_dsc ;
    @SerializedName("carTypeDsc")
    private String carTypeDsc ;
    @SerializedName("carColorDsc")
    private String carColorDsc ;
    @SerializedName("birthDate")
    private String birthDate ;
    /**
     * The key backAccNo is matched exactly as spelled, so a reply that uses any other spelling
     * leaves this field null.
     */
    @SerializedName("backAccNo")
    private String backAccNo ;
    /**
     * rating is the only primitive field, so a missing key reads as 0.0, while every String field
     * stays null; check the Strings for null before use.
     */
    @SerializedName("rating")
    private double rating ;
    @SerializedName("bankType")
    private String bankType ;

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public double getRating() {
        return rating;
    }

    public String getBackAccNo() {
        return backAccNo;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCarColorDsc() {
        return carColorDsc;
    }

    public String getCarTypeDsc() {
        return carTypeDsc;
    }

    public String getEducationLevel_dsc() {
        return educationLevel_dsc;
    }

    public String getEducationLevel_id() {
        return educationLevel_id;
    }

    public String getEmail() {
        return email;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getImageId() {
        return imageId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getnID() {
        return nID;
    }

    public String getPlaqueNo() {
        return plaqueNo;
    }

    public String getPlaqueNoSerial() {
        return plaqueNoSerial;
    }

    public String getSex_dsc() {
        return sex_dsc;
    }

    public String getSex_id() {
        return sex_id;
    }

    public String getBankType() {
        return bankType;
    }
}
