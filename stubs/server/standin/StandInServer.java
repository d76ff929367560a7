package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's ride-hailing backend, which cannot be had: an HTTP server on loopback
 * (REST, on the port of the native library's base URLs), a socket.io server on the next port and
 * the payment {@link Gateway} (HTTPS) on the one after.
 * It keeps its state in memory and answers each endpoint from the request and that state, in the
 * app's reply envelope {Unauthorized, result, message:"$$...", value}.
 *
 * Its own calls, for what the real dispatch side would do, are GET /standin/NAME?key=value...
 * (see README). Run alone: StandInServer.main, with the port as argument (default 8765).
 */
public class StandInServer {

    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    public interface DriverEndpoint {
        Object answer(Call call, State.Driver driver) throws Exception;
    }

    public interface Command {
        Object run(Map<String, String> query) throws Exception;
    }

    public final State state = new State();
    public final Push push;
    public final Gateway gateway;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final HttpServer http;
    private final String host;
    private final int port;
    private static final Gson gson = new Gson();

    private StandInServer(String host, int port) throws IOException {
        this.host = host;
        this.port = port;
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port + 1);
        // The app's socket leaves connections in TIME_WAIT; the next test class binds anew.
        config.getSocketConfig().setReuseAddress(true);
        // Under "Dalvik" (tests) netty takes Java 6 and zlib from JZlib, which is not here.
        config.setHttpCompression(false);
        config.setWebsocketCompression(false);
        push = new Push(new SocketIOServer(config), state);
        gateway = new Gateway(host, port + 2);
        Start.register(this);
        SignIn.register(this);
        Background.register(this);
        Main.register(this);
        Bookings.register(this);
        Reports.register(this);
        Trips.register(this);
        Settings.register(this);
    }

    public static StandInServer start(String host, int port) throws IOException {
        StandInServer server = new StandInServer(host, port);
        server.http.start();
        server.push.start();
        server.gateway.start();
        log("listening on http://" + host + ":" + port + "/ and socket.io on port " + (port + 1)
                + ", the payment gateway on https://" + host + ":" + (port + 2) + "/");
        return server;
    }

    public void stop() {
        http.stop(0);
        push.stop();
        gateway.stop();
    }

    public String restAddress() {
        return "http://" + host + ":" + port + "/";
    }

    public String socketAddress() {
        return "http://" + host + ":" + (port + 1) + "/";
    }

    /** An endpoint of the app, at api/NAME (the paths of the native library). */
    public void on(String name, Endpoint endpoint) {
        endpoints.put("/api/" + name, endpoint);
    }

    /** An endpoint of a signed-in driver: a request without a session is told to log out. */
    public void onDriver(String name, DriverEndpoint endpoint) {
        on(name, call -> {
            State.Driver driver = call.driver();
            return driver == null ? Call.unauthorized() : endpoint.answer(call, driver);
        });
    }

    /** An endpoint of the app at another path, e.g. suggest/api/NAME (the second base URL). */
    public void onPath(String path, Endpoint endpoint) {
        endpoints.put("/" + path, endpoint);
    }

    /** A call of the stand-in's own, at standin/NAME. */
    public void command(String name, Command command) {
        commands.put("/standin/" + name, command);
    }

    /** A page of the stand-in's own under this path (e.g. the payment page). */
    public void page(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String reply;
        try {
            Endpoint endpoint = endpoints.get(path);
            Command command = commands.get(path);
            if (endpoint != null) {
                String body = read(exchange.getRequestBody());
                log("<- " + path + " " + body);
                JsonObject json = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                reply = gson.toJson(endpoint.answer(new Call(json, state)));
            } else if (command != null) {
                reply = gson.toJson(command.run(query(exchange.getRequestURI().getRawQuery())));
            } else {
                status = 404;
                reply = "{}";
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = "{}";
        }
        log("-> " + path + " " + status + " " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        return query;
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    public static void main(String[] args) throws IOException {
        String host = System.getProperty("standin.host", "127.0.0.1");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8765);
        start(host, port);
    }
}
