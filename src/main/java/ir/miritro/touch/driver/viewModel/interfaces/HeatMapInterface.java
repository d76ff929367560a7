/*
 * Two-outcome callback: onSuccess takes a HeatMapOutputModelResult, and onFailure takes an error
 * message string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.HeatMapOutputModelResult;

public interface HeatMapInterface {
    void onSuccess(HeatMapOutputModelResult response);

    void onFailure(String errorMessage);
}
