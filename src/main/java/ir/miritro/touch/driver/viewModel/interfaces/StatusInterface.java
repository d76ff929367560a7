/*
 * Callback whose onSuccess takes a StatusModel from the driver.model package.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.model.StatusModel;

public interface StatusInterface {
    void onSuccess(StatusModel response);

    void onFailure(String message);
}
