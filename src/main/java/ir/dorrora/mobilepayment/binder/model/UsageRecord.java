/*
 * Holds one usage entry (a code, a count, and start and end values) with setters that each return
 * this, so ListParser.parseUsage can build a record in one chained expression; unset fields keep
 * Java defaults.
 */
package ir.dorrora.mobilepayment.binder.model;

public class UsageRecord {
    private String code;
    private int count;
    private long start;
    private long end;

    public UsageRecord setCount(int count) {
        this.count = count;
        return this;
    }

    public UsageRecord setStart(long start) {
        this.start = start;
        return this;
    }

    public UsageRecord setCode(String code) {
        this.code = code;
        return this;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public UsageRecord setEnd(long end) {
        this.end = end;
        return this;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
