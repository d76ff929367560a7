/*
 * Holds the token and roleType keys from a verification reply; Gson fills the fields and callers
 * read them through getters only.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class VerificationOutModel {
    @SerializedName("token")
    private String token ;
    @SerializedName("roleType")
    private String roleType ;


    public String getToken() {
        return token;
    }

    public String getRoleType() {
        return roleType;
    }
}
