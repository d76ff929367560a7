/*
 * Two-outcome callback: onSuccess takes a TripHistoryOutputModelResult, and onFailure takes an
 * error message string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.TripHistoryOutputModelResult;

public interface TripHistoryInterface {

    void onSuccess(TripHistoryOutputModelResult response);

    void onFailure(String errorMessage);

}
