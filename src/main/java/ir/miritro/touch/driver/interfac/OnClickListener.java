package ir.miritro.touch.driver.interfac;

import ir.miritro.touch.driver.model.Evaluation;

/**
 * Shares its simple name with Android's View.OnClickListener, so import this one explicitly.
 */
public interface OnClickListener {

    /*
     * click evaluation reason item
     */

    void click(Evaluation item);
}
