package ir.miritro.touch.driver.interfac;

/**
 * Both callbacks must be implemented, even when a screen uses only one.
 */
public interface OnDrawerListener {

    /*
     * open or close drawer layout
     */

    void onOpenDrawer();

    void onCloseDrawer();
}
