package standin;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The socket.io side of the stand-in: the app emits "token" with its session token on connect,
 * which ties the connection to a driver; pushes then go to that driver's connection.
 */
public class Push {

    private final SocketIOServer server;
    private final Map<String, SocketIOClient> clients = new ConcurrentHashMap<>();

    Push(SocketIOServer server, State state) {
        this.server = server;
        server.addEventListener("token", String.class, (client, token, ack) -> {
            State.Driver driver = state.sessions.get(token);
            StandInServer.log("socket token " + (driver == null ? "unknown" : driver.phone));
            if (driver != null)
                clients.put(driver.phone, client);
        });
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }

    public SocketIOServer server() {
        return server;
    }

    /** Whether the driver's app is connected. */
    public boolean connected(String phone) {
        SocketIOClient client = clients.get(phone);
        return client != null && client.isChannelOpen();
    }

    /** Sends the event to the driver's app; false when it is not connected. */
    public boolean send(String phone, String event, Object... data) {
        SocketIOClient client = clients.get(phone);
        if (client == null || !client.isChannelOpen())
            return false;
        client.sendEvent(event, data);
        return true;
    }
}
