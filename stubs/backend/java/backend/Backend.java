// Stands in for the app's servers (api*, account*, portal, res, eduportal hosts): an HTTP server on
// loopback port 80 whose answers each area's *Api class computes from the store loaded from seed.json.
package backend;

import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    public static final ObjectMapper JSON = JsonMapper.builder().enable(JsonReadFeature.ALLOW_JAVA_COMMENTS).build();
    private static final Map<String, Handler> routes = new HashMap<>();
    private static final HttpHandler http = Backend::serve;
    private static volatile ObjectNode data;

    /**
     * Serves on port 80 of the first free loopback address (127.0.0.1 unless another build's server
     * has it) and writes the hosts file that jdk.net.hosts.file names, from stubs/backend/hosts, with
     * that address. The server is kept in the system properties, so that every Robolectric sandbox
     * (each loads its own Backend) shares it; the last sandbox to start it serves.
     */
    public static synchronized void start() {
        if (routes.isEmpty()) {
            UserApi.register();
            SettingsApi.register();
            AcademicApi.register();
            HomeApi.register();
            LoginApi.register();
            PayApi.register();
            ExamApi.register();
            FindApi.register();
        }
        if (data == null) reset();
        Properties p = System.getProperties();
        HttpServer s = (HttpServer) p.get("backend.server");
        for (int n = 1; s == null; n++) {
            try {
                s = HttpServer.create(new InetSocketAddress("127.0.0." + n, 80), 0);
                String hosts = new String(Files.readAllBytes(Paths.get("stubs/backend/hosts")), UTF_8);
                Files.write(Paths.get(System.getProperty("jdk.net.hosts.file")), hosts.replace("127.0.0.1", "127.0.0." + n).getBytes(UTF_8));
                s.start();
                p.put("backend.server", s);
            } catch (BindException e) {
                if (n == 254) throw new IllegalStateException("no free loopback address for port 80", e);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (p.get("backend.handler") != http) {
            if (p.get("backend.handler") != null) s.removeContext("/");
            s.createContext("/", http);
            p.put("backend.handler", http);
        }
    }

    /** Reloads stubs/backend/seed.json (relative to the project directory) into the live store. */
    public static void reset() {
        try {
            data = (ObjectNode) JSON.readTree(new File("stubs/backend/seed.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void route(String key, Handler h) {
        routes.put(key, h);
    }

    /** The table (top-level array) of that name, made empty if missing. */
    public static ArrayNode table(String name) {
        return data.withArrayProperty(name);
    }

    /** Removes that very row from the table. */
    public static void delete(String table, JsonNode row) {
        ArrayNode t = table(table);
        for (int i = t.size() - 1; i >= 0; i--) {
            if (t.get(i) == row) t.remove(i);
        }
    }

    /** The first row of the table whose field has that text, or null. */
    public static ObjectNode find(String table, String field, String value) {
        for (JsonNode row : table(table)) {
            if (value != null && value.equals(row.path(field).asText())) return (ObjectNode) row;
        }
        return null;
    }

    /** A reply {ret, msg} for the DAOs that read ret/msg. */
    public static ObjectNode ret(int ret, String msg) {
        return JSON.createObjectNode().put("ret", ret).put("msg", msg);
    }

    /**
     * Key "Mod/act" from /Mod/act/k/v/..., from ?s=/Api/Mod/act/k/v or ?s=/Mod/act/k/v/ and from
     * ?r=mod/act; the k/v pairs become params. A route registered under the whole path (a file) wins;
     * one registered under "folder/" serves the files below that folder that no other route serves.
     */
    private static void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (ct == null || ct.startsWith("application/x-www-form-urlencoded")) form(body, params);
            String path = ex.getRequestURI().getPath();
            String s = !path.endsWith(".php") ? null : params.containsKey("s") ? params.get("s") : params.get("r");
            List<String> seg = new ArrayList<>(Arrays.asList((s != null ? s : path).split("/")));
            while (!seg.isEmpty() && seg.get(0).isEmpty()) seg.remove(0);
            if (s != null && !seg.isEmpty() && seg.get(0).equals("Api")) seg.remove(0);
            String key = String.join("/", seg);
            Handler h = routes.get(key);
            if (h == null && seg.size() >= 2) {
                key = seg.get(0) + "/" + seg.get(1);
                h = routes.get(key);
                for (int i = 2; i + 1 < seg.size(); i += 2) params.putIfAbsent(seg.get(i), seg.get(i + 1));
            }
            if (h == null && !seg.isEmpty()) h = routes.get(seg.get(0) + "/");
            if (h == null) {
                code = 404;
                out = ("no route " + key).getBytes(UTF_8);
            } else {
                Object res = h.handle(new Request(ex, params));
                if (res instanceof byte[]) {
                    out = (byte[]) res;
                    type = URLConnection.guessContentTypeFromName(key);
                    if (type == null) type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
                } else {
                    out = res == null ? new byte[0] : JSON.writeValueAsBytes(res);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            if (!k.isEmpty()) into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }
}
