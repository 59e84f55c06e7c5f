/*
 * Stand-in for the catalog service the protection (SLA) queries read from (by default at
 * http://localhost:8082). It holds the catalog records of a JSON file in memory and answers each
 * query from them, applying the SLA id, the JSON filters and the sort order the request carries.
 *
 * The file holds one array per record kind: "db", "fs" and "copies" (application catalog) and
 * "vms" and "snapshots" (hypervisor catalog); each record carries protectionInfo.storageProfileId.
 *
 * Start: java -cp "target/classes:target/lib/*" standin.catalog.CatalogServer <port> <catalog.json>
 */
package standin.catalog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CatalogServer {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Pattern APPLICATION_PATH = Pattern.compile("/api/application/protected/(db|fs|copies)/sla/(-?\\d+)");

    private final JsonNode catalog;
    private final HttpServer server;

    public CatalogServer(int port, File data) throws IOException {
        this.catalog = MAPPER.readTree(data);
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Matcher application = APPLICATION_PATH.matcher(path);
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, null);
            } else if (application.matches()) {
                String kind = application.group(1);
                String key = kind.equals("db") ? "dbs" : kind.equals("fs") ? "filesystems" : "copies";
                List<JsonNode> filter = List.of(condition("protectionInfo.storageProfileId", "=", application.group(2)));
                send(exchange, 200, answer(key, select(kind, filter, null)));
            } else if (path.equals("/api/hypervisor/catalog/vm")) {
                send(exchange, 200, answer("vms", select("vms", list(query.get("filter")), list(query.get("sort")))));
            } else if (path.equals("/api/hypervisor/catalog/snapshot")) {
                send(exchange, 200, answer("snapshots", select("snapshots", list(query.get("filter")), list(query.get("sort")))));
            } else {
                send(exchange, 404, null);
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, null);
        }
    }

    private static JsonNode condition(String property, String op, String value) {
        ObjectNode node = MAPPER.createObjectNode();
        node.put("property", property).put("op", op).put("value", value);
        return node;
    }

    private static List<JsonNode> list(String json) throws IOException {
        List<JsonNode> nodes = new ArrayList<>();
        if (json != null) {
            MAPPER.readTree(json).forEach(nodes::add);
        }
        return nodes;
    }

    private List<JsonNode> select(String kind, List<JsonNode> filter, List<JsonNode> sort) {
        List<JsonNode> selected = new ArrayList<>();
        for (JsonNode record : catalog.path(kind)) {
            if (filter.stream().allMatch(condition -> matches(record, condition))) {
                selected.add(record);
            }
        }
        if (sort != null) {
            Comparator<JsonNode> order = (a, b) -> 0;
            for (JsonNode sorter : sort) {
                String property = sorter.path("property").asText();
                Comparator<JsonNode> byProperty = Comparator.comparing(r -> at(r, property), CatalogServer::compare);
                order = order.thenComparing("DESC".equalsIgnoreCase(sorter.path("direction").asText())
                        ? byProperty.reversed() : byProperty);
            }
            selected.sort(order);
        }
        return selected;
    }

    private static boolean matches(JsonNode record, JsonNode condition) {
        JsonNode actual = at(record, condition.path("property").asText());
        JsonNode expected = condition.path("value");
        switch (condition.path("op").asText()) {
            case "=":
                return !actual.isMissingNode() && actual.asText().equals(expected.asText());
            case "IN":
                for (JsonNode candidate : expected) {
                    if (!actual.isMissingNode() && actual.asText().equals(candidate.asText())) {
                        return true;
                    }
                }
                return false;
            default:
                throw new IllegalArgumentException("Unknown operator " + condition.path("op").asText());
        }
    }

    private static JsonNode at(JsonNode record, String dottedPath) {
        JsonNode node = record;
        for (String part : dottedPath.split("\\.")) {
            node = node.path(part);
        }
        return node;
    }

    private static int compare(JsonNode a, JsonNode b) {
        if (a.isNumber() && b.isNumber()) {
            return Double.compare(a.asDouble(), b.asDouble());
        }
        return a.asText().compareTo(b.asText());
    }

    private static ObjectNode answer(String key, List<JsonNode> records) {
        ObjectNode body = MAPPER.createObjectNode();
        ArrayNode array = body.putArray(key);
        records.forEach(array::add);
        return body;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Usage: CatalogServer <port> <catalog.json>");
            System.exit(2);
        }
        CatalogServer server = new CatalogServer(Integer.parseInt(args[0]), new File(args[1]));
        server.start();
        System.out.println("Catalog stand-in serving " + args[1] + " on 127.0.0.1:" + server.getPort());
    }
}
