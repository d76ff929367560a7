package ir.miritro.touch.driver.helper.model;

/**
 * The new state of one traffic plan, by its 1-based place in the list.
 */
public class SetTrafficPlanInModel {
    private int index;
    private boolean status;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
