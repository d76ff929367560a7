package ir.dorrora.mobilepayment.binder.util;

/**
 * Calls accept any message, including null, and nothing is printed or stored.
 */
public class DebugLogger {

    // Logging is disabled.
    public static void log(String message) {
    }

}
