/*
 * Pairs a reason text with its code and a selected flag. The flag starts false in the constructor
 * and changes only through setSelected.
 */
package ir.miritro.touch.driver.model;

public class Evaluation {

    /*
     * Evaluation reason item with its code and selection state
     */

    private String reason;
    private String code;
    /**
     * The constructor does not take this from its arguments, so every new item starts unselected.
     */
    private boolean selected;

    public Evaluation(String reason, String code){
        this.reason = reason;
        this.code = code;
        selected = false;
    }

    public void setReason(String reason){
        this.reason = reason;
    }

    public String getReason(){
        return reason;
    }

    public void setCode(String code){
        this.code = code;
    }

    public String getCode(){
        return code;
    }
    
    public void setSelected(boolean selected){
        this.selected = selected;
    }
    
    public boolean isSelected(){
        return selected;
    }
}
