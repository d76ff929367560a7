package ir.miritro.touch.driver.interfac;

/**
 * Has no argument, so callers cannot tell which guide element was clicked.
 */
public interface OnClickGuideListener {

    /*
     * click on guide
     */

    void click();

}
