/*
 * start binds the loopback address and serves /SignIn from a fixed two-reader map; every valid
 * sign-in gets a fresh random UUID token.
 */
package signinserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the entitlement (sign-in) server, which can't be had here. It listens on this
 * machine only and answers GET /SignIn?userName=...&password=... with
 * {@code <result><token>...</token></result>} when the pair is on its list of readers, else with
 * status 401 and {@code <result><error>INVALID_CREDENTIALS</error></result>}.
 * Run: java -cp target/classes signinserver.SignInServer [port], 8089 by default.
 */
public final class SignInServer {
    private static final Map<String, String> READERS = new HashMap<String, String>();

    static {
        READERS.put("reader@familiejournal.test", "lesen");
        READERS.put("oma@familiejournal.test", "kaffee");
    }

    private SignInServer() {
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/SignIn", SignInServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String password = READERS.get(query.get("userName"));
        boolean valid = password != null && password.equals(query.get("password"));
        String body = valid
            ? "<result><token>" + UUID.randomUUID() + "</token></result>"
            : "<result><error>INVALID_CREDENTIALS</error></result>";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(valid ? 200 : 401, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                // Skips pairs with no "=" or an empty name; a repeated name keeps its last value.
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Sign-in server listening on localhost:" + port);
    }
}
