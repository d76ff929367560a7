/*
 * Callback that receives a DriverCreditOutputModelResult through onSuccess, or an error message
 * string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.DriverCreditOutputModelResult;

public interface DriverCreditInterface {

    void onSuccess(DriverCreditOutputModelResult response);

    void onFailure(String errorMessage);
}
