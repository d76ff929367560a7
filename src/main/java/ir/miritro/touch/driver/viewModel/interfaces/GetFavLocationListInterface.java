/*
 * Callback that receives a FavLocationsGetListResultModel through onSuccess, or a plain message
 * string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.FavLocationsGetListResultModel;

public interface GetFavLocationListInterface {

    void onSuccess(FavLocationsGetListResultModel response);

    void onFailure(String message);
}
