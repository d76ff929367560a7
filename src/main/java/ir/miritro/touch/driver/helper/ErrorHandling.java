/*
 * Turns a failure message into one of two localized strings.
 */
package ir.miritro.touch.driver.helper;

import android.content.Context;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.utiles.Util;

public class ErrorHandling {
    public String failureMessage(Context mContext,String message) {
        String result= Util.getValueNotNull(message);
        // This is a case-sensitive substring test. For example, "connect timed out" yields the
        // connection-failure text, while any other result, empty included, yields the
        // internal-server-error text.
        if (result.contains("No address") || result.contains("timeout") || result.contains("timed out"))
            return mContext.getString(R.string.str_message_failed_connect_server);
        else
            return mContext.getString(R.string.str_message_internal_server_Err);
    }
}
