/*
 * Keeps one Socket.IO client for the app, built over an OkHttp client whose TLS uses the
 * platform's default trust managers, and turns its events into broadcasts, in-app messages and
 * notifications. getInstance creates the singleton, and connect registers the listeners and opens
 * the connection. The disconnect listener may remove those listeners again, so connect has to be
 * called again after a client or server disconnect. Connection state is mirrored in the TinyDb
 * flag "statusSocket" and in the socketConnected field. Chat messages, trip notifications and
 * banners arriving on the socket are each routed by their own listener.
 */
package ir.miritro.touch.driver.services.puchServices.socket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.activities.ChatActivity;
import ir.miritro.touch.driver.activities.MainActivity;
import ir.miritro.touch.driver.activities.TripFollowActivity;
import ir.miritro.touch.driver.model.ChatMessage;
import ir.miritro.touch.driver.model.NotificationModel;
import ir.miritro.touch.driver.services.puchServices.NotiHandler;
import ir.miritro.touch.driver.utiles.NotificationGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.model.Constant;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class SocketIO {
    /**
     * Singleton that is assigned only in getInstance and never reset in this class.
     */
    public static SocketIO instance = null;
    /**
     * Stays null when building the client throws. connect, disConnect and isConnected check for
     * null, and getSocket may return null.
     */
    private Socket socket;
    private static String TAG = SocketIO.class.getSimpleName();
    private NotificationGen notificationGen;
    private Context context;
    private TinyDb tinyDb;
    /**
     * Copy of the stored "statusSocket" flag, reread from TinyDb after every write. In this class
     * it is only used for logging.
     */
    private Boolean socketConnected = false;
    private NotiHandler notiHandler;


    private SocketIO(Context context, String serverUrl) {
        this.context = context;
        Log.d(TAG, " new Socket");
        try {

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Use the platform's default trust store for certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            sslContext.init(null, trustManagers, null);


            // OkHttp needs the trust manager together with the socket factory. The first default
            // trust manager is cast to X509TrustManager, and the cast throws if it is of another
            // type.
            OkHttpClient okHttpClient = new OkHttpClient
                    .Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]).build();

            // The same client is installed as the library-wide default and in this socket's
            // options, so both the polling and the WebSocket transports go through it.
            IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
            IO.setDefaultOkHttpCallFactory(okHttpClient);
            IO.Options options = new IO.Options();
            options.callFactory = okHttpClient;
            options.webSocketFactory = okHttpClient;
            // Automatic reconnection stops after 50 failed attempts.
            options.reconnection = true;
            options.reconnectionAttempts = 50;
            socket = IO.socket(serverUrl, options);
        } catch (URISyntaxException e) {
            Log.e(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.toString());
        } catch (KeyManagementException e) {
            Log.e(TAG, e.toString());
        } catch (KeyStoreException e) {
            Log.e(TAG, e.toString());
        }
        // Runs even when the socket could not be built, so the stored flag is read in every case.
        tinyDb = AppController.getTinyDB();
        notificationGen = new NotificationGen(context);
        socketConnected = tinyDb.getValueBoolean("statusSocket");
        Log.d(TAG, " tiny: " + socketConnected);
    }

    /**
     * Util.findSocket is called on every call, but its address is used only when the first
     * instance is created. The context passed on later calls is likewise ignored.
     */
    public static SocketIO getInstance(Context context) {
        String link = Util.findSocket();
        if (instance == null)
            instance = new SocketIO(context, link);
        return instance;
    }

    /**
     * Listeners are registered here when missing, because the disconnect handler removes all of
     * them after a client or server disconnect.
     */
    public void connect() {
        if (socket != null) {

            // All nine registrations are added and removed together, so the presence of
            // onDisconnectListener stands for the whole set. This check keeps repeated connect()
            // calls from adding duplicate listeners.
            if (!socket.listeners("disconnect").contains(onDisconnectListener)) {
                socket.on("connect", onConnectListener);
                socket.on("reconnect", onReconnectListener);
                socket.on("reconnect_attempt", onReconnectAttemptListener);
                socket.on("disconnect", onDisconnectListener);
                socket.on("connect_error", onConnectErrorListener);
                socket.on("connect_timeout", onConnectErrorListener);
                socket.on(SConstant.KEY_NOTIFICATION, onNotificationListener);
                socket.on(SConstant.KEY_NEW_MESSAGE, onNewMessageListener);
                socket.on(SConstant.KEY_SHOW_BANNER, onBannerListener);
            }
            socket.connect();
        }
    }

    public void disConnect() {
        if (socket != null) {
            Log.e(TAG, " disConnect");
            socket.disconnect();
        }
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * True only when the socket exists and reports that it is connected.
     */
    public boolean isConnected() {
        if (socket != null) {
            if (socket.connected())
                return true;
            else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Emits the token only while connected and otherwise drops it. The connect listener calls this
     * again on every connect.
     */
    private void sendToken(String token) {

        if (socket == null) {
            return;
        }

        if (socket.connected()) {
            Log.d(TAG, " token sent");
            socket.emit(SConstant.KEY_TOKEN, token);
        }

        new Handler(Looper.getMainLooper()).post(() -> {
        });
    }

    private Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            Log.d(TAG, "connected To socket:");
            new Handler(Looper.getMainLooper()).post(() -> {
            });
            // The token stored under "token" in TinyDb is sent on every connect, before the
            // connected state is saved and broadcast.
            sendToken(tinyDb.getValueString("token"));
            tinyDb.saveValueBoolean("statusSocket", true);
            socketConnected = tinyDb.getValueBoolean("statusSocket");
            Log.d(TAG, " connect_tiny " + String.valueOf(socketConnected));
            // The broadcast actions in this class are "connect", "disconnect", "reconnect",
            // "reconnectAttempt" and "error", none with extras.
            broadcastAction("connect");
        }
    };

    private Emitter.Listener onDisconnectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            Log.d(TAG, "disConnected from socket: ");
            tinyDb.saveValueBoolean("statusSocket", false);
            socketConnected = tinyDb.getValueBoolean("statusSocket");
            Log.d(TAG, " disconnect_tiny " + String.valueOf(socketConnected));
            broadcastAction("disconnect");
            new Handler(Looper.getMainLooper()).post(() -> {
            });

            // After a client or server disconnect, which is not reconnected automatically, every
            // listener, this one included, is removed. Events are then not delivered until
            // connect() registers them again.
            Object reason = args.length > 0 ? args[0] : null;
            if ("io client disconnect".equals(reason) || "io server disconnect".equals(reason)) {
                socket.off("connect", onConnectListener);
                socket.off("reconnect", onReconnectListener);
                socket.off("reconnect_attempt", onReconnectAttemptListener);
                socket.off("disconnect", onDisconnectListener);
                socket.off("connect_error", onConnectErrorListener);
                socket.off("connect_timeout", onConnectErrorListener);
                socket.off(SConstant.KEY_NOTIFICATION, onNotificationListener);
                socket.off(SConstant.KEY_NEW_MESSAGE, onNewMessageListener);
                socket.off(SConstant.KEY_SHOW_BANNER, onBannerListener);
            }
        }
    };

    private Emitter.Listener onReconnectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            // Only logs the last stored state and broadcasts. The flag itself is updated by the
            // connect and disconnect listeners.
            Log.e(TAG, " reconnect_tiny " + String.valueOf(socketConnected));
            broadcastAction("reconnect");
        }
    };
    private Emitter.Listener onReconnectAttemptListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            Log.e(TAG, " reconnect_a_tiny " + String.valueOf(socketConnected));
            broadcastAction("reconnectAttempt");
        }
    };

    /**
     * Shared by connect_error and connect_timeout, so receivers cannot tell the two apart from the
     * "error" broadcast.
     */
    private Emitter.Listener onConnectErrorListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e(TAG, "error connecting from socket ");
            broadcastAction("error");
        }
    };

    private Emitter.Listener onBannerListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            try {
                Log.d(TAG, "banner: " + args[0]);
                try {
                    Intent intent = new Intent();
                    intent.setAction("messageBanner");
                    // The raw payload is passed as a string under "newBanner", and parsing is left
                    // to the receiver. Unlike the newMessage intent, this one sets no package.
                    intent.putExtra("newBanner", args[0].toString());
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    };

    private Emitter.Listener onNewMessageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {


            try {

                Log.d(TAG, "new message: " + args[0]);

                // The payload is parsed as a JSON object first, so a payload that is not an object
                // throws and is only logged. Gson then maps it to ChatMessage.
                JSONObject obj = new JSONObject(args[0].toString());
                ChatMessage model = new Gson().fromJson(obj.toString(), ChatMessage.class);
                new Handler(Looper.getMainLooper()).post(() -> {
                });
                AppController appContext = ((AppController) context.getApplicationContext());
                Activity currentActivity = appContext.getCurrentActivity();

                if (currentActivity != null) {

                    // When one of these three screens is current, the message goes to it as a
                    // "newMessage" broadcast restricted to this app's package, with the
                    // ChatMessage as a Serializable extra. Otherwise, including when no activity
                    // is tracked, a notification is shown with ChatActivity.class.
                    if ((currentActivity instanceof ChatActivity) || (currentActivity instanceof TripFollowActivity) || (currentActivity instanceof MainActivity)) {

                        Intent intent = new Intent();
                        intent.setAction("newMessage");
                        intent.setPackage(context.getPackageName());
                        Bundle extras = new Bundle();
                        extras.putSerializable("newMessage", model);
                        intent.putExtras(extras);
                        context.sendBroadcast(intent);

                    } else {

                        notificationGen.showNotification(1001,
                                1,
                                context.getString(R.string.str_new_message),
                                model.getMsg(),
                                0,
                                Constant.TYPE_SOUND_CHAT,
                                ChatActivity.class);
                    }
                } else {

                    notificationGen.showNotification(1001,
                            1,
                            context.getString(R.string.str_new_message),
                            model.getMsg(),
                            0,
                            Constant.TYPE_SOUND_CHAT,
                            ChatActivity.class);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    };

    private Emitter.Listener onNotificationListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.d("noti_socket ", String.valueOf(args[0]));

            // A null payload is ignored, and a payload that fails JSON parsing is logged and
            // dropped.
            if (args[0] != null) {

                try {
                    JSONObject obj = new JSONObject(args[0].toString());
                    NotificationModel model = new Gson().fromJson(obj.toString(), NotificationModel.class);

                    if (model != null) {

                        if (notiHandler == null)
                            notiHandler = new NotiHandler();
                        // Socket notifications pass "s" where the FCM service passes "f".
                        notiHandler.showNoti(model, "s");
                    }

                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
    };

    /**
     * Sends an intent with only an action set, with no package and no extras, through the context
     * held by the singleton.
     */
    private void broadcastAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
}
