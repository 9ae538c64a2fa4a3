// Stand-in for the streaming service's backend, which can't be had (README): a plain HTTP server on
// 127.0.0.1 with REST routes (sign-in, sessions, user and profiles: Accounts; the programme guide: Epg; the app's
// settings: Settings; favourites and continue watching: UserContent; services and purchases: Products; the
// catalogue: Vod) and one GraphQL endpoint (/graphql, run by graphql-java over schema.graphqls), answering from
// BackendData.
// Start it alone with main(), or from tests with start(0) for a free port.
package tv.gardalix.stubs;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** A REST route's work: the JSON-serialisable answer to one request. */
    public interface Handler {
        Object handle(Request request) throws IOException;
    }

    /** One HTTP request, with the groups its route's path pattern matched. */
    public static final class Request {
        public final String method;
        public final Matcher path;
        public final Headers headers;
        public final String body;
        private final Map<String, String> query = new HashMap<>();

        Request(String method, Matcher path, Headers headers, String body, String rawQuery) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** A query parameter's value, null if absent. */
        public String query(String name) {
            return query.get(name);
        }
    }

    /** Thrown by a handler to answer with an HTTP error status. */
    public static final class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final GraphQL graphQL;

    private BackendServer(HttpServer server, BackendData data) throws IOException {
        this.server = server;
        Epg epg = new Epg(data, baseUrl());
        Accounts accounts = new Accounts(data, baseUrl());
        Vod vod = new Vod(data, epg, accounts);
        Products products = new Products(data, accounts, vod.titles(), baseUrl());
        UserContent userContent = new UserContent(vod, accounts, epg);
        vod.watchStates(userContent::watchState);
        vod.rentals(products::rented);
        this.graphQL = GraphQL.newGraphQL(schema(data, epg, userContent, products, vod)).build();
        route("POST", "/graphql", this::graphql);
        accounts.register(this);
        epg.register(this);
        new Settings(data).register(this);
        userContent.register(this);
        products.register(this);
        vod.register(this);
        server.createContext("/", this::dispatch);
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one) with the shipped data. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, BackendData.load());
        http.start();
        return server;
    }

    /** The base URL the data layer's setting takes, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a REST route: the method and a regular expression the whole path must match. */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private static GraphQLSchema schema(BackendData data, Epg epg, UserContent userContent, Products products, Vod vod)
            throws IOException {
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", type -> type.dataFetcher("appConfigs", env -> data.appConfigs())
                        .dataFetcher("channels", env -> epg.channels())
                        .dataFetcher("favorites", userContent.favorites())
                        .dataFetcher("continueWatching", userContent.continueWatching())
                        .dataFetcher("budgetOptions", env -> products.budgetOptions(env.getGraphQlContext().get("language"))))
                .type("Query", vod::wire)
                .build();
        try (Reader reader = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/schema.graphqls"), StandardCharsets.UTF_8)) {
            return new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(reader), wiring);
        }
    }

    @SuppressWarnings("unchecked")
    private Object graphql(Request request) {
        Map<String, Object> body = BackendData.GSON.fromJson(request.body, Map.class);
        if (body == null || !(body.get("query") instanceof String)) {
            throw new HttpError(400, "a GraphQL request needs a query");
        }
        Map<String, Object> variables = (Map<String, Object>) body.get("variables");
        ExecutionInput input = ExecutionInput.newExecutionInput()
                .query((String) body.get("query"))
                .operationName((String) body.get("operationName"))
                .variables(variables != null ? variables : Collections.emptyMap())
                .graphQLContext(Map.of("request", request,
                        "language", String.valueOf(request.headers.getFirst("Accept-Language"))))
                .build();
        return graphQL.execute(input).toSpecification();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = 404;
            Object answer = Map.of("error", "no route for " + exchange.getRequestMethod() + " " + path);
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    try {
                        answer = route.handler.handle(new Request(route.method, matcher, exchange.getRequestHeaders(), body,
                                exchange.getRequestURI().getRawQuery()));
                        status = 200;
                    } catch (HttpError e) {
                        status = e.status;
                        answer = Map.of("error", e.getMessage());
                    } catch (RuntimeException e) {
                        status = 500;
                        answer = Map.of("error", String.valueOf(e));
                    }
                    break;
                }
            }
            byte[] bytes = BackendData.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Runs the stand-in alone: argument 1 is the port, 8080 (the data layer's default) if absent. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.baseUrl() + " (GraphQL at " + server.baseUrl() + "graphql)");
    }
}
