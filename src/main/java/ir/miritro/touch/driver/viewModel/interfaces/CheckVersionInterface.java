/*
 * Two-outcome callback: onSuccess takes a CheckVersionOutputModelResult, and onFailure takes an
 * error message string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.CheckVersionOutputModelResult;

public interface CheckVersionInterface {
    void onSuccess(CheckVersionOutputModelResult response);
    void onFailure(String errorMessage);

}
