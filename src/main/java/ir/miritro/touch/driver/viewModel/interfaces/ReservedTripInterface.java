/*
 * Two-outcome callback: onSuccess takes a ReservedTripOutputModelResult, and onFailure takes an
 * error message string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.ReservedTripOutputModelResult;

public interface ReservedTripInterface {
    void onSuccess(ReservedTripOutputModelResult response);

    void onFailure(String errorMessage);
}
