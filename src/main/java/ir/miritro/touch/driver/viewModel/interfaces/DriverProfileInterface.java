/*
 * Callback that receives a DriverProfileOutputModelResult through onSuccess, or an error message
 * string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.DriverProfileOutputModelResult;

public interface DriverProfileInterface {
    void onSuccess(DriverProfileOutputModelResult response);

    void onFailure(String errorMessage);
}
