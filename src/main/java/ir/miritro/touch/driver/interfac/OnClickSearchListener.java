package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.helper.model.SearchLocalListValueOutputModel;

/**
 * Receives the search result model as returned, not a DestinationItem.
 */
public interface OnClickSearchListener {

    /*
     * click on destination item when user search address
     */

    void click(SearchLocalListValueOutputModel item);
}
