// Stands in for the ASNP ad server (SDK config and ad requests), on loopback.
package standin.asnp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.List;

import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;

/**
 * Answers from what each request holds:
 * GET /config gives the SDK config, whose requestUrl.adUrl is this server's /ad, with this server's
 * native template (an image node naming asset 1001, a text node naming asset 1002) and a strategy
 * filter on the load event for each space in {@link #strategySpaces};
 * POST /ad takes the bid request JSON and gives {code:0, data}, data being the ad response
 * encrypted with the SDK's linked cipher (pattern 101,1001): imp[0].adCount ads made from the
 * slot's tag id (title, images, a landing page on this server, price 100 or the system
 * property asnp.TAGID.price; the same image and title
 * as assets 1001 and 1002; the style is the first template key the request names); it gives
 * {code:1} when the tag id or the app id is empty;
 * GET /img/* serves a small solid image; any other path (landing pages, notices) answers 200.
 * Every request is kept in {@link #requests} as "METHOD path body".
 */
public final class AsnpServer {

    private static final String PATTERN = "101,1001";
    /** A 1x1 grey PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    /** The native template this server's config gives: image on top, the ad's title under it. */
    private static final String NATIVE_TEMPLATE = "["
            + "{'uid':'100001','layer':1,'superView':'none','controlType':'view','bgColor':'#FFFFFF','bindEvent':'click','execution':'click',"
            + "'marginTop':{'size':'0'},'marginLeft':{'size':'0'},'marginRight':{'size':'0'},'marginBottom':{'size':'0'}},"
            + "{'uid':'110001','layer':1,'superView':'100001','controlType':'image','assetId':'1001',"
            + "'marginTop':{'size':'0'},'marginLeft':{'size':'0'},'marginRight':{'size':'0'},'height':{'size':'75%'}},"
            + "{'uid':'120001','layer':2,'superView':'100001','controlType':'text','assetId':'1002','fontSize':14,'textColor':'#333333',"
            + "'marginLeft':{'size':'10'},'marginRight':{'size':'-10'},'marginBottom':{'size':'0'},'height':{'size':'25%'}}]";

    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Spaces whose load events the config's strategy filters name. */
    public final List<String> strategySpaces = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public AsnpServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String configUrl() {
        return baseUrl() + "/config";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            requests.add(exchange.getRequestMethod() + " " + path + " " + body);
            byte[] answer;
            String type = "application/json";
            if (path.equals("/config")) {
                answer = config().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/ad")) {
                answer = ad(body).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/img/")) {
                answer = PNG;
                type = "image/png";
            } else {
                answer = new byte[0];
                type = "text/plain";
            }
            exchange.getResponseHeaders().add("Content-Type", type);
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } catch (Exception e) {
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private String config() throws Exception {
        JSONArray filters = new JSONArray();
        for (String space : strategySpaces) {
            filters.put(new JSONObject().put("spaceID", space).put("frequency",
                    new JSONArray().put(new JSONObject().put("eventCode", "100").put("count", 10))));
        }
        String template = java.util.Base64.getEncoder().encodeToString(
                new JSONArray(NATIVE_TEMPLATE).toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("requestUrl", new JSONObject().put("adUrl", baseUrl() + "/ad"))
                .put("temp", new JSONArray().put(new JSONObject().put("adType", "native").put("template", template)))
                .put("filter", filters).toString();
    }

    private String ad(String body) throws Exception {
        JSONObject request = new JSONObject(body);
        JSONObject slot = request.optJSONArray("imp") != null ? request.getJSONArray("imp").optJSONObject(0) : null;
        JSONObject tag = slot != null ? slot.optJSONObject("tag") : null;
        String tagId = tag != null ? tag.optString("tagid", "") : "";
        JSONObject context = request.optJSONObject("context");
        JSONObject app = context != null ? context.optJSONObject("app") : null;
        String appId = app != null ? app.optString("appId", "") : "";
        if (tagId.isEmpty() || appId.isEmpty()) {
            return new JSONObject().put("code", 1).toString();
        }
        JSONObject ext = tag.optJSONObject("ext");
        JSONArray schemes = ext != null ? ext.optJSONArray("schemeId") : null;
        String style = schemes != null ? schemes.optString(0, "") : "";
        JSONArray bids = new JSONArray();
        int count = Math.max(1, slot.optInt("adCount", 1));
        for (int i = 0; i < count; i++) {
            String title = "Ad " + i + " of " + tagId;
            String image = baseUrl() + "/img/" + tagId + ".png";
            JSONArray assets = new JSONArray()
                    .put(new JSONObject().put("id", "1001").put("image", new JSONObject().put("url", image).put("w", "1").put("h", "1")))
                    .put(new JSONObject().put("id", "1002").put("title", new JSONObject().put("text", title)));
            JSONObject nativ = new JSONObject()
                    .put("creativeId", tagId + "-" + i)
                    .put("style", style)
                    .put("assets", assets)
                    .put("title", title)
                    .put("desc", "An ad for " + appId)
                    .put("icon", baseUrl() + "/img/icon.png")
                    .put("images", new JSONArray().put(image))
                    .put("button", "Open")
                    .put("link", new JSONObject().put("url", baseUrl() + "/landing/" + tagId).put("interact_type", 0));
            JSONObject display = new JSONObject().put("native", nativ)
                    .put("report", new JSONObject().put("visibleRatio", 50));
            bids.put(new JSONObject().put("price", Integer.getInteger("asnp." + tagId + ".price", 100))
                    .put("nurl", baseUrl() + "/win/" + tagId + "?price=${winPrice}")
                    .put("lurl", baseUrl() + "/loss/" + tagId + "?reason=${reason}")
                    .put("media", new JSONObject().put("ad", new JSONObject().put("type", "6").put("display", display))));
        }
        JSONObject response = new JSONObject().put("seatbid", new JSONArray().put(new JSONObject()
                .put("ext", new JSONObject().put("seatId", "asnp").put("seatName", "ASNP")).put("bid", bids)));
        String data = LinkedEncryptManager.getInstance().getOrCreateImplement(null)
                .encrypt(response.toString(), PATTERN, ILinkedEncrypt.B64Model.STEP_BY_STEP, false);
        return new JSONObject().put("code", 0).put("data", data).toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
