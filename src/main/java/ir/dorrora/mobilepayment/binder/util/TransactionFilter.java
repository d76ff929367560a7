/*
 * Picks usage records out of a list. filterByKey keeps the records whose code matches a key, and
 * the two select methods search a one- or two-element list for the record whose count is 59 or 5.
 */
package ir.dorrora.mobilepayment.binder.util;

import java.util.ArrayList;

import ir.dorrora.mobilepayment.binder.model.UsageRecord;

public class TransactionFilter {

    /**
     * Only lists of exactly one or two records are searched; null, empty or longer lists return
     * null. With two records the first is preferred, so counts [59, 59] give index 0 and [5, 59]
     * give index 1.
     */
    public static UsageRecord selectCode59Record(ArrayList<UsageRecord> unsortedUsageRecords) {
        UsageRecord unsortedUsageRecord;
        if (unsortedUsageRecords != null && unsortedUsageRecords.size() == 1) {
            if (unsortedUsageRecords.get(0).getCount() == 59) {
                unsortedUsageRecord = unsortedUsageRecords.get(0);
            } else {
                return null;
            }
        } else if (unsortedUsageRecords != null && unsortedUsageRecords.size() == 2) {
            if (unsortedUsageRecords.get(0).getCount() == 59) {
                unsortedUsageRecord = unsortedUsageRecords.get(0);
            } else if (unsortedUsageRecords.get(1).getCount() == 59) {
                unsortedUsageRecord = unsortedUsageRecords.get(1);
            } else {
                return null;
            }
        } else {
            return null;
        }
        return unsortedUsageRecord;
    }

    /**
     * Uses the same selection as selectCode59Record but with count 5: counts [5, 59] give index 0,
     * and [59, 59] give null.
     */
    public static UsageRecord selectCode5Record(ArrayList<UsageRecord> unsortedUsageRecords) {
        UsageRecord unsortedUsageRecord;
        if (unsortedUsageRecords != null && unsortedUsageRecords.size() == 1) {
            if (unsortedUsageRecords.get(0).getCount() == 5) {
                unsortedUsageRecord = unsortedUsageRecords.get(0);
            } else {
                return null;
            }
        } else if (unsortedUsageRecords != null && unsortedUsageRecords.size() == 2) {
            if (unsortedUsageRecords.get(0).getCount() == 5) {
                unsortedUsageRecord = unsortedUsageRecords.get(0);
            } else if (unsortedUsageRecords.get(1).getCount() == 5) {
                unsortedUsageRecord = unsortedUsageRecords.get(1);
            } else {
                return null;
            }
        } else {
            return null;
        }
        return unsortedUsageRecord;
    }

    /**
     * Returns a new list in the input's order and leaves the input untouched. A null list, or a
     * record whose getCode() is null, throws NullPointerException.
     */
    public static ArrayList<UsageRecord> filterByKey(String key, ArrayList<UsageRecord> usageRecords) {
        ArrayList<UsageRecord> sortedUsageRecords = new ArrayList<>();
        for (UsageRecord usageRecord : usageRecords) {
            if (usageRecord.getCode().equals(key))
                sortedUsageRecords.add(usageRecord);
        }
        return sortedUsageRecords;
    }
}
