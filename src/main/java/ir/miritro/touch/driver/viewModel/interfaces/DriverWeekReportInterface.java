/*
 * Callback that receives a DriverWeekReportOutputModelResult through onSuccess, or an error
 * message string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.DriverWeekReportOutputModelResult;

public interface DriverWeekReportInterface {
    void onSuccess(DriverWeekReportOutputModelResult response);

    void onFailure(String errorMessage);

}
