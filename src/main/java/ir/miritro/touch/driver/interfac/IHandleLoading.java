package ir.miritro.touch.driver.interfac;

/**
 * Takes no arguments, so implementers cannot tell how the loading ended.
 */
public interface IHandleLoading {

    /*
     * called when loading ends
     */
    void handleLoadingEnd ();
}
