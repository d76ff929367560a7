package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.helper.model.TripDataOutModel;

/**
 * Cancel receives an int, while show and call receive the whole item.
 */
public interface IClickTripList {

    /*
     * click trip list
     * mode : show > show selected item
     * mode : cancel > cancel item
     * mode : call > call passenger
     */

    void clickShowTrip(TripDataOutModel item);

    void clickCancelTrip(int item);

    void clickCallPassenger(TripDataOutModel item);

}
