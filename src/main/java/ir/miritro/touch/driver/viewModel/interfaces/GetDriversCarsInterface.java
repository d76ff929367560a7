/*
 * Callback that receives a GetDriversCarsOutputModelResult through onSuccess, or an error message
 * string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.GetDriversCarsOutputModelResult;

public interface GetDriversCarsInterface {
    void onSuccess(GetDriversCarsOutputModelResult response);

    void onFailure(String errorMessage);
}
