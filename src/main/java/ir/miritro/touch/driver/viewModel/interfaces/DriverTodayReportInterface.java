/*
 * Callback that receives a DriverTodayReportOutputModelResult through onSuccess, or an error
 * message string through onFailure.
 */
package ir.miritro.touch.driver.viewModel.interfaces;

import ir.miritro.touch.driver.helper.model.DriverTodayReportOutputModelResult;

public interface DriverTodayReportInterface {
    void onSuccess(DriverTodayReportOutputModelResult response);

    void onFailure(String errorMessage);
}
