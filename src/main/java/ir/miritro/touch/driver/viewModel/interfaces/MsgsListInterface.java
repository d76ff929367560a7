/*
 * Two-outcome callback: onSuccess takes a MsgsListOutputModelResult, and onFailure takes an error
 * message string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.MsgsListOutputModelResult;

public interface MsgsListInterface {
    void onSuccess(MsgsListOutputModelResult response);

    void onFailure(String errorMessage);
}
