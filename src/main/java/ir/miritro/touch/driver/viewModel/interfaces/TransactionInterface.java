/*
 * Two-outcome callback: onSuccess takes a TransactionOutputModelResult, and onFailure takes an
 * error message string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.TransactionOutputModelResult;

public interface TransactionInterface {
    void onSuccess(TransactionOutputModelResult response);

    void onFailure(String errorMessage);
}
