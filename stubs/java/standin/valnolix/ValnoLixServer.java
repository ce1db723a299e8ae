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
 * POST /ad/request takes enc(bidding request JSON) and gives enc(response) with imp.count ads made
 * from the request's slot (imp.tagid, adType, size), none when the slot or app id is empty;
 * GET /img/* serves a small solid image, /video/* a stub MP4 (header only);
 * POST /log takes enc(JSON) and answers "ok"; GET /JTConfig.json gives the SDK config;
 * any other path (trackers) answers 200. Every request is kept in {@link #requests}, bodies
 * decrypted. Point the SDK here with -Dvalnolix.base.url={@link #baseUrl()}.
 * A slot's ads take what the system properties valnolix.SLOT.* name: price, template, openway,
 * deeplink, task ("APPEAR_S,DURATION_S", a reward task) and video=true (a video for any ad type).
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
            } else if (path.startsWith("/ad/request")) {
                reply(ex, 200, Cryptor.encrypt(adAnswer(new JSONObject(body)).toString()));
            } else if (path.startsWith("/img/")) {
                byte[] png = android.util.Base64.decode(PNG, android.util.Base64.DEFAULT);
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(png);
                }
            } else if (path.startsWith("/video/")) {
                byte[] mp4 = new byte[2048];
                System.arraycopy("\0\0\0\030ftypmp42".getBytes(StandardCharsets.ISO_8859_1), 0, mp4, 0, 12);
                ex.sendResponseHeaders(200, mp4.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(mp4);
                }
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

    /** A 4x4 solid image. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGN44GAARwzEcQAtUhUBifwVLQAAAABJRU5ErkJggg==";

    /** Unless a setting names one, interstitial ads use template 8, reward ads the full-screen 13, native and express ads 14. */
    private JSONObject adAnswer(JSONObject req) throws Exception {
        String id = req.optString("id");
        JSONObject imp = req.optJSONObject("imp");
        JSONObject app = req.optJSONObject("app");
        JSONObject answer = new JSONObject().put("id", id);
        JSONArray groups = new JSONArray();
        answer.put("groups", groups);
        String slotId = imp == null ? "" : imp.optString("tagid");
        if (slotId.isEmpty() || app == null || app.optString("id").isEmpty()) {
            return answer;
        }
        int adType = imp.optInt("adType");
        JSONObject size = imp.optJSONObject("image");
        String base = baseUrl();
        String setting = "valnolix." + slotId + ".";
        JSONArray ads = new JSONArray();
        for (int i = 0; i < Math.max(1, imp.optInt("count", 1)); i++) {
            String adId = slotId + "-" + i;
            JSONArray attrs = new JSONArray()
                    .put(attr("title", "Ad " + adId))
                    .put(attr("desc", "Ad for slot " + slotId + " of app " + app.optString("id")))
                    .put(attr("icon", base + "/img/icon-" + adId + ".png"))
                    .put(attr("image", base + "/img/" + adId + ".png"));
            if (adType == 18 || Boolean.getBoolean(setting + "video")) {
                attrs.put(attr("video", base + "/video/" + adId + ".mp4"))
                        .put(attr("cover", base + "/img/cover-" + adId + ".png"));
            }
            String notice = "?ad=" + adId + "&price=__PRICE__&reason=__REASON__&req=__REQ_ID__";
            JSONArray trackings = new JSONArray()
                    .put(tracking("win", base + "/track/win" + notice))
                    .put(tracking("loss", base + "/track/loss" + notice))
                    .put(tracking("deeplink_fail", base + "/track/deeplink_fail?ad=" + adId));
            ads.put(new JSONObject().put("id", adId).put("crid", "cr-" + adId)
                    .put("price", Integer.getInteger(setting + "price", 100))
                    .put("deeplinkurl", System.getProperty(setting + "deeplink", ""))
                    .put("formatstyle", adType).put("link", base + "/landing/" + adId)
                    .put("attrs", attrs).put("trackings", trackings));
        }
        JSONObject group = new JSONObject().put("impid", "1").put("openway", Integer.getInteger(setting + "openway", 3))
                .put("templateId", Integer.getInteger(setting + "template",
                        adType == 2 ? 8 : adType == 18 ? 13 : adType <= 1 ? 14 : 0))
                .put("width", size == null ? 0 : size.optInt("w"))
                .put("height", size == null ? 0 : size.optInt("h"))
                .put("skip_num", 5).put("maxTime", 5).put("ads", ads);
        String[] task = System.getProperty(setting + "task", "").split(",");
        if (task.length == 2) {
            group.put("taskInfo", new JSONObject().put("taskType", 1)
                    .put("taskAppearDelay", Double.parseDouble(task[0])).put("taskDuration", Double.parseDouble(task[1])));
        }
        groups.put(group);
        return answer;
    }

    private static JSONObject attr(String code, String value) throws Exception {
        return new JSONObject().put("code", code).put("datatype", 1).put("value", value);
    }

    private static JSONObject tracking(String type, String url) throws Exception {
        return new JSONObject().put("type", type).put("url", new JSONArray().put(url));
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
