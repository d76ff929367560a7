package ir.miritro.touch.driver.helper.model;

/**
 * The range of a week report, in Unix seconds.
 */
public class DriverWeekReportInModel {
    private long from;
    private long to;

    public void setFrom(long from) {
        this.from = from;
    }

    public void setTo(long to) {
        this.to = to;
    }
}
