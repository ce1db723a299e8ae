// Stands in for the SY ADX ad server, on loopback.
package standin.syadsdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers from what each request holds:
 * POST /ad takes {appId, slotId, adType, count, requestId, ext} and gives {code:0, ads:[...]} with
 * count ads made for that slot and type (title and images named after the slot, a landing page
 * here, the advertiser's app named after the slot with its compliance facts, a video of
 * {@link #videoSeconds} for the types in {@link #videoTypes}, a 5 s countdown for splash type 2;
 * interaction and taps as set below), or code 40001 when the slot or app id is empty; GET /img/*
 * serves a small solid PNG; GET /video/* a clip (an MP4 header: length and frame size);
 * GET /land/* a page.
 * Every /ad request body is kept in {@link #requests}. Point the SDK here with
 * -Dsyad.adx.url={@link #baseUrl()}.
 */
public final class SyAdxServer {
    public final List<JSONObject> requests = Collections.synchronizedList(new ArrayList<>());
    /** The eCPM every ad is offered at. */
    public volatile int ecpm = 100;
    /** Every ad's interaction: 0 none, 3 shake, 4 slide up, 5 wipe. */
    public volatile int interactionType = 0;
    /** Whether a tap on an ad's interaction layer is a click. */
    public volatile boolean touchClick = true;
    /** The ad types (AdCodeConfig's) whose ads are videos, and their length. */
    public final Set<Integer> videoTypes = new CopyOnWriteArraySet<>(Collections.singleton(5));
    public volatile int videoSeconds = 30;
    private final HttpServer server;

    public SyAdxServer() throws IOException {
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

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/ad")) {
                JSONObject request = new JSONObject(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
                requests.add(request);
                send(exchange, "application/json", answer(request).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(exchange, "image/png", png(16, 9));
            } else if (path.startsWith("/video/")) {
                send(exchange, "video/mp4", mp4(videoSeconds * 1000, 1280, 720));
            } else {
                send(exchange, "text/html", ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(JSONObject request) throws Exception {
        String slot = request.optString("slotId");
        if (slot.isEmpty() || request.optString("appId").isEmpty()) {
            return new JSONObject().put("code", 40001).put("msg", "empty slot or app id");
        }
        int adType = request.optInt("adType");
        JSONArray ads = new JSONArray();
        for (int i = 0; i < Math.max(1, request.optInt("count", 1)); i++) {
            JSONObject ad = new JSONObject()
                    .put("adCodeId", slot)
                    .put("requestId", request.optString("requestId"))
                    .put("adType", adType)
                    .put("title", "SY ad " + slot + " #" + i)
                    .put("description", "An ad for " + slot)
                    .put("icon", image(slot + "-icon", 64, 64))
                    .put("images", new JSONArray().put(image(slot, 1280, 720)))
                    .put("landingUrl", baseUrl() + "/land/" + slot)
                    .put("ecpm", ecpm)
                    .put("templateType", 1)
                    .put("interactionType", interactionType)
                    .put("touchable", true)
                    .put("allowTouchClick", touchClick)
                    .put("complianceEnabled", true)
                    .put("app", new JSONObject().put("appName", "App " + slot).put("packageName", "app." + slot)
                            .put("appVersion", "1." + i).put("developer", "Developer of " + slot)
                            .put("descUrl", baseUrl() + "/land/" + slot + "/desc")
                            .put("privacyUrl", baseUrl() + "/land/" + slot + "/privacy")
                            .put("permissionUrl", baseUrl() + "/land/" + slot + "/permission"));
            if (videoTypes.contains(adType)) {
                ad.put("video", new JSONObject().put("url", baseUrl() + "/video/" + slot + ".mp4").put("duration", videoSeconds));
            }
            if (adType == 2) {
                ad.put("countdown", new JSONObject().put("seconds", 5));
            }
            ads.put(ad);
        }
        return new JSONObject().put("code", 0).put("msg", "").put("ads", ads);
    }

    private JSONObject image(String name, int width, int height) throws Exception {
        return new JSONObject().put("url", baseUrl() + "/img/" + name + ".png").put("width", width).put("height", height);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An MP4 header: ftyp, then moov with mvhd (ms timescale, the length) and a track's tkhd (its size). */
    private static byte[] mp4(int millis, int width, int height) throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        mvhd.write(new byte[12]);
        mvhd.write(int32(1000));
        mvhd.write(int32(millis));
        mvhd.write(new byte[80]);
        ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
        tkhd.write(new byte[76]);
        tkhd.write(int32(width << 16));
        tkhd.write(int32(height << 16));
        ByteArrayOutputStream trak = new ByteArrayOutputStream();
        box(trak, "tkhd", tkhd.toByteArray());
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd.toByteArray());
        box(moov, "trak", trak.toByteArray());
        ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
        box(mp4, "ftyp", "isom\0\0\0\0isommp42".getBytes(StandardCharsets.US_ASCII));
        box(mp4, "moov", moov.toByteArray());
        return mp4.toByteArray();
    }

    /** A solid grey RGB image. */
    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width * 3; x++) {
                raw.write(0x99);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(int32(8 + data.length));
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
    }

    private static byte[] int32(int v) {
        return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
