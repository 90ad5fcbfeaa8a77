/*
 * Stand-in for the game servers (not part of the app): the BF account and order server
 * (config.properties "url") and the integration server (developer_config.properties "logUrl").
 * A small HTTP server on 127.0.0.1 that keeps what it is told and answers from that, in the
 * JSON shapes the app reads. Run it alone with: java -cp <classpath> standin.StandInServer [port]
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
    /** The port that the shipped config files name. */
    public static final int PORT = 18080;
    /** The address of its own pages. */
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    /** One server call: the form fields in, the body out. */
    public interface Route {
        String answer(Map<String, String> form);
    }

    /** One request as the server received it. */
    public static final class Request {
        public final String path;
        public final Map<String, String> form;

        Request(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }
    }

    private static StandInServer running;

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final List<Area> areas = new ArrayList<Area>();
    private final Map<String, String> nextAnswers = Collections.synchronizedMap(new HashMap<String, String>());
    private HttpServer http;

    /** An area of the server: it registers its routes and can forget what it was told. */
    public interface Area {
        void register(StandInServer server);

        void reset();
    }

    public StandInServer() {
        areas.add(new IntegrationApi());
        areas.add(new BfUserApi());
        areas.add(new BfOrderApi());
        for (Area area : areas) {
            area.register(this);
        }
    }

    /** Starts the server on PORT once per process and returns it, emptied of earlier state. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer server = new StandInServer();
            server.listen(PORT);
            running = server;
        }
        running.reset();
        return running;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        server.listen(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stand-in server on http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * The next request on the path gets this body instead of its route's answer (a broken reply);
     * null makes it fail (HTTP 500).
     */
    public void answerNext(String path, String body) {
        nextAnswers.put(path, body);
    }

    @SuppressWarnings("unchecked")
    public <T extends Area> T area(Class<T> type) {
        for (Area area : areas) {
            if (type.isInstance(area)) {
                return (T) area;
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** The requests received on a path ("api/login", "user/login", ...), oldest first. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<Request>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.equals(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    public void reset() {
        requests.clear();
        nextAnswers.clear();
        for (Area area : areas) {
            area.reset();
        }
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.putAll(parseForm(query));
        }
        requests.add(new Request(path, form));
        Route route = routes.get(path);
        boolean answered = nextAnswers.containsKey(path);
        String next = nextAnswers.remove(path);
        int status = 200;
        String body;
        String type = "application/json; charset=utf-8";
        if (route == null) {
            status = 404;
            body = "not found: " + path;
        } else {
            try {
                if (answered && next == null) {
                    throw new IllegalStateException("a test made " + path + " fail");
                }
                body = answered ? next : route.answer(form);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = String.valueOf(e);
            }
            if (body.startsWith("<")) {
                type = "text/html; charset=utf-8";
            }
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        int n;
        while ((n = in.read(bytes)) != -1) {
            buffer.write(bytes, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    /** {"code":code} with the given data object (may be null). */
    public static String reply(int code, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        if (data != null) {
            body.add("data", data);
        }
        return body.toString();
    }
}
