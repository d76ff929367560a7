// Stand-in for com.github.samanzamani:PersianDate (not served): formats the Persian date of a
// PersianDate with a small pattern, using Latin digits.
// Pattern letters: yyyy year, yy last two digits of the year, m / mm month, d / dd day of the
// month (the doubled form pads to two digits). Any other character is copied as is.
package saman.zamani.persiandate;

public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int run = 1;
            while (i + run < pattern.length() && pattern.charAt(i + run) == c) {
                run++;
            }
            if (c == 'y') {
                String year = String.valueOf(date.getShYear());
                out.append(run == 2 && year.length() > 2 ? year.substring(year.length() - 2) : year);
            } else if (c == 'm') {
                out.append(number(date.getShMonth(), run));
            } else if (c == 'd') {
                out.append(number(date.getShDay(), run));
            } else {
                for (int k = 0; k < run; k++) {
                    out.append(c);
                }
            }
            i += run;
        }
        return out.toString();
    }

    private static String number(int value, int run) {
        return run >= 2 && value < 10 ? "0" + value : String.valueOf(value);
    }
}
