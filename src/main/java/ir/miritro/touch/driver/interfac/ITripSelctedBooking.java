package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.helper.model.ReservedTripOutModel;

/**
 * Same item type as ITripBooking; check is the new state after the click.
 */
public interface ITripSelctedBooking {

    /*
     * select trip booking item from tab booking
     * mode > check - check item
     * mode > !check - uncheck item
     */

    void click (boolean check,  ReservedTripOutModel item);

}
