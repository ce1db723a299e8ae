package xyz.calretra.common.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import model.BaseJsonModel;
import xyz.calretra.common.v2.conn.IBaseHttpInputStreamCallback;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.conn.http.NetworkError;
import xyz.calretra.common.v2.image.loader.BitmapHolder;
import xyz.calretra.common.v2.image.loader.IBitmapResult;
import xyz.calretra.common.v2.image.loader.IImageFillResult;
import xyz.calretra.common.v2.image.loader.ImageLoader;
import xyz.calretra.common.v2.location.CoordinateType;
import xyz.calretra.common.v2.location.ILocation;
import xyz.calretra.common.v2.location.LocationManager;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.thread.timer.task.ICommonTimeoutTask;

/** Common services against a loopback server, and the JsonParseNode models. */
@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {

    private HttpServer server;
    private String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            if (exchange.getRequestURI().getPath().endsWith(".png")) {
                body = png.toByteArray();
            } else {
                try (InputStream in = exchange.getRequestBody()) {
                    body = (exchange.getRequestMethod() + ":" + new String(in.readAllBytes(), StandardCharsets.UTF_8))
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the request on the calling thread and returns the result text or "fail:<code>". */
    private static String run(CommonRequestBuilder builder) {
        AtomicReference<String> result = new AtomicReference<>();
        builder.concern(new IBaseHttpInputStreamCallback() {
            @Override
            public void onInputStream(InputStream inputStream) {
                result.set("stream");
            }

            @Override
            public void successCallback(IBaseHttpResponse response) {
                if (result.get() == null) {
                    result.set(response.getResponseResult());
                }
            }

            @Override
            public void failCallback(IHttpRequestError error) {
                result.set("fail:" + error.getErrorCode());
            }
        }).performLocalIO().run();
        return result.get();
    }

    private static void waitOnMain(CountDownLatch latch) throws InterruptedException {
        for (int i = 0; i < 500 && latch.getCount() > 0; i++) {
            latch.await(20, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void commonServicesAgainstLoopback() throws Exception {
        CommonRequestBuilder get = new CommonRequestBuilder();
        get.get(base + "a");
        assertEquals("GET:", run(get));
        CommonRequestBuilder post = new CommonRequestBuilder().body("{\"k\":1}".getBytes());
        post.post(base + "a");
        assertEquals("POST:{\"k\":1}", run(post));
        CommonRequestBuilder stream = new CommonRequestBuilder().body("s".getBytes());
        stream.postStream(base + "a");
        assertEquals("POST:s", run(stream));
        File saved = new File(context.getCacheDir(), "d.txt");
        CommonRequestBuilder download = new CommonRequestBuilder();
        download.download(base + "a", saved);
        assertEquals(saved.getAbsolutePath(), run(download));
        assertEquals("GET:", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        CommonRequestBuilder image = new CommonRequestBuilder();
        image.cacheImage(base + "i.png");
        assertEquals("stream", run(image));

        // The pool runs a request, the timeout task fires, the location holder keeps a local fix.
        CountDownLatch pooled = new CountDownLatch(2);
        CommonRequestBuilder async = new CommonRequestBuilder().concern(new IBaseHttpInputStreamCallback() {
            @Override
            public void onInputStream(InputStream inputStream) {
            }

            @Override
            public void successCallback(IBaseHttpResponse response) {
                pooled.countDown();
            }

            @Override
            public void failCallback(IHttpRequestError error) {
            }
        });
        async.get(base + "a");
        async.perform(context);
        new ICommonTimeoutTask(10) {
            @Override
            protected void onScheduleTimeout() {
                pooled.countDown();
            }
        }.startCountDown();
        assertTrue(pooled.await(5, TimeUnit.SECONDS));
        ILocation fix = new ILocation() {
            public CoordinateType getCoordinateType() { return CoordinateType.WGS_84; }
            public double getLatitude() { return 30.5; }
            public double getLongitude() { return 114.3; }
            public long getLocationTimestamp() { return 1L; }
        };
        LocationManager.getInstance().getOrCreateImplement(context).setLocalLocation(fix);
        assertEquals(fix, LocationManager.getInstance().getOrCreateImplement(context).getLastKnownLocation());

        // Both file caches fetch the image once and hand it over on the main thread.
        CountDownLatch loaded = new CountDownLatch(2);
        BitmapHolder.getInstance().loadImage(context, base + "h.png", true, new IBitmapResult() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                loaded.countDown();
            }

            @Override
            public void onImageLoadFailed() {
            }
        });
        ImageView view = new ImageView(context);
        ImageLoader.getInstance().loadPermanentImage(view, base + "l.png", false, new IImageFillResult() {
            @Override
            public void onImageLoaded() {
                loaded.countDown();
            }

            @Override
            public void onImageLoadFailed() {
            }
        });
        waitOnMain(loaded);
        assertEquals(0, loaded.getCount());
        assertNotNull(view.getDrawable());
    }

    @Test
    public void anImageUrlWithoutSuffixLoads() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/picture", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        CountDownLatch ended = new CountDownLatch(1);
        ImageView view = new ImageView(context);
        ImageLoader.getInstance().loadPermanentImage(view, base + "picture", false, new IImageFillResult() {
            @Override
            public void onImageLoaded() {
                ended.countDown();
            }

            @Override
            public void onImageLoadFailed() {
                ended.countDown();
            }
        });
        waitOnMain(ended);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void requestWithoutMethodFailsWithMethodError() {
        assertEquals("fail:" + NetworkError.DEFAULT.ERROR_METHOD.getErrorCode(), failOf(new CommonRequestBuilder()));
    }

    private String failOf(CommonRequestBuilder builder) {
        AtomicReference<String> result = new AtomicReference<>();
        builder.concern(new IBaseHttpInputStreamCallback() {
            public void onInputStream(InputStream inputStream) { }
            public void successCallback(IBaseHttpResponse response) { result.set("ok"); }
            public void failCallback(IHttpRequestError error) { result.set("fail:" + error.getErrorCode()); }
        }).perform(context);
        return result.get();
    }

    @Test
    public void statusOtherThan200Fails() {
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        CommonRequestBuilder get = new CommonRequestBuilder();
        get.get(base + "missing");
        assertEquals("fail:404", run(get));
    }

    @Test
    public void aRelativeRedirectIsFollowed() {
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "a");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        CommonRequestBuilder get = new CommonRequestBuilder();
        get.get(base + "moved");
        assertEquals("GET:", run(get));
    }

    public static class Child extends BaseJsonModel {
        @JsonParseNode(key = "w")
        private int width;

        public Child(JSONObject json) {
            super(json);
        }
    }

    public static class Sample extends BaseJsonModel {
        @JsonParseNode(key = "id")
        private String id;
        @JsonParseNode(key = "price")
        private long price;
        @JsonParseNode(key = "tags")
        private List<String> tags;
        @JsonParseNode(key = "children")
        private List<Child> children;
        private String title;

        public Sample(JSONObject json) {
            super(json);
        }
    }

    @Test
    public void jsonParseNodeModelFilledThroughBaseJsonModel() throws Exception {
        Sample sample = new Sample(new JSONObject(
                "{\"id\":\"s1\",\"title\":\"t\",\"price\":\"120\",\"tags\":[\"a\",\"b\"],\"children\":[{\"w\":640}],\"other\":1}"));
        assertFalse(sample.hasParseException());
        assertEquals("s1", sample.id);
        assertEquals("t", sample.title);
        assertEquals(120L, sample.price);
        assertEquals("b", sample.tags.get(1));
        assertEquals(640, sample.children.get(0).width);
    }

    @Test
    public void wrongNodeTypeMarksParseException() throws Exception {
        assertTrue(new Sample(new JSONObject("{\"price\":\"cheap\"}")).hasParseException());
        assertTrue(new Sample(new JSONObject("{\"tags\":\"a\"}")).hasParseException());
    }
}
