/*
 * Describes one message row as Gson builds it from one element of the value array in
 * MsgsListModelResult. Every field is bound to its JSON key by @SerializedName. The getters and
 * setters only copy fields in and out, so nothing here derives, checks or relates one field to
 * another. Key casing is fixed by the annotations, not by the Java names.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

public class MsgsListOutModel {

    /**
     * Keys such as Content, Title, MsgID, StartDateTime and EndDateTime map to lower-camel fields,
     * while most other fields keep the wire casing as their name. The annotation string is what
     * must match the JSON.
     */
    @SerializedName("Content")
    private String content;
    /**
     * Start and end each come three ways as independent Strings: a date, a time and a combined
     * date-time. None is built from the others, so they can disagree and are kept exactly as
     * received.
     */
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("EndDate")
    private String EndDate;
    @SerializedName("fk_type_dsc")
    private String fk_type_dsc;
    @SerializedName("EndTime")
    private String EndTime;
    /**
     * An int field needs a numeric JSON value. An absent or null key leaves it at 0, and a quoted
     * number such as "42" is still accepted. A non-numeric or fractional value makes Gson fail the
     * whole parse.
     */
    @SerializedName("UID")
    private int UID;
    @SerializedName("StartDate")
    private String StartDate;
    @SerializedName("fk_roleType")
    private String fk_roleType;
    /**
     * msgSend, pushNotiEnabled and telegramSend are boxed Booleans that stay null when their key
     * is missing, so a null check must come before unboxing.
     */
    @SerializedName("msgSend")
    private Boolean msgSend;
    @SerializedName("StatusTitle")
    private String StatusTitle;
    @SerializedName("StartDateTime")
    private String startDateTime;
    @SerializedName("fk_cityId")
    private int fk_cityId;
    @SerializedName("pushNotiEnabled")
    private Boolean pushNotiEnabled;
    /**
     * fk_roleType_dsc is an int while fk_type_dsc is a String, so the two _dsc keys are not read
     * the same way; changing either type changes what JSON that key accepts.
     */
    @SerializedName("fk_roleType_dsc")
    private int fk_roleType_dsc;
    @SerializedName("EndDateTime")
    private String endDateTime;
    /**
     * The key is spelled channal, and the field and its accessors keep that spelling, so the
     * annotation must keep matching the wire name exactly.
     */
    @SerializedName("channal")
    private int channal;
    /**
     * Status is text but SeenStatus is an int, and each has its own title String; the class does
     * not link a status to its title.
     */
    @SerializedName("Status")
    private String Status;
    @SerializedName("SeenStatusTitle")
    private String SeenStatusTitle;
    /**
     * total and TotalItem are separate per-row ints stored as given; nothing here sums or compares
     * them.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("Title")
    private String title;
    @SerializedName("SaveUser")
    private String SaveUser;
    @SerializedName("MsgID")
    private int msgID;
    @SerializedName("SaveDateTime")
    private String SaveDateTime;
    @SerializedName("SaveIP")
    private int SaveIP;
    @SerializedName("UserFullName")
    private String UserFullName;
    @SerializedName("telegramSend")
    private Boolean telegramSend;
    @SerializedName("TotalItem")
    private int TotalItem;
    @SerializedName("fk_type")
    private String fk_type;
    @SerializedName("SeenStatus")
    private int SeenStatus;
    public void setContent(String content){
        this.content = content;
    }
    public String getContent(){
        return content;
    }

    public void setStartTime(String StartTime){
        this.StartTime = StartTime;
    }
    public String getStartTime(){
        return StartTime;
    }

    public void setEndDate(String EndDate){
        this.EndDate = EndDate;
    }
    public String getEndDate(){
        return EndDate;
    }

    public void setFk_type_dsc(String fk_type_dsc){
        this.fk_type_dsc = fk_type_dsc;
    }
    public String getFk_type_dsc(){
        return fk_type_dsc;
    }

    public void setEndTime(String EndTime){
        this.EndTime = EndTime;
    }
    public String getEndTime(){
        return EndTime;
    }

    public void setUID(int UID){
        this.UID = UID;
    }
    public int getUID(){
        return UID;
    }

    public void setStartDate(String StartDate){
        this.StartDate = StartDate;
    }
    public String getStartDate(){
        return StartDate;
    }

    public void setFk_roleType(String fk_roleType){
        this.fk_roleType = fk_roleType;
    }
    public String getFk_roleType(){
        return fk_roleType;
    }

    public void setMsgSend(Boolean msgSend){
        this.msgSend = msgSend;
    }
    public Boolean getMsgSend(){
        return msgSend;
    }

    public void setStatusTitle(String StatusTitle){
        this.StatusTitle = StatusTitle;
    }
    public String getStatusTitle(){
        return StatusTitle;
    }

    public void setStartDateTime(String startDateTime){
        this.startDateTime = startDateTime;
    }
    public String getStartDateTime(){
        return startDateTime;
    }

    public void setFk_cityId(int fk_cityId){
        this.fk_cityId = fk_cityId;
    }
    public int getFk_cityId(){
        return fk_cityId;
    }

    public void setPushNotiEnabled(Boolean pushNotiEnabled){
        this.pushNotiEnabled = pushNotiEnabled;
    }
    public Boolean getPushNotiEnabled(){
        return pushNotiEnabled;
    }

    public void setFk_roleType_dsc(int fk_roleType_dsc){
        this.fk_roleType_dsc = fk_roleType_dsc;
    }
    public int getFk_roleType_dsc(){
        return fk_roleType_dsc;
    }

    public void setEndDateTime(String endDateTime){
        this.endDateTime = endDateTime;
    }
    public String getEndDateTime(){
        return endDateTime;
    }

    public void setChannal(int channal){
        this.channal = channal;
    }
    public int getChannal(){
        return channal;
    }

    public void setStatus(String Status){
        this.Status = Status;
    }
    public String getStatus(){
        return Status;
    }

    public void setSeenStatusTitle(String SeenStatusTitle){
        this.SeenStatusTitle = SeenStatusTitle;
    }
    public String getSeenStatusTitle(){
        return SeenStatusTitle;
    }

    public void setTotal(int total){
        this.total = total;
    }
    public int getTotal(){
        return total;
    }

    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return title;
    }

    public void setSaveUser(String SaveUser){
        this.SaveUser = SaveUser;
    }
    public String getSaveUser(){
        return SaveUser;
    }

    public void setMsgID(int msgID){
        this.msgID = msgID;
    }
    public int getMsgID(){
        return msgID;
    }

    public void setSaveDateTime(String SaveDateTime){
        this.SaveDateTime = SaveDateTime;
    }
    public String getSaveDateTime(){
        return SaveDateTime;
    }

    public void setSaveIP(int SaveIP){
        this.SaveIP = SaveIP;
    }
    public int getSaveIP(){
        return SaveIP;
    }

    public void setUserFullName(String UserFullName){
        this.UserFullName = UserFullName;
    }
    public String getUserFullName(){
        return UserFullName;
    }

    public void setTelegramSend(Boolean telegramSend){
        this.telegramSend = telegramSend;
    }
    public Boolean getTelegramSend(){
        return telegramSend;
    }

    public void setTotalItem(int TotalItem){
        this.TotalItem = TotalItem;
    }
    public int getTotalItem(){
        return TotalItem;
    }

    public void setFk_type(String fk_type){
        this.fk_type = fk_type;
    }
    public String getFk_type(){
        return fk_type;
    }

    public void setSeenStatus(int SeenStatus){
        this.SeenStatus = SeenStatus;
    }
    public int getSeenStatus(){
        return SeenStatus;
    }

}
