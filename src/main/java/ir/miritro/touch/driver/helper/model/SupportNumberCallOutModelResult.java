/*
 * Holds the support contact details, a phone string and a link string read from their annotated
 * keys. Each stays null when its key is missing.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class SupportNumberCallOutModelResult {

    @SerializedName("phone")
    private String phone;

    @SerializedName("telegramLink")
    private String telegramLink;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setTelegramLink(String telegramLink) {
        this.telegramLink = telegramLink;
    }

    public String getTelegramLink() {
        return telegramLink;
    }

}
