/*
 * Generic callback whose onSuccess takes an OutputModelResult, with onFailure taking a message
 * string.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.OutputModelResult;

public interface ViewModelInterface {
    void onSuccess(OutputModelResult outputModelResult);

    void onFailure(String message);
}
