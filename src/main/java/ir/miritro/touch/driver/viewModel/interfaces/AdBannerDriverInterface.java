/*
 * Callback that receives an AdBannerDriverOutputModelResult through onSuccess, or an error message
 * string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.AdBannerDriverOutputModelResult;

public interface AdBannerDriverInterface {
    void onSuccess(AdBannerDriverOutputModelResult response);
    void onFailure(String errorMessage);
}
