package standin;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for the app's API servers (gateway and mobile API), which can't be had here. It
 * listens on 127.0.0.1 and answers from the data files of one folder (stubs/api-data), as its
 * routing table routes.txt says: one line a call, "METHOD /path file mode" (a path ending in * is a
 * prefix; /path?name=value answers the calls with that parameter before the plain line). The modes
 * compute the answer from the request:
 *   file      - the file as it is;
 *   list      - the file's data.items paged by the page (from 1) and size parameters;
 *   item      - the element of the file's data array whose "id" equals the id parameter;
 *   login     - the member of the file whose userId and autoLoginToken (or password) match, as a
 *               login answer; after two wrong passwords for an id, the captcha's answer is asked for;
 *   token     - whether the token header is the one login gave the memberNo parameter;
 *   session   - a page of the kept sessions in the file's data.sessions (newest first): as
 *               data.session_history, the newest, or with session_id the one after that session
 *               (an empty page past the last).
 * Another area adds a call with one line in routes.txt and, where needed, a data file.
 * Every request is recorded (method, path, parameters) for the tests that start the server.
 */
public class ApiServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final File dataDir;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> failures = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, CompletableFuture<Void>> held = new java.util.concurrent.ConcurrentHashMap<>();

    public ApiServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1 that answers from dataDir. */
    public static ApiServer start(File dataDir) throws IOException {
        ApiServer apiServer = new ApiServer(dataDir);
        apiServer.server.start();
        return apiServer;
    }

    /** The folder the repository ships the answers in. */
    public static File defaultDataDir() {
        return new File("stubs/api-data");
    }

    /** http://127.0.0.1:port, the host setting that points the app here. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** "METHOD /path?query" of each request so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * Holds the answers to the calls of path until the returned future completes, while the other calls
     * are answered: a test has a call answer after others, as a slower server would.
     */
    public CompletableFuture<Void> hold(String path) {
        return held.computeIfAbsent(path, p -> new CompletableFuture<>());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = exchange.getRequestBody().readAllBytes();
        requests.add(method + " " + path + (query == null ? "" : "?" + query));

        Map<String, String> params = parse(query);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }

        int status = 200;
        JsonNode answer;
        try {
            String[] route = route(method, path, params);
            if (route == null) {
                status = 404;
                answer = error(404, "no route for " + method + " " + path);
            } else {
                answer = answer(route[2], route[3], params, exchange.getRequestHeaders().getFirst("token"));
            }
        } catch (Exception e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        byte[] out = MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        int code = status;
        held.getOrDefault(path, CompletableFuture.completedFuture(null)).thenRun(() -> {
            try {
                exchange.sendResponseHeaders(code, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            } catch (IOException e) {
                exchange.close();
            }
        });
    }

    /** The line for the call: one whose path also names a parameter (path?name=value) the request has comes first. */
    private String[] route(String method, String path, Map<String, String> params) throws IOException {
        String[] plain = null;
        for (String line : Files.readAllLines(new File(dataDir, "routes.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length != 4 || parts[0].startsWith("#") || !parts[0].equalsIgnoreCase(method)) continue;
            String[] at = parts[1].split("\\?", 2);
            boolean pathMatches = at[0].equals(path) || at[0].endsWith("*") && path.startsWith(at[0].substring(0, at[0].length() - 1));
            String[] wanted = at.length == 2 ? at[1].split("=", 2) : null;
            if (pathMatches && wanted != null && wanted.length == 2 && wanted[1].equals(params.get(wanted[0]))) return parts;
            if (pathMatches && at.length == 1 && plain == null) plain = parts;
        }
        return plain;
    }

    private JsonNode answer(String file, String mode, Map<String, String> params, String token) throws IOException {
        JsonNode data = "-".equals(file) ? null : MAPPER.readTree(new File(dataDir, file));
        switch (mode) {
            case "file":
                return data;
            case "list": {
                ArrayNode items = (ArrayNode) data.path("data").path("items");
                int page = Math.max(1, intParam(params, "page", 1));
                int size = Math.max(1, intParam(params, "size", items.size() == 0 ? 1 : items.size()));
                ArrayNode pageItems = MAPPER.createArrayNode();
                for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
                    pageItems.add(items.get(i));
                }
                ObjectNode out = ((ObjectNode) data.deepCopy());
                ObjectNode outData = (ObjectNode) out.get("data");
                outData.set("items", pageItems);
                outData.put("page", page);
                outData.put("totalCount", items.size());
                outData.put("hasNext", page * size < items.size());
                return out;
            }
            case "item":
                for (JsonNode item : data.path("data")) {
                    if (item.path("id").asText().equals(params.get("id"))) {
                        return envelope(item);
                    }
                }
                return error(404, "no item " + params.get("id"));
            case "login": {
                // After two wrong passwords for an id, a try must carry the captcha's answer (captcha.json).
                String userId = params.get("userId");
                boolean byPassword = params.containsKey("password");
                if (byPassword && failures.getOrDefault(userId, 0) >= 2 && !MAPPER.readTree(new File(dataDir, "captcha.json"))
                        .path("answer").asText().equals(params.get("captchaValue"))) {
                    return error(601, "captcha required");
                }
                for (JsonNode member : data.path("members")) {
                    if (member.path("userId").asText().equals(params.get("userId"))
                            && (member.path("autoLoginToken").asText().equals(params.get("autoLoginToken"))
                            || member.path("password").asText().equals(params.get("password")))) {
                        ObjectNode login = MAPPER.createObjectNode();
                        login.put("memberNo", member.path("memberNo").asInt());
                        login.put("token", tokenOf(member.path("memberNo").asText()));
                        login.put("autoLoginToken", member.path("autoLoginToken").asText());
                        login.set("member", member.path("member"));
                        failures.remove(userId);
                        return envelope(login);
                    }
                }
                if (byPassword) failures.merge(userId, 1, Integer::sum);
                return error(201, "authenticate failed");
            }
            case "token": {
                ObjectNode check = MAPPER.createObjectNode();
                String memberNo = params.get("memberNo");
                check.put("isValidToken", memberNo != null && tokenOf(memberNo).equals(token));
                return envelope(check);
            }
            case "session": {
                ObjectNode out = data.deepCopy();
                ArrayNode sessions = (ArrayNode) ((ObjectNode) out.get("data")).remove("sessions");
                JsonNode page = MAPPER.createObjectNode().set("messages", MAPPER.createArrayNode());
                boolean after = !params.containsKey("session_id");
                for (JsonNode session : sessions) {
                    if (after) {
                        page = session;
                        break;
                    }
                    after = session.path("session_id").asText().equals(params.get("session_id"));
                }
                ((ObjectNode) out.get("data")).set("session_history", page);
                return out;
            }
            default:
                return error(500, "unknown mode " + mode);
        }
    }

    private static String tokenOf(String memberNo) {
        return "standin-token-" + memberNo;
    }

    private static int intParam(Map<String, String> params, String name, int defaultValue) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static JsonNode envelope(JsonNode data) {
        ObjectNode out = MAPPER.createObjectNode();
        out.set("data", data);
        return out;
    }

    /** An answer whose _result code the app reads as an error (TmonVolleyError). */
    private static JsonNode error(int code, String message) {
        ObjectNode out = MAPPER.createObjectNode();
        ObjectNode result = out.putObject("_result");
        result.put("code", code);
        result.put("message", message);
        return out;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
