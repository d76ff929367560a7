/*
 * Holds one chat message for a trip, read and written by Gson under the SerializedName names and
 * passed whole through Java serialization. The empty constructor and the setters let an instance
 * be filled in later, and the shorter constructor builds a message that has no id yet.
 */
package ir.miritro.touch.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatMessage implements Serializable {

    /**
     * These are public, static and not final, so any code can reassign them. They match the JSON
     * names of four fields; tripId has no tag.
     */
    public static String TAG_ID = "id";
    public static String TAG_MSG = "msg";
    public static String TAG_READ = "read";
    public static String TAG_STATUS = "status";

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "status")
    private int status;

    /**
     * Boxed, so the value can be null when it is absent. isRead returns it as is, and unboxing a
     * null result in a condition throws NullPointerException.
     */
    @SerializedName(value = "read")
    private Boolean read;

    @SerializedName(value = "tripId")
    private long tripId;


    public ChatMessage() {
    }

    public ChatMessage(String id, String msg, int status, Boolean read, long tripId){
        this.id = id;
        this.msg = msg;
        this.status = status;
        this.read = read;
        this.tripId = tripId;
    }

    //model without id
    public ChatMessage(String msg, int status, Boolean read, long tripId){
        // id stays null until setId is called.
        this.msg = msg;
        this.status = status;
        this.read = read;
        this.tripId = tripId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public long getTripId() {
        return tripId;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Boolean isRead() {
        return read;
    }

}
