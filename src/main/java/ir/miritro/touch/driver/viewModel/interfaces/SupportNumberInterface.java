/*
 * Callback that receives a SupportNumberCallOutputModelResult through onSuccess, or an error
 * message string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.SupportNumberCallOutputModelResult;

public interface SupportNumberInterface {

    void onSuccess(SupportNumberCallOutputModelResult response);

    void onFailure(String errorMessage);
}
