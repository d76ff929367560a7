/*
 * Callback that receives a DriverStatisticsOutputModel, not a Result type, through onSuccess, or
 * an error string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.DriverStatisticsOutputModel;

public interface DriverStatisticsInterface {

    void onSuccess(DriverStatisticsOutputModel response);

    void onFailure(String errorMessage);
}
