package ir.miritro.touch.driver.helper.model;

/**
 * The range of a day report: from and to, or the day of unixDate (Unix seconds).
 */
public class DriverTodayReportInModel {
    private long from;
    private long to;
    private long unixDate;

    public void setFrom(long from) {
        this.from = from;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public void setUnixDate(long unixDate) {
        this.unixDate = unixDate;
    }
}
