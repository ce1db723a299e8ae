// Stand-in for the Ptg ad SDK's servers, on loopback: the policy server (GET /policy?mediaId=...),
// the ad server (POST /api/ad) and the media files its ads name (GET /media/...). It holds, like
// the real server's records, the slots each media has (addSlot, noFill) and its request log, and
// serves *.apk files (a few bytes), redirects GET /redirect/N N times before an image; GET /reward checks a reward verification's
// sign against the media's secret (setSecret), its parameter names read through ParamKeys. It
// answers a policy
// request with the requesting media's slots, pointing the SDK's other URLs at itself; an ad request
// gets one ad made from its slot and type (a video for reward slots), its keys named through
// FieldKeyRegistry's getters as the SDK's parser reads them; its price is 100 or the system
// property ptg.SLOT.price, and ptg.SLOT.download=PACKAGE makes it a download ad of that app
// (its *.apk on this server).
// A plain HTTP/1.1 server on a ServerSocket, one connection at a time, each closed after its answer.
package standin.ptg;

import com.seldenix.ssp.ad.FieldKeyRegistry;
import com.seldenix.ssp.ad.ParamKeys;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PtgServerStandIn implements AutoCloseable {
    /**
     * The image of every ad: a 4x6 solid PNG.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAGCAIAAABrW6giAAAAEElEQVR4nGMwTpsJRwyUcgBVyhyxSysJ6AAAAABJRU5ErkJggg==");
    private final ServerSocket socket;
    private final Map<String, List<JSONObject>> slotsByMedia = new HashMap<>();
    private final Set<String> noFill = new HashSet<>();
    private final Map<String, String> secrets = new HashMap<>();
    /**
     * Every request target (path and query) the server got, in order.
     */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    public PtgServerStandIn() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "ptg-server-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + path;
    }

    /**
     * Records that the media has a slot of this ad type, served by the named network.
     */
    public synchronized void addSlot(String mediaId, String slotId, int adType, String adnName) {
        try {
            JSONObject config = new JSONObject().put("codeId", slotId + "-code").put("adnName", adnName)
                    .put("priority", 1).put("trackUrls", new JSONArray().put(url("/track?t=err")))
                    .put("bidSucUrl", url("/track?t=win")).put("selUrl", url("/track?t=sel"));
            JSONObject slot = new JSONObject().put("slotId", slotId).put("adType", adType)
                    .put("configs", new JSONArray().put(config));
            slotsByMedia.computeIfAbsent(mediaId, k -> new ArrayList<>()).add(slot);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records the media's secret, which reward verifications are signed with.
     */
    public synchronized void setSecret(String mediaId, String secret) {
        secrets.put(mediaId, secret);
    }

    /**
     * Records that the ad server has no ad for the slot.
     */
    public synchronized void noFill(String slotId) {
        noFill.add(slotId);
    }

    private JSONObject ad(JSONObject request) throws Exception {
        String slotId = request.optString("slotId");
        int adType = request.optInt("adType");
        JSONObject image = new JSONObject().put(FieldKeyRegistry.getMediaKey("1"), url("/media/" + slotId + ".png"))
                .put(FieldKeyRegistry.getMediaKey("2"), 640).put(FieldKeyRegistry.getMediaKey("3"), 960);
        JSONObject material = new JSONObject()
                .put(FieldKeyRegistry.getMaterialKey("3"), "ad of " + slotId)
                .put(FieldKeyRegistry.getMaterialKey("4"), "for request " + request.optString("requestId"))
                .put(FieldKeyRegistry.getMaterialKey("1"), new JSONArray().put(image));
        if (adType == 100) {
            material.put(FieldKeyRegistry.getMaterialKey("2"), new JSONObject()
                    .put(FieldKeyRegistry.getMediaKey("1"), url("/media/" + slotId + ".mp4"))
                    .put(FieldKeyRegistry.getMediaKey("2"), 720).put(FieldKeyRegistry.getMediaKey("3"), 1280)
                    .put(FieldKeyRegistry.getMediaKey("4"), 15)
                    .put(FieldKeyRegistry.getMediaKey("6"), url("/media/" + slotId + ".png")));
        }
        JSONObject ext = new JSONObject().put("orientation", 0).put("voiceMode", 0).put("rewardType", 1)
                .put("rewardName", "coin").put("rewardAmount", 1).put("rewardUrl", url("/reward"));
        String download = System.getProperty("ptg." + slotId + ".download");
        JSONObject ad = new JSONObject()
                .put(FieldKeyRegistry.getAdKey("1"), download == null ? 1 : 0)
                .put(FieldKeyRegistry.getAdKey("2"), request.optString("requestId") + "-" + slotId)
                .put(FieldKeyRegistry.getAdKey("5"), Integer.getInteger("ptg." + slotId + ".price", 100))
                .put(FieldKeyRegistry.getAdKey("9"), url("/landing/" + slotId))
                .put(FieldKeyRegistry.getAdKey("12"), ext)
                .put(FieldKeyRegistry.getAdKey("17"), new JSONArray().put(url("/track?e=imp")))
                .put(FieldKeyRegistry.getAdKey("19"), material);
        if (download != null) {
            ad.put(FieldKeyRegistry.getAdKey("8"), url("/media/" + slotId + ".apk")).put(FieldKeyRegistry.getAdKey("13"),
                    new JSONObject().put(FieldKeyRegistry.getAppInfoKey("2"), "app of " + slotId)
                            .put(FieldKeyRegistry.getAppInfoKey("3"), download));
        }
        return ad;
    }

    /**
     * The answer to one request: status code and body (JSON text, or bytes).
     */
    synchronized Object[] answer(String path, Map<String, String> query, String body) throws Exception {
        if (path.equals("/policy")) {
            List<JSONObject> slots = slotsByMedia.get(query.get("mediaId"));
            if (slots == null) {
                return new Object[]{404, "{}"};
            }
            JSONObject policy = new JSONObject()
                    .put("slots", new JSONArray(slots))
                    .put("ptgApiUrl", url("/api/ad"))
                    .put("pUrl", url("/policy"))
                    .put("baseTrackingUrl", url("/track"))
                    .put("policyVersion", "1")
                    .put("mediaStatus", 0);
            return new Object[]{200, policy.toString()};
        }
        if (path.equals("/api/ad")) {
            JSONObject request = new JSONObject(body);
            JSONArray ads = new JSONArray();
            if (!noFill.contains(request.optString("slotId"))) {
                ads.put(ad(request));
            }
            return new Object[]{200, new JSONObject()
                    .put(FieldKeyRegistry.getResponseKey("1"), request.optString("requestId"))
                    .put(FieldKeyRegistry.getResponseKey("2"), 0)
                    .put(FieldKeyRegistry.getResponseKey("9"), ads).toString()};
        }
        if (path.equals("/reward")) {
            String secret = secrets.get(query.get(ParamKeys.decodeParamName("7")));
            String transId = query.get(ParamKeys.decodeParamName("2"));
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest((secret + ":" + transId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : hash) {
                sign.append(String.format("%02x", b));
            }
            boolean verified = secret != null && sign.toString().equals(query.get(ParamKeys.decodeParamName("6")));
            return new Object[]{200, new JSONObject().put("verified", verified).toString()};
        }
        if (path.startsWith("/redirect/")) {
            int left = Integer.parseInt(path.substring(10));
            return new Object[]{302, "", left > 0 ? "/redirect/" + (left - 1) : "/media/redirected.png"};
        }
        if (path.endsWith(".apk")) {
            return new Object[]{200, ("apk " + path).getBytes(StandardCharsets.UTF_8)};
        }
        if (path.endsWith(".png")) {
            return new Object[]{200, PNG};
        }
        if (path.startsWith("/media/")) {
            return new Object[]{200, "media " + path};
        }
        return new Object[]{404, "{}"};
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(5000);
                InputStream in = client.getInputStream();
                String head = readHead(in);
                String[] lines = head.split("\r\n");
                String target = lines[0].split(" ")[1];
                int length = 0;
                for (String line : lines) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                byte[] body = in.readNBytes(length);
                int q = target.indexOf('?');
                Object[] answer;
                requests.add(target);
                try {
                    answer = answer(q < 0 ? target : target.substring(0, q),
                            query(q < 0 ? null : target.substring(q + 1)), new String(body, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    answer = new Object[]{500, "{}"};
                }
                byte[] out = answer[1] instanceof byte[] ? (byte[]) answer[1]
                        : ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
                OutputStream os = client.getOutputStream();
                String location = answer.length > 2 ? "Location: " + url((String) answer[2]) + "\r\n" : "";
                os.write(("HTTP/1.1 " + answer[0] + " X\r\n" + location + "Content-Type: application/json\r\nContent-Length: "
                        + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                os.write(out);
                os.flush();
            } catch (Exception e) {
                // a broken connection or the socket closed: go on or end
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; matched < 4 && (b = in.read()) >= 0; ) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toString("UTF-8");
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException ignore) {
        }
    }
}
