package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.model.Week;

/**
 * Receives the local Week model, unlike OnClickTripWeekListener's report list.
 */
public interface OnClickWeekListener {

    /*
    click on select week item as <Week>
     */

    void click(Week week);

}
