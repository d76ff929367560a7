/*
 * Two-outcome callback: onSuccess takes a ServersListOutputModelResult, and onFailure takes an
 * error message string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.ServersListOutputModelResult;

public interface ServersListInterface {
    void onSuccess(ServersListOutputModelResult response);
    void onFailure(String errorMessage);
}
