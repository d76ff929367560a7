// Stand-in for com.github.samanzamani:PersianDate (not served): one instant with its Persian
// (Jalali, solar hijri) date, converted to and from the Gregorian date in the default time zone.
// Leap years follow the 33-year arithmetic rule, which matches the official calendar for the
// years in use today.
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.Date;

public class PersianDate {

    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    /** 1 Farvardin 1400 is 21 March 2021, counted in days since 1970-01-01. */
    private static final long ANCHOR_YEAR = 1400;
    private static final long ANCHOR_EPOCH_DAY = epochDayOfGregorian(2021, 3, 21);

    private long timeInMillis;
    private int shYear;
    private int shMonth;
    private int shDay;

    public PersianDate() {
        this(new Date());
    }

    public PersianDate(Date date) {
        setTime(date.getTime());
    }

    /** Moves to 00:00:00 on the given Persian date (month 1..12, day 1..31). */
    public PersianDate initJalaliDate(int year, int month, int day) {
        long epochDay = epochDayOfJalali(year, month, day);
        int[] g = gregorianOfEpochDay(epochDay);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(g[0], g[1] - 1, g[2], 0, 0, 0);
        setTime(c.getTimeInMillis());
        return this;
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    /** Day of the Persian week: 0 Saturday, 1 Sunday, ... 6 Friday. */
    public int dayOfWeek() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        return c.get(Calendar.DAY_OF_WEEK) % 7;
    }

    /** Persian name of the month, e.g. "فروردین". */
    public String monthName() {
        return MONTH_NAMES[shMonth - 1];
    }

    public Date toDate() {
        return new Date(timeInMillis);
    }

    private void setTime(long millis) {
        timeInMillis = millis;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        long epochDay = epochDayOfGregorian(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
        int[] j = jalaliOfEpochDay(epochDay);
        shYear = j[0];
        shMonth = j[1];
        shDay = j[2];
    }

    // ---- calendar arithmetic ----

    static boolean isJalaliLeap(long year) {
        return Math.floorMod(25 * year + 11, 33) < 8;
    }

    private static int jalaliYearLength(long year) {
        return isJalaliLeap(year) ? 366 : 365;
    }

    /** Days before the first of the month: six months of 31 days, then months of 30. */
    private static int daysBeforeMonth(int month) {
        return month <= 7 ? 31 * (month - 1) : 186 + 30 * (month - 7);
    }

    static long epochDayOfJalali(long year, int month, int day) {
        long days = ANCHOR_EPOCH_DAY;
        if (year >= ANCHOR_YEAR) {
            for (long y = ANCHOR_YEAR; y < year; y++) {
                days += jalaliYearLength(y);
            }
        } else {
            for (long y = year; y < ANCHOR_YEAR; y++) {
                days -= jalaliYearLength(y);
            }
        }
        return days + daysBeforeMonth(month) + day - 1;
    }

    static int[] jalaliOfEpochDay(long epochDay) {
        long year = ANCHOR_YEAR + (long) Math.floor((epochDay - ANCHOR_EPOCH_DAY) / 365.2422);
        while (epochDayOfJalali(year, 1, 1) > epochDay) {
            year--;
        }
        while (epochDayOfJalali(year + 1, 1, 1) <= epochDay) {
            year++;
        }
        int dayOfYear = (int) (epochDay - epochDayOfJalali(year, 1, 1));
        int month;
        int day;
        if (dayOfYear < 186) {
            month = dayOfYear / 31 + 1;
            day = dayOfYear % 31 + 1;
        } else {
            month = (dayOfYear - 186) / 30 + 7;
            day = (dayOfYear - 186) % 30 + 1;
        }
        return new int[]{(int) year, month, day};
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date (month 1..12). */
    static long epochDayOfGregorian(long year, int month, int day) {
        // Count from 1 March so that the leap day ends the year.
        long y = month <= 2 ? year - 1 : year;
        int m = month <= 2 ? month + 9 : month - 3;
        long era = Math.floorDiv(y, 400);
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * m + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }

    static int[] gregorianOfEpochDay(long epochDay) {
        long z = epochDay + 719468;
        long era = Math.floorDiv(z, 146097);
        long dayOfEra = z - era * 146097;
        long yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365;
        long dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100);
        long mp = (5 * dayOfYear + 2) / 153;
        int day = (int) (dayOfYear - (153 * mp + 2) / 5 + 1);
        int month = (int) (mp < 10 ? mp + 3 : mp - 9);
        long year = yearOfEra + era * 400 + (month <= 2 ? 1 : 0);
        return new int[]{(int) year, month, day};
    }
}
