/*
 * Callback that receives a DrvExpCommitOutputModelResult through onSuccess, or an error message
 * string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.DrvExpCommitOutputModelResult;

public interface DrvExpCommitInterface {
    void onSuccess(DrvExpCommitOutputModelResult response);

    void onFailure(String errorMessage);

}
