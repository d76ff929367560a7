package ir.dorrora.mobilepayment.binder.request;

import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PaymentRequestClient;

/**
 * Simple Json client which sends payloads on a single background thread.
 */
public class AsyncJsonClient {

    private ExecutorService executor;
    private static AsyncJsonClient instance;

    public interface ResponseListener {
        void onSuccess(JSONObject json);

        void onError(String message);
    }

    private AsyncJsonClient() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * {@link AsyncJsonClient} is singleton, so only one instance the instance
     * will be created.
     *
     * @return the singleton ok {@link AsyncJsonClient} class.
     */
    public static AsyncJsonClient getInstance() {
        if (instance == null)
            instance = new AsyncJsonClient();
        return instance;
    }

    private void sendAsync(final JSONObject payload, final ResponseListener listener) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final String responseStr = PaymentRequestClient.postJson(payload);
                if (TextUtils.isEmpty(responseStr))
                    listener.onError("response is null");
                else
                    try {
                        listener.onSuccess(new JSONObject(responseStr));
                    } catch (final JSONException ex) {
                        listener.onError(ex.getLocalizedMessage());
                    }
            }
        };
        executor.execute(runnable);
    }

    /**
     * Send a request on the background thread
     *
     * @param payload  payload containing json which will be sent to server
     * @param listener listener for getting response
     */
    public void send(JSONObject payload, ResponseListener listener) {
        sendAsync(payload, listener);
    }

    /**
     * Send a request on the background thread
     *
     * @param payload  payload containing json which will be sent to server
     * @param listener listener for getting response
     */
    public void enqueue(JSONObject payload, ResponseListener listener) {
        sendAsync(payload, listener);
    }


}
