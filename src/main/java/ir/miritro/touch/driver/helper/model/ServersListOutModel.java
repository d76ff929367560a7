/*
 * Pairs a server address string with an integer type code, both read by Gson from their annotated
 * keys. serverType reads as 0 when its key is absent.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class ServersListOutModel {

    @SerializedName("serverAddress")
    private String serverAddress;

    @SerializedName("serverType")
    private int serverType;

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }

}
