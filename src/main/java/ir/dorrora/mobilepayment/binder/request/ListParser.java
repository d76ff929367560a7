/*
 * Turns delimited strings into lists: parseKeys splits on ';' and hands each piece to
 * KeyToken.parse, while parseUsage splits on '|' into entries of four ';'-separated fields read
 * into UsageRecord values. Null or empty input gives an empty list in both.
 */
package ir.dorrora.mobilepayment.binder.request;

import android.text.TextUtils;

import ir.dorrora.mobilepayment.binder.model.KeyToken;
import ir.dorrora.mobilepayment.binder.model.UsageRecord;
import ir.dorrora.mobilepayment.binder.util.DebugLogger;

import java.util.ArrayList;

public class ListParser {
    /**
     * Parse a ';'-separated key string to the list of {@link KeyToken}
     * @param keysStr input string containing keys
     * @return list of {@link KeyToken}
     */
    public static ArrayList<KeyToken> parseKeys(final String keysStr) {
        if (TextUtils.isEmpty(keysStr)) //nothing to do
            return new ArrayList<>();
        ArrayList<KeyToken> instances = new ArrayList<>();
        // split drops trailing empty pieces but keeps inner ones, so "a.d.1;;b.r.2;" yields three
        // pieces, and the empty middle one is skipped below.
        String[] km = keysStr.split(";");
        // km is empty for input made only of ';', such as ";;", which returns an empty list.
        if (keysStr.length() > 0 && km.length > 0) {
            for (final String keys : km) {
                if (keys.length() > 0)
                    instances.add(KeyToken.parse(keys));
            }
            return instances;
        } else
            return new ArrayList<>();
    }

    public static ArrayList<UsageRecord> parseUsage(final String usageStr) {
        if (TextUtils.isEmpty(usageStr)) //nothing to do
            return new ArrayList<>();

        ArrayList<UsageRecord> list = new ArrayList<>();
        try {
            String[] km = usageStr.split("\\|");
            if (km.length != 0) {
                for (String keys : km) {
                    String[] kp = keys.split(";");
                    if (kp.length != 0) {
                        // Each entry must be code;count;start;end, e.g. "A;3;100;200" gives code
                        // A, count 3, start 100, end 200; fewer fields or a non-number throws and
                        // is caught below.
                        list.add(new UsageRecord()
                                .setCode(kp[0])
                                .setCount(Integer.parseInt(kp[1]))
                                .setStart(Long.parseLong(kp[2]))
                                .setEnd(Long.parseLong(kp[3])));
                    }
                }
            } else
                return new ArrayList<>();
        } catch (Exception e) {
            // One bad entry discards every record parsed so far, not just itself.
            DebugLogger.log(e.getLocalizedMessage());
            return new ArrayList<>();
        }
        return list;
    }
}
