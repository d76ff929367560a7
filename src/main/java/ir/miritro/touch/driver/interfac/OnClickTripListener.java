package ir.miritro.touch.driver.interfac;

/**
 * Both values are passed as strings; the id is not parsed here.
 */
public interface OnClickTripListener {

    /*
    click on trip item, passing trip id and reason
     */

    void click(String id, String reason);
}
