package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.helper.model.FavLocationsGetListValueOutModel;

/**
 * Receives the full favourite-location model, not only its address text.
 */
public interface OnClickAddress {

    /*
     * send selected destination item to form
     */

    void click(FavLocationsGetListValueOutModel address);
}
