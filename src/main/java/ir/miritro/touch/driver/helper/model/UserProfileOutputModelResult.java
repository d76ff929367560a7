/*
 * Carries a profile in ready-to-use form. The status fields isSuccess, message and unauthorized
 * sit beside fields named like those in UserProfileOutModel, each with a getter and a setter.
 * Every field starts as an empty string, false or 0, so a getter returns a non-null value unless a
 * setter was passed null. There are no @SerializedName keys here, and some accessor names differ
 * from their field names, as the comments below note.
 */
package ir.miritro.touch.driver.helper.model;

public class UserProfileOutputModelResult {

    /**
     * This is a boxed Boolean that defaults to false and is reached through getSuccess and
     * setSuccess. After setSuccess(null), any later unboxed check on it throws
     * NullPointerException.
     */
    private Boolean isSuccess = false;
    private String message = "";
    private Boolean unauthorized = false;
    private String name = "";
    private String lastName = "";
    private String email = "";
    private String sex_id = "";
    private String sex_dsc = "";
    private String fatherName = "";
    private String nID = "";
    private String birthDate = "";
    private String educationLevel_id ="";
    private String educationLevel_dsc ="";
    private String mobile = "";
    private String backAccNo = "";
    private String carTypeDsc = "";
    private String carColorDsc = "";
    private String imageId = "";
    /**
     * Defaults to 0, so an unset rating cannot be told apart from a real zero rating.
     */
    private double rating = 0;
    private String plaqueNo = "";
    private String plaqueNoSerial = "";
    /**
     * The field name begins with Set and is read and written through getSetBankType and
     * setSetBankType; like the other strings it starts empty.
     */
    private String SetBankType = "";

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSex_id() {
        return sex_id;
    }

    public String getSex_dsc() {
        return sex_dsc;
    }

    public String getPlaqueNoSerial() {
        return plaqueNoSerial;
    }

    public String getPlaqueNo() {
        return plaqueNo;
    }

    public String getnID() {
        return nID;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImageId() {
        return imageId;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getEmail() {
        return email;
    }

    public String getEducationLevel_id() {
        return educationLevel_id;
    }

    public String getEducationLevel_dsc() {
        return educationLevel_dsc;
    }

    public String getCarTypeDsc() {
        return carTypeDsc;
    }

    public String getCarColorDsc() {
        return carColorDsc;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBackAccNo() {
        return backAccNo;
    }

    public double getRating() {
        return rating;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the isSuccess field; the getter name drops the is prefix.
     */
    public Boolean getSuccess() {
        return isSuccess;
    }

    public Boolean getUnauthorized() {
        return unauthorized;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUnauthorized(Boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    /**
     * Assigns isSuccess without this. because the parameter is named success and does not shadow
     * the field.
     */
    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public void setBackAccNo(String backAccNo) {
        this.backAccNo = backAccNo;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCarColorDsc(String carColorDsc) {
        this.carColorDsc = carColorDsc;
    }

    public void setCarTypeDsc(String carTypeDsc) {
        this.carTypeDsc = carTypeDsc;
    }

    public void setEducationLevel_dsc(String educationLevel_dsc) {
        this.educationLevel_dsc = educationLevel_dsc;
    }

    public void setEducationLevel_id(String educationLevel_id) {
        this.educationLevel_id = educationLevel_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setnID(String nID) {
        this.nID = nID;
    }

    public void setPlaqueNo(String plaqueNo) {
        this.plaqueNo = plaqueNo;
    }

    public void setPlaqueNoSerial(String plaqueNoSerial) {
        this.plaqueNoSerial = plaqueNoSerial;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setSex_dsc(String sex_dsc) {
        this.sex_dsc = sex_dsc;
    }

    public void setSex_id(String sex_id) {
        this.sex_id = sex_id;
    }

    public String getSetBankType() {
        return SetBankType;
    }

    /**
     * SetBankType is assigned without this. because the parameter setBankType differs from the
     * field in case, so there is no shadowing.
     */
    public void setSetBankType(String setBankType) {
        SetBankType = setBankType;
    }
}
