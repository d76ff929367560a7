/*
 * Two-outcome callback: onSuccess takes a GetTripNotiOutputModelResult, and onFailure takes an
 * error message string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.GetTripNotiOutputModelResult;

public interface GetTripNotiInterface {
    void onSuccess(GetTripNotiOutputModelResult response);

    void onFailure(String errorMessage);
}
