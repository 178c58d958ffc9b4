package webapistub;

/*
 * Stand-in for the app's web API, which can't be had here: a small HTTP server on loopback that
 * the app's base_api_url points at. Its state lives in memory (ApiState), seeded from
 * stubs/webapistub/seed.json, which stands for the server's database; every answer is computed
 * from that state and the request. Each area of the app adds the endpoints its jobs call.
 */

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    /** The port of base_api_url in src/main/res/values/strings.xml. */
    public static final int PORT = 18089;

    public static final ObjectMapper JSON = new ObjectMapper();

    private static ApiServer instance;

    public final ApiState state;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** Calls to the stand-in servers being answered now, and all calls so far (the runner waits on them). */
    public static final AtomicInteger inFlight = new AtomicInteger();
    public static final AtomicLong calls = new AtomicLong();

    /** A request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;
        public String[] params = new String[0];

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The request body as a JSON object (empty when there is none). */
        @SuppressWarnings("unchecked")
        public Map<String, Object> json() throws IOException {
            if (body.length == 0) {
                return new LinkedHashMap<>();
            }
            return JSON.readValue(body, Map.class);
        }

        public String bearerToken() {
            String auth = header("Authorization");
            if (auth == null) {
                return null;
            }
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        }
    }

    /** An answer: status and body (a JSON-serialisable object, a String, or bytes). */
    public static final class Response {
        public final int status;
        public final Object body;
        public final String contentType;

        public Response(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Response json(int status, Object body) {
            return new Response(status, body, "application/json");
        }

        public static Response ok(Object body) {
            return json(200, body);
        }

        public static Response error(int status, String message) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", status);
            body.put("message", message);
            return json(status, body);
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private ApiServer(int port, ApiState state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", counted(this::dispatch));
        Endpoints.register(this);
    }

    /** Starts the server once per process on PORT, seeded from the seed file; later calls return it. */
    public static synchronized ApiServer start() throws IOException {
        if (instance == null) {
            instance = new ApiServer(PORT, ApiState.seeded());
            instance.server.start();
        }
        return instance;
    }

    /** The running server's state (the runner's expire: steps change it as a server would). */
    public static synchronized ApiState state() {
        return instance.state;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    /** The handler, counted in inFlight and calls while it answers. */
    public static HttpHandler counted(HttpHandler handler) {
        return exchange -> {
            calls.incrementAndGet();
            inFlight.incrementAndGet();
            try {
                handler.handle(exchange);
            } finally {
                inFlight.decrementAndGet();
            }
        };
    }

    /**
     * Adds a route. The path is a regular expression over the request path without the leading
     * slash, e.g. "api/receipts/([^/]+)"; its groups reach the handler as request.params.
     */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = read(exchange);
            response = Response.error(404, "No endpoint for " + request.method + " " + request.path);
            // -Dwebapistub.unavailable=REGEX: the services on the matching paths are down (503).
            String unavailable = System.getProperty("webapistub.unavailable");
            boolean down = unavailable != null && request.path.matches(unavailable);
            if (down) {
                response = Response.error(503, "The service is unavailable: " + request.path);
            }
            for (Route route : down ? new ArrayList<Route>() : routes) {
                Matcher matcher = route.pattern.matcher(request.path);
                if (route.method.equals(request.method) && matcher.matches()) {
                    String[] params = new String[matcher.groupCount()];
                    for (int i = 0; i < params.length; i++) {
                        params[i] = matcher.group(i + 1);
                    }
                    request.params = params;
                    synchronized (state) {
                        response = route.handler.handle(request);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            response = Response.error(500, String.valueOf(e));
        }
        // -Dwebapistub.log=true: each call and its status on the standard output.
        if (Boolean.getBoolean("webapistub.log")) {
            System.out.println("webapistub: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + response.status);
        }
        byte[] bytes;
        if (response.body == null) {
            bytes = new byte[0];
        } else if (response.body instanceof byte[]) {
            bytes = (byte[]) response.body;
        } else if (response.body instanceof String && !"application/json".equals(response.contentType)) {
            bytes = ((String) response.body).getBytes(StandardCharsets.UTF_8);
        } else {
            bytes = JSON.writeValueAsBytes(response.body);
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static Request read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(key, value);
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        return new Request(exchange.getRequestMethod(), path, query, headers, body.toByteArray());
    }
}
