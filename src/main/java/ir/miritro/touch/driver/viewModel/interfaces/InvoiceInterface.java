/*
 * Two-outcome callback: onSuccess takes an InvoiceOutputModelResult, and onFailure takes a message
 * string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.InvoiceOutputModelResult;

public interface InvoiceInterface {
    void onSuccess(InvoiceOutputModelResult response);

    void onFailure(String message);

}
