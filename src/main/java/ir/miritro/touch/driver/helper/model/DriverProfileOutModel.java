/*
 * Driver profile payload, filled by Gson as the "value" object of a DriverProfileModelResult and
 * also held by DriverProfileOutputModelResult. Eighteen of the nineteen fields are Strings, so
 * identifiers, dates and codes arrive as the exact text the JSON gave; rating is the only numeric
 * field. Sex and education level each come as an _id/_dsc pair, holding a code and its description
 * side by side. Each accessor stores or returns one field without conversion.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class DriverProfileOutModel {
    @SerializedName("sex_dsc")
    private String sexDsc;
    @SerializedName("educationLevel_id")
    private String educationLevelId;
    @SerializedName("carColorDsc")
    private String carColorDsc;
    /**
     * The Java name keeps the key's casing, which is why the accessors are getNID and setNID.
     */
    @SerializedName("nID")
    private String nID;
    @SerializedName("fatherName")
    private String fatherName;
    @SerializedName("imageId")
    private String imageId;
    /**
     * Both sexId and sexDsc are Strings. If one key is present without the other, Gson sets that
     * field alone and leaves its partner null.
     */
    @SerializedName("sex_id")
    private String sexId;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("backAccNo")
    private String backAccNo;
    @SerializedName("mobile")
    private String mobile;
    /**
     * As a double, a JSON rating such as 4.5 is kept exactly. An absent key leaves 0.0, which
     * cannot be told apart from a real rating of zero.
     */
    @SerializedName("rating")
    private double rating;
    @SerializedName("plaqueNoSerial")
    private String plaqueNoSerial;
    @SerializedName("plaqueNo")
    private String plaqueNo;
    @SerializedName("bankType")
    private String bankType;
    /**
     * The date is stored as the raw JSON String; nothing here parses it, so any parsing is up to
     * the reader.
     */
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("carTypeDsc")
    private String carTypeDsc;
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("educationLevel_dsc")
    private String educationLevelDsc;

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setPlaqueNo(String plaqueNo) {
        this.plaqueNo = plaqueNo;
    }

    public String getPlaqueNo() {
        return plaqueNo;
    }

    public void setNID(String nID) {
        this.nID = nID;
    }

    public String getNID() {
        return nID;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getRating() {
        return rating;
    }

    public void setPlaqueNoSerial(String plaqueNoSerial) {
        this.plaqueNoSerial = plaqueNoSerial;
    }

    public String getPlaqueNoSerial() {
        return plaqueNoSerial;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setSexId(String sexId) {
        this.sexId = sexId;
    }

    public String getSexId() {
        return sexId;
    }

    public void setSexDsc(String sexDsc) {
        this.sexDsc = sexDsc;
    }

    public String getSexDsc() {
        return sexDsc;
    }

    public void setEducationLevelId(String educationLevelId) {
        this.educationLevelId = educationLevelId;
    }

    public String getEducationLevelId() {
        return educationLevelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setEducationLevelDsc(String educationLevelDsc) {
        this.educationLevelDsc = educationLevelDsc;
    }

    /**
     * The declared return type is Object although the field is a String. Callers need a cast or
     * toString(), and the value is only ever a String or null.
     */
    public Object getEducationLevelDsc() {
        return educationLevelDsc;
    }

    public void setCarColorDsc(String carColorDsc) {
        this.carColorDsc = carColorDsc;
    }

    public String getCarColorDsc() {
        return carColorDsc;
    }

    public void setBackAccNo(String backAccNo) {
        this.backAccNo = backAccNo;
    }

    public String getBackAccNo() {
        return backAccNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Like getEducationLevelDsc, this returns Object for a String field, so a cast is needed
     * before using String methods.
     */
    public Object getEmail() {
        return email;
    }
    public void setCarTypeDsc(String carTypeDsc){
        this.carTypeDsc = carTypeDsc;
    }

    public String getCarTypeDsc(){
        return carTypeDsc;
    }
    public String getBankType(){
        return bankType;
    }
    public void setBankType(String bankType){
        this.bankType = bankType;
    }

}
