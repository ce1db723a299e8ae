package com.lorbevex.app_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbevex.vp_log.VPLogApi;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.PluginHost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The player plugin on "app_player", joined through the registrant. */
@RunWith(RobolectricTestRunner.class)
public class AppPlayerPluginTest {

    private final PluginHost host = new PluginHost();
    private final DartExecutor dart = host.dart;

    private Object call(String method, Object... args) throws InterruptedException {
        Object arguments = args.length == 1 && !(args[0] instanceof String) ? args[0] : new ArrayList<>(Arrays.asList(args));
        return host.call("app_player", method, arguments).getValue();
    }

    /** Creates a player and returns its texture id, the player id of every later call. */
    private Object create() throws InterruptedException {
        Map<?, ?> created = (Map<?, ?>) call("app_player_create", 640, 360, 0, 1);
        assertEquals(true, created.get("result"));
        return created.get("textureId");
    }

    private Object playing() throws InterruptedException {
        Object id = create();
        assertEquals(true, call("app_player_source", id, 0, "rtsp://camera/live"));
        assertEquals(true, call("app_player_start", id));
        return id;
    }

    @Test
    public void playerLifecycleSendsHeadAndProgressEvents() throws Exception {
        DartExecutor.Sink events = dart.listen("app_player/event", null);
        Object id = playing();
        List<Object> sent = events.getEvents();
        assertEquals(Arrays.asList(id, 640, 360, 0), sent.get(0));
        assertEquals(10, ((List<?>) sent.get(1)).size());
        assertEquals(true, call("app_player_pause", id));
        assertEquals(true, call("app_player_destroy", id));
        assertEquals(false, call("app_player_start", id));
    }

    @Test
    public void subPlayerAndCamera() throws Exception {
        Object main = create();
        Object sub = create();
        assertEquals(true, call("app_player_enable_sub_player", main, sub));
        assertEquals(false, call("app_player_enable_sub_player", main, 99L));
        assertEquals(true, call("flip_camera", main, 1));
        assertEquals(true, call("isFrontCamera", new ArrayList<>(Arrays.asList(main))));
    }

    @Test
    public void talkNeedsAStartedPlayer() throws Exception {
        assertEquals(false, call("app_player_start_voice", create()));
        Object id = playing();
        assertEquals(true, call("app_player_start_voice", id));
        assertEquals(true, call("app_player_start_record", id, 1));
    }

    @Test
    public void screenshotWritesTheFile() throws Exception {
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        assertEquals(true, call("app_player_screenshot", playing(), shot.getPath(), 640, 360, 0.0, 90.0, 0));
        assertTrue(shot.isFile());
    }

    @Test
    public void conversionsNeedNoPlayer() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File src = new File(dir, "in.ts");
        Files.write(src.toPath(), new byte[] {1, 2, 3});
        DartExecutor.Sink events = dart.listen("app_player/event", null);
        Object task = call("app_player_save_mp4_progress", src.getPath(), new File(dir, "out.mp4").getPath(), 0, 0, 0, 0, 0, 0);
        assertEquals(Arrays.asList("save_mp4_progress", task, 100), events.getEvents().get(0));
        assertEquals(true, call("app_player_save_wave", src.getPath(), new File(dir, "out.wav").getPath(), 1, 8000, 16));
        assertEquals(false, call("app_player_ts_to_mp4_video", new File(dir, "missing.ts").getPath(), new File(dir, "x.mp4").getPath()));
    }

    @Test
    public void fileLinesReachTheListenerWhenLogcatIsSilenced() {
        List<String> lines = new ArrayList<>();
        VPLogApi.setLogLevel(VPLogApi.VP_LOG_MAX);
        VPLogApi.setLogListener(lines::add);
        VPLogApi.infoTag("T", "dropped");
        VPLogApi.fileTag("PLAY", "kept");
        VPLogApi.setLogListener(null);
        VPLogApi.setLogLevel(VPLogApi.VP_LOG_INFO);
        VPLogApi.warn("shown");
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).matches(
                "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{6} \\[ FILE\\] \\[[^\\]]+:-?\\d+\\] \\S+ :\\[PLAY\\] kept"));
        String logcat = ShadowLog.getLogsForTag("flutter").toString();
        assertTrue(logcat, logcat.contains("[ WARN] ") && logcat.contains(":[JAVA] shown"));
        assertFalse(logcat.contains("dropped"));
    }
}
