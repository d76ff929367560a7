/*
 * Describes one week as a start and end date, with display strings for its month and day range and
 * a selected flag, all set and read through plain accessors.
 */
package ir.miritro.touch.driver.model;

import java.util.Date;

public class Week {
    /**
     * Both dates are null until set, and nothing checks that start comes before end. The Date
     * objects passed in are stored and returned as the same instances, so changing one later
     * changes the week.
     */
    private Date startDate, endDate;
    private String monthName;
    private String rangeDayofweek;
    /**
     * False until setSelect(true) is called.
     */
    private boolean select;

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setRangeDayofweek(String rangeDayofweek) {
        this.rangeDayofweek = rangeDayofweek;
    }

    public String getRangeDayofweek() {
        return rangeDayofweek;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }
}
