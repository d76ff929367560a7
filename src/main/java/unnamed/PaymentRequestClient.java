/*
 * Sends a JSON request by HTTPS POST and returns the decrypted reply, or null. The request is
 * signed with a key from SecurityManager, and that same key decrypts the response body. The base
 * URL and signing use SepPaymentService's shared context.
 */
package unnamed;

import ir.dorrora.mobilepayment.binder.SepPaymentService;
import ir.dorrora.mobilepayment.binder.device.SecurityManager;
import ir.dorrora.mobilepayment.binder.util.DebugLogger;
import ir.dorrora.mobilepayment.binder.util.RandomUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class PaymentRequestClient {
    public static String postJson(JSONObject request) {
        HttpsURLConnection urlConnection = null;
        String result;
        try {

            String keep = "/request";

            String s = RandomUtil.getBaseUrl(SepPaymentService.getContext());
            // The parts are joined with no separator added, so any slash must already be at the
            // end of the base URL.
            String url = s + "5" + keep;

            byte[] rawKey = SecurityManager.getInstance().getKey();

            String jData = SecurityManager.getInstance().signRequest(SepPaymentService.getContext(), request.toString(), rawKey);

            // The body sent is the signed string inside single quotes.
            String sign = "'" + jData + "'";

            DebugLogger.log(request.toString());
            DebugLogger.log(sign);

            URL url1 = new URL(url);

            urlConnection = (HttpsURLConnection) url1.openConnection();
            urlConnection.setDoOutput(true);
            // Redirects are not followed, so a 3xx reply takes the non-200 branch and yields null.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setDefaultUseCaches(false);
            urlConnection.setAllowUserInteraction(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(60000);
            urlConnection.setReadTimeout(60000);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.connect();

            // No charset is given, so the platform default encodes the body.
            OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
            out.write(sign);
            out.close();

            int HttpResult = urlConnection.getResponseCode();

            StringBuilder buffer = new StringBuilder();

            String inputLine;

            // RandomUtil sees every status code before the 200 check.
            RandomUtil.onResponseCode(HttpResult);

            if (HttpResult == HttpsURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        urlConnection.getInputStream(), "utf-8"));

                // readLine drops line endings, so each line gets "\n" again; a one-line reply
                // "abc" becomes "abc\n" before decryption.
                while ((inputLine = in.readLine()) != null) {
                    buffer.append(inputLine);
                    buffer.append("\n");
                }
                in.close();

                String resultJson = buffer.toString();

                // Sixteen bytes are passed with rawKey, the same key used to sign the request.
                byte[] iv = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
                result = SecurityManager.getInstance().getCipher().decrypt(rawKey, resultJson, iv);

                DebugLogger.log(result);
                return result;

            } else {
                return null;
            }
        } catch (Exception ex) {
            return null;
        } finally {
            // Runs on every exit once a connection exists, including the early null returns.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
