/*
 * Same shape as TripDataInterface: onSuccess takes a TripDataOutputModel, and onFailure takes an
 * error string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.TripDataOutputModel;

public interface TripDataListInterface {
    void onSuccess(TripDataOutputModel response);

    void onFailure(String errorMessage);
}
