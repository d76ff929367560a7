package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.helper.model.FavLocationsGetListValueOutModel;

public interface OnClickMyFavLocListener {

    /*
     * mode : default > click favorite location item
     * mode : delete > delete favorite item at position
     */

    void clickDelete(FavLocationsGetListValueOutModel model, int position);

    /**
     * A plain click gets no position; only clickDelete receives the position.
     */
    void click(FavLocationsGetListValueOutModel model);

}
