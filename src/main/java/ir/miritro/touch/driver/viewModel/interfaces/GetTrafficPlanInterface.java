/*
 * Callback that receives a GetTrafficPlanOutputModelResult through onSuccess, or an error message
 * string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.GetTrafficPlanOutputModelResult;

public interface GetTrafficPlanInterface {
    void onSuccess(GetTrafficPlanOutputModelResult response);

    void onFailure(String errorMessage);

}
