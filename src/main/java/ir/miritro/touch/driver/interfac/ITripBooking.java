package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.helper.model.ReservedTripOutModel;

/**
 * Receives the whole reserved trip model, not its list position.
 */
public interface ITripBooking {

    /*
     * click trip booking item from tab booking
     */

    void click (ReservedTripOutModel item);

}
