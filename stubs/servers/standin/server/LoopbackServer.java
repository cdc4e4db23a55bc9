// Base of the server stand-ins: an HTTP server on loopback only, on a free port, that reads the
// request's form fields or JSON body and answers with JSON.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Binding port 0 on the loopback address lets the system pick a free port, so each instance gets
 * its own port and callers must read url() after construction to reach it.
 */
public abstract class LoopbackServer implements AutoCloseable {
    protected static final Gson GSON = new Gson();

    private final HttpServer server;

    protected LoopbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                handle(exchange, exchange.getRequestURI().getPath(), request(exchange, body));
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    protected abstract void handle(HttpExchange exchange, String path, JsonObject request) throws IOException;

    /** A form body or query becomes string fields; a JSON body stays as it is. */
    private static JsonObject request(HttpExchange exchange, String body) {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.contains("json")) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject fields = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        String form = body.isEmpty() ? (query == null ? "" : query) : body;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    protected static String field(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    protected static void json(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    protected static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
