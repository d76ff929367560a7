/*
 * Callback that receives a DriversStatusOutputModelResult through onSuccess, or an error message
 * string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.DriversStatusOutputModelResult;

public interface DriversStatusInterface {
    void onSuccess(DriversStatusOutputModelResult response);

    void onFailure(String errorMessage);
}
