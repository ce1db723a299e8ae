// Stands in for the ValnoLix ad server (init, ad request, log, config file, trackers), on loopback.
package standin.valnolix;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valnolix.ads.common.cryptor.Cryptor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers from what each request holds, with the SDK's own cipher both ways:
 * GET /sdk/init?a=enc(query) gives enc({code:0,data:{schemes:["<packageName>://open"],checkInterval}});
 * POST /log takes enc(JSON) and answers "ok"; GET /JTConfig.json gives the SDK config;
 * any other path (trackers) answers 200. Every request is kept in {@link #requests}, bodies
 * decrypted. Point the SDK here with -Dvalnolix.base.url={@link #baseUrl()}.
 */
public final class ValnoLixServer {

    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final HttpServer server;

    public ValnoLixServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Requests whose path starts with prefix. */
    public List<Request> requests(String prefix) {
        List<Request> out = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.path.startsWith(prefix)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String body = Cryptor.decrypt(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            requests.add(new Request(ex.getRequestMethod(), path, query, body));
            if (path.startsWith("/sdk/init")) {
                Map<String, String> params = parseQuery(Cryptor.decrypt(query.get("a")));
                String pkg = params.get("packageName");
                JSONObject data = new JSONObject()
                        .put("schemes", new JSONArray().put((pkg == null ? "app" : pkg) + "://open"))
                        .put("checkInterval", 3600000L);
                JSONObject answer = new JSONObject().put("code", params.get("appId") == null ? 1 : 0)
                        .put("desc", params.get("appId") == null ? "no appId" : "ok").put("data", data);
                reply(ex, 200, Cryptor.encrypt(answer.toString()));
            } else if (path.startsWith("/log")) {
                reply(ex, 200, "ok");
            } else if (path.endsWith("/JTConfig.json")) {
                JSONObject config = new JSONObject().put("securityDL", 1).put("black_scheme", "{}")
                        .put("useBootMark", true).put("useUpdateMark", true);
                reply(ex, 200, config.toString());
            } else {
                reply(ex, 200, "");
            }
        } catch (Exception e) {
            try {
                reply(ex, 500, String.valueOf(e));
            } catch (Exception ignored) {
            }
        }
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> out = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) {
            return out;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
