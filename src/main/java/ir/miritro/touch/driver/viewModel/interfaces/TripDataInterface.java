/*
 * Callback whose onSuccess takes a TripDataOutputModel, with onFailure taking an error string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.TripDataOutputModel;

public interface TripDataInterface {
    void onSuccess(TripDataOutputModel response);

    void onFailure(String errorMessage);
}
