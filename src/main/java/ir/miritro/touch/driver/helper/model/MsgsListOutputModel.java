/*
 * Holds the same message-row fields as MsgsListOutModel but has no @SerializedName annotations, so
 * any reflective mapping would use the Java field names, with their mixed casing, as keys. The
 * accessors only store and return values; nothing computes or validates. Neither class converts
 * into the other, so moving a row across means calling each setter with the matching getter.
 */
package ir.miritro.touch.driver.helper.model;

public class MsgsListOutputModel {

    private String content;
    private String StartTime;
    private String EndDate;
    private String fk_type_dsc;
    private String EndTime;
    private int UID;
    private String StartDate;
    private String fk_roleType;
    /**
     * msgSend, pushNotiEnabled and telegramSend are boxed Booleans that start null, unlike the int
     * fields, which start at 0.
     */
    private Boolean msgSend;
    private String StatusTitle;
    private String startDateTime;
    private int fk_cityId;
    private Boolean pushNotiEnabled;
    /**
     * fk_roleType_dsc is an int and fk_type_dsc a String, as in MsgsListOutModel.
     */
    private int fk_roleType_dsc;
    /**
     * endDateTime is an int here but a String in MsgsListOutModel, so copying it across needs a
     * conversion.
     */
    private int endDateTime;
    private int channal;
    /**
     * Status is a String and SeenStatus an int, as in MsgsListOutModel, and each has its own title
     * String.
     */
    private String Status;
    private String SeenStatusTitle;
    /**
     * total and TotalItem are separate ints, and no relation between them is kept.
     */
    private int total;
    private String title;
    private String SaveUser;
    private int msgID;
    private String SaveDateTime;
    private int SaveIP;
    private String UserFullName;
    private Boolean telegramSend;
    private int TotalItem;
    private String fk_type;
    private int SeenStatus;
    /**
     * Each setter overwrites its field unconditionally and each getter returns it unchanged;
     * nothing here rejects null or out-of-range values.
     */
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

    /**
     * A text such as "123" taken from MsgsListOutModel.getEndDateTime() needs Integer.parseInt
     * before this call, and parseInt throws NumberFormatException on text that is not a plain
     * integer.
     */
    public void setEndDateTime(int endDateTime){
        this.endDateTime = endDateTime;
    }
    public int getEndDateTime(){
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
