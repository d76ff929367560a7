/*
 * Two-outcome callback: onSuccess takes a SuggestedRouteResultModel, and onFailure takes a message
 * string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.SuggestedRouteResultModel;

public interface SuggestedRouteInterface {
    void onSuccess(SuggestedRouteResultModel response);

    void onFailure(String message);
}
