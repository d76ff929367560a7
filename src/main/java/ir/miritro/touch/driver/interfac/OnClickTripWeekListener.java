package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.helper.model.DriverWeekReportOutModelList;

/**
 * Receives a DriverWeekReportOutModelList, not the Week model OnClickWeekListener uses.
 */
public interface OnClickTripWeekListener {

    /*
     * click on week report item
     */

    void click (DriverWeekReportOutModelList week);

}
