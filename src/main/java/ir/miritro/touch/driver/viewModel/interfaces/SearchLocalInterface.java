/*
 * Two-outcome callback: onSuccess takes a SearchLocalModelResult, and onFailure takes an error
 * message string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.SearchLocalModelResult;

public interface SearchLocalInterface {
    void onSuccess(SearchLocalModelResult response);

    void onFailure(String errorMessage);
}
