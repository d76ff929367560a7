package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.model.DestinationItem;

/**
 * Parameter names don't bind implementers, so the uppercase Item can be renamed freely.
 */
public interface OnClickDestinationListener {

    /*
     * click on destination list item
     */

    void click(DestinationItem Item);
}
