/*
 * Turns report data into the JSON object sent as a request payload, keyed by short field names.
 * buildPayload and buildExtendedPayload emit the same keys: the first builds a BasicReport from
 * the SDK code and maximum size and puts a fixed "NA" under "ad", while the second builds a Report
 * from the platform and protocol codes plus a test mode and takes "ad" from the report. Both
 * return null when JSON building fails.
 */
package ir.dorrora.mobilepayment.binder.request;

import android.text.TextUtils;

import ir.dorrora.mobilepayment.binder.model.BasicReport;
import ir.dorrora.mobilepayment.binder.model.Report;
import ir.dorrora.mobilepayment.binder.util.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * creates {@link JSONObject} form {@link Report} instance
 */
public class PayloadBuilder {

    /**
     * Platform code 100, passed into Report only by buildExtendedPayload.
     */
    private static int getPlatformCode() { return 100; }

    /**
     * @return the maximum payload size
     */
    private static int getMaxSize() {
        // Maximum size value 200000, passed into BasicReport only by buildPayload.
        return 200000;
    }

    /**
     * @param currentState
     * @return increments the currentState parameter
     */
    public static int increment(int currentState) {
        // Adds one with int arithmetic, so Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        return currentState + 1;
    }

    /**
     * @return constant code for our sdk version
     */
    private static int getSdkCode() {
        // SDK code 200, passed into BasicReport only by buildPayload.
        return 200;
    }

    /**
     * Protocol code 100003, passed into Report only by buildExtendedPayload.
     */
    private static int getProtocolCode() {
        return 100003;
    }

    /**
     * generates a {@link JSONObject} representing a {@link BasicReport} instance
     *
     * @return a {@link JSONObject} representing {@link Report}, or null on error
     */
    public static JSONObject buildPayload(String activity, String packageId, int androidId, String sessionId) {
        // Stays null if any put throws JSONException, which is logged and swallowed, so callers
        // must check for null.
        JSONObject payload = null;
        try {
            // BasicReport forwards these to Report, inserting "NA" as Report's sixth argument.
            final Report report = new BasicReport(activity, packageId, androidId, getSdkCode(), getMaxSize(), sessionId);
            // Nested objects: "ad" holds only "r", here always "NA"; "ap" holds "r" and "v" from
            // the report.
            payload = new JSONObject()
                    .put("ai", report.getAi())
                    .put("mi", report.getMi())
                    .put("vi", report.getVi())
                    .put("ti", report.getTi())
                    .put("ar", report.getAr())
                    .put("di", report.getDi())
                    .put("dd", report.getDd())
                    .put("m", report.getM())
                    .put("ct", report.getCt())
                    .put("pc", report.getPc())
                    .put("fp", report.getFp())
                    .put("pn", report.getPn())
                    .put("cs", report.getCs())
                    .put("ad", new JSONObject().put("r", "NA"))
                    .put("ap", new JSONObject().put("r", report.getApR()).put("v", report.getApV()));
        } catch (JSONException ex) {
            DebugLogger.log(ex.getLocalizedMessage());
        }
        return payload;
    }

    /**
     * generates a {@link JSONObject} representing a {@link Report} built with the
     * platform and protocol codes
     *
     * @return a {@link JSONObject} representing {@link Report}, or null on error
     */
    public static JSONObject buildExtendedPayload(String activity, String packageId, int androidId, String sessionId, String testMode) {
        JSONObject payload = null;
        try {
            // Unlike buildPayload, the test mode string reaches Report directly, and "ad" below
            // takes its value from the report.
            final Report report = new Report(activity, packageId, androidId, getPlatformCode(), getProtocolCode(), sessionId, testMode);
            payload = new JSONObject()
                    .put("ai", report.getAi())
                    .put("mi", report.getMi())
                    .put("vi", report.getVi())
                    .put("ti", report.getTi())
                    .put("ar", report.getAr())
                    .put("di", report.getDi())
                    .put("dd", report.getDd())
                    .put("m", report.getM())
                    .put("ct", report.getCt())
                    .put("pc", report.getPc())
                    .put("fp", report.getFp())
                    .put("pn", report.getPn())
                    .put("cs", report.getCs())
                    .put("ad", new JSONObject().put("r", report.getAdR()))
                    .put("ap", new JSONObject().put("r", report.getApR()).put("v", report.getApV()));
        } catch (JSONException ex) {
            DebugLogger.log(ex.getLocalizedMessage());
        }
        return payload;
    }

    public static boolean isZero(String value) {
        // True only for exactly "0": null and empty fail the isEmpty check before equals runs, and
        // "00" or " 0" give false.
        return !TextUtils.isEmpty(value) && value.equals("0");
    }


}
