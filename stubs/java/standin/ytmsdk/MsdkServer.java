// Stands in for the YT SDK's servers (config and log behind IMSDKManager, ads of the YT and YT ADX
// SDKs), on loopback.
package standin.ytmsdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Holds, like the real server's records, the partner placements each media app has
 * ({@link #addPlacement}). GET /config?appid=... answers with the requesting app's multi-ADN
 * config: a JSON object keyed by partner id, each {confTimeout, rtbTimeout, rate, detailList} with
 * one detail per placement; an app without placements gets "". POST /log keeps the JSON record
 * ({@link #logs}). It also holds the YT slots each app has, with their price ({@link #addSlot});
 * POST /ad {appid, posId, adType, count} answers {"ads":[...]} with count ads made from the
 * request (adId, price, title, desc, rewardName, rewardAmount), none for a slot the app does not
 * have (a slow slot is answered after its delay); POST /notice keeps the win/loss notice
 * ({@link #notices}). Every config query is kept in {@link #configQueries}. Point the SDKs here with -Dyt.msdk.url={@link #baseUrl()}.
 */
public final class MsdkServer implements AutoCloseable {
    public final List<Map<String, String>> configQueries = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> logs = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> notices = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JSONObject> configByApp = new HashMap<>();
    private final Map<String, String> slotPrices = new HashMap<>();
    private final Map<String, Long> slotDelays = new HashMap<>();
    private final HttpServer server;

    public MsdkServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Records that the media app's placement mediaPosId is served by the partner's slot
     * partnerPosId (posType: the ad type code), with the partner's app id, extra info and rate.
     */
    public synchronized void addPlacement(String appId, String partnerId, String partnerAppId, String extInfo,
                                          String mediaPosId, String partnerPosId, int posType, String rate) {
        try {
            JSONObject config = configByApp.computeIfAbsent(appId, k -> new JSONObject());
            JSONObject partner = config.optJSONObject(partnerId);
            if (partner == null) {
                partner = new JSONObject().put("confTimeout", 3000).put("rtbTimeout", 3000).put("rate", rate)
                        .put("detailList", new JSONArray());
                config.put(partnerId, partner);
            }
            partner.getJSONArray("detailList").put(new JSONObject().put("partnerId", partnerId)
                    .put("partnerAppId", partnerAppId).put("extInfo", extInfo).put("mediaAppId", appId)
                    .put("mediaPosId", mediaPosId).put("partnerPosId", partnerPosId).put("posType", posType)
                    .put("rate", rate).put("confTimeout", 3000).put("rtbTimeout", 3000));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records that the app has the YT slot, whose ads bid this price.
     */
    public synchronized void addSlot(String appId, String posId, String price) {
        addSlot(appId, posId, price, 0);
    }

    /**
     * As above, for a slot whose ads the server answers only after delayMillis.
     */
    public synchronized void addSlot(String appId, String posId, String price, long delayMillis) {
        slotPrices.put(appId + "/" + posId, price);
        slotDelays.put(appId + "/" + posId, delayMillis);
    }

    private synchronized JSONObject ads(JSONObject request) throws Exception {
        JSONArray ads = new JSONArray();
        String posId = request.optString("posId");
        String price = slotPrices.get(request.optString("appid") + "/" + posId);
        for (int i = 0; price != null && i < Math.max(1, request.optInt("count")); i++) {
            ads.put(new JSONObject().put("adId", posId + "-" + i).put("price", price)
                    .put("title", "YT ad of " + posId).put("desc", request.optString("adType"))
                    .put("rewardName", "coin").put("rewardAmount", "1"));
        }
        return new JSONObject().put("ads", ads);
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String answer = "";
            if (path.equals("/config")) {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                if (raw != null) {
                    for (String pair : raw.split("&")) {
                        int eq = pair.indexOf('=');
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                configQueries.add(query);
                synchronized (this) {
                    JSONObject config = configByApp.get(query.get("appid"));
                    answer = config == null ? "" : config.toString();
                }
            } else if (path.equals("/ad")) {
                JSONObject request = new JSONObject(read(exchange.getRequestBody()));
                Long delay;
                synchronized (this) {
                    delay = slotDelays.get(request.optString("appid") + "/" + request.optString("posId"));
                }
                if (delay != null && delay > 0) {
                    Thread.sleep(delay);
                }
                answer = ads(request).toString();
            } else if (path.equals("/notice")) {
                notices.add(new JSONObject(read(exchange.getRequestBody())));
                answer = "ok";
            } else if (path.equals("/log")) {
                logs.add(new JSONObject(read(exchange.getRequestBody())));
                answer = "ok";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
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

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
