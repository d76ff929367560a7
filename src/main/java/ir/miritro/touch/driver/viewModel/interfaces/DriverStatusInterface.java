/*
 * Callback that receives a DriverStatusOutputModelResult through onSuccess, or an error message
 * string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.DriverStatusOutputModelResult;

public interface DriverStatusInterface {

    void onSuccess(DriverStatusOutputModelResult response);

    void onFailure(String errorMessage);
}
