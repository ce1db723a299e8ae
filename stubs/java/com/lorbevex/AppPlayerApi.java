// Stand-in for the native player library's binding (com.lorbevex.AppPlayerApi, not in the repo):
// a plain player with no decoder or renderer. It keeps each player's size, source and state,
// answers from them, reports progress and head info to the callback, and copies files for the
// conversions.
package com.lorbevex;

import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AppPlayerApi {

    public interface AppPlayerProgress {
        void onSaveMp4Progress(int taskId, int progress);

        void app_player_progress(long playerID, int status, int errorCode, int errorSessionID, int errorFrameID,
                int currentTime, int duration, int step, long uid, long msgTS);

        void app_player_head_info(long playerID, int width, int height, int orientation);

        void app_player_draw_info(long playerID, int status, int width, int height, float captureDur,
                float captureFrame, float displayDur, float displayFrame);

        void app_player_gps_info(long playerID, int status, int type, float lat, float lon, float sat, float speed);
    }

    /** Dart's source type numbers are these ordinals. */
    public enum AppPlayerSourceType {
        AppPlayerNetworkSource, AppPlayerCardSource, AppPlayerTimeLineSource, AppPlayerLocalSource
    }

    private static final class Player {
        final long textureId;
        int width;
        int height;
        int type = -1;
        String fileName;
        String[] fileNames;
        long deviceId;
        long[] links;
        boolean started;
        boolean paused;
        int camera;
        double speed = 1;
        long sub;

        Player(long textureId, int width, int height) {
            this.textureId = textureId;
            this.width = width;
            this.height = height;
        }
    }

    private static final Map<Long, Player> players = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final AtomicInteger nextTask = new AtomicInteger(1);
    private static volatile AppPlayerProgress callback;

    public static void init(File dir) {
    }

    public static void setProgressCallback(AppPlayerProgress progress) {
        callback = progress;
    }

    /** Returns 0 without a surface or with an empty size, as a failed create. */
    public static long createPlayer(long textureId, Surface surface, int width, int height, int videoMode, int enable) {
        if (surface == null || width <= 0 || height <= 0) {
            return 0;
        }
        long handle = nextHandle.getAndIncrement();
        players.put(handle, new Player(textureId, width, height));
        return handle;
    }

    public static boolean destroy(long player) {
        return players.remove(player) != null;
    }

    public static boolean checkPlayerSource(long player, int type, String fileName, String[] fileNames, long deviceId, long[] links) {
        Player p = players.get(player);
        return p != null && p.type == type && Objects.equals(p.fileName, fileName)
                && Arrays.equals(p.fileNames, fileNames) && p.deviceId == deviceId && Arrays.equals(p.links, links);
    }

    public static boolean setPlayerSource(long player, int type, String fileName, String[] fileNames, long deviceId, long[] links) {
        Player p = players.get(player);
        if (p == null || type < 0 || type >= AppPlayerSourceType.values().length
                || (fileName == null && fileNames == null && deviceId == 0 && links == null)) {
            return false;
        }
        p.type = type;
        p.fileName = fileName;
        p.fileNames = fileNames;
        p.deviceId = deviceId;
        p.links = links;
        return true;
    }

    /** Starts a player that has a source: head info, then a progress report with status 1 (playing). */
    public static boolean start(long player) {
        Player p = players.get(player);
        if (p == null || p.type < 0) {
            return false;
        }
        p.started = true;
        p.paused = false;
        AppPlayerProgress cb = callback;
        if (cb != null) {
            cb.app_player_head_info(p.textureId, p.width, p.height, 0);
            cb.app_player_progress(p.textureId, 1, 0, 0, 0, 0, 0, 0, p.deviceId, System.currentTimeMillis());
        }
        return true;
    }

    public static boolean stop(long player) {
        Player p = players.get(player);
        if (p == null) {
            return false;
        }
        p.started = false;
        p.paused = false;
        return true;
    }

    public static boolean pause(long player) {
        Player p = players.get(player);
        if (p == null || !p.started) {
            return false;
        }
        p.paused = true;
        return true;
    }

    public static boolean resume(long player) {
        Player p = players.get(player);
        if (p == null || !p.paused) {
            return false;
        }
        p.paused = false;
        return true;
    }

    public static boolean setProgress(long player, int progress, int last, int seek) {
        Player p = players.get(player);
        if (p == null || p.type < 0 || progress < 0) {
            return false;
        }
        AppPlayerProgress cb = callback;
        if (cb != null) {
            cb.app_player_progress(p.textureId, p.started ? 1 : 0, 0, 0, 0, progress, 0, 0, p.deviceId,
                    System.currentTimeMillis());
        }
        return true;
    }

    public static boolean speed(long player, double rate) {
        Player p = players.get(player);
        if (p == null || rate <= 0) {
            return false;
        }
        p.speed = rate;
        return true;
    }

    public static Double speedInfo(long player) {
        Player p = players.get(player);
        return p == null ? null : p.speed;
    }

    public static boolean clearCache(long player) {
        return players.containsKey(player);
    }

    public static boolean changeSize(long player, int width, int height) {
        Player p = players.get(player);
        if (p == null || width <= 0 || height <= 0) {
            return false;
        }
        p.width = width;
        p.height = height;
        return true;
    }

    private static boolean link(long player, long sub) {
        Player p = players.get(player);
        if (p == null || player == sub || !players.containsKey(sub)) {
            return false;
        }
        p.sub = sub;
        return true;
    }

    public static boolean enableSubPlayer(long player, long sub) {
        return link(player, sub);
    }

    public static boolean enableSub2Player(long player, long sub) {
        return link(player, sub);
    }

    public static boolean enableSub3Player(long player, long sub) {
        return link(player, sub);
    }

    public static boolean enableSub4Player(long player, long sub) {
        return link(player, sub);
    }

    public static boolean disableSubPlayer(long player) {
        Player p = players.get(player);
        if (p == null || p.sub == 0) {
            return false;
        }
        p.sub = 0;
        return true;
    }

    public static boolean setSupportDualSensorStitch(long player, int type) {
        return players.containsKey(player);
    }

    public static int getCameraPosition(long player) {
        Player p = players.get(player);
        return p == null ? -1 : p.camera;
    }

    public static boolean switchCamera(long player, int dir) {
        Player p = players.get(player);
        if (p == null) {
            return false;
        }
        p.camera = dir;
        return true;
    }

    public static boolean changeCameraSourceVideoFrame(long player, int frameRate) {
        return players.containsKey(player) && frameRate > 0;
    }

    private static boolean playing(long player) {
        Player p = players.get(player);
        return p != null && p.started;
    }

    public static boolean startVoice(long player) {
        return playing(player);
    }

    public static boolean stopVoice(long player) {
        return players.containsKey(player);
    }

    public static boolean startVoiceRecord(long player, int audioChannel) {
        return playing(player);
    }

    public static boolean stopVoiceRecord(long player) {
        return players.containsKey(player);
    }

    public static boolean setSoundTouch(long player, int type) {
        return playing(player);
    }

    /** Captures and recordings need a started player; with no decoder the file is left empty. */
    private static boolean capture(long player, String fileName) {
        return playing(player) && touch(fileName);
    }

    public static boolean screenshot(long player, String fileName, int width, int height, float skew, float fov, int rotateTime) {
        return capture(player, fileName);
    }

    public static boolean save(long player, String fileName, int width, int height) {
        return capture(player, fileName);
    }

    public static boolean saveNVR(long player, String fileName, int width, int height, int rotation) {
        return capture(player, fileName);
    }

    public static boolean startDown(long player, String fileName) {
        return capture(player, fileName);
    }

    public static boolean stopDown(long player) {
        return players.containsKey(player);
    }

    public static boolean saveMP4(String src, String dst, int videoType, int log, int angle, int rotate) {
        return copy(new String[]{src}, dst);
    }

    /** Returns the task id whose progress goes to onSaveMp4Progress, or 0 when the copy fails. */
    public static int saveMP4Progress(String src, String dst, int videoType, int log, int angle, int rotate, int mergeVideo, int silent) {
        return copyWithProgress(src, dst);
    }

    public static boolean saveMP4Rate(String src, String dst, double rate) {
        return rate > 0 && copy(new String[]{src}, dst);
    }

    public static boolean saveWAVE(String src, String dst, int channel, int rate, int bits) {
        return channel > 0 && rate > 0 && bits > 0 && copy(new String[]{src}, dst);
    }

    public static boolean tsToMP4(String src, String dst) {
        return copy(new String[]{src}, dst);
    }

    public static boolean mergeTSFiles(String[] files, int count, String dst, int width) {
        return count > 0 && copy(Arrays.copyOf(files, count), dst);
    }

    public static int upscaleMP4Progress(String src, String dst, int fps, int type, int bitRate) {
        return copyWithProgress(src, dst);
    }

    private static int copyWithProgress(String src, String dst) {
        if (!copy(new String[]{src}, dst)) {
            return 0;
        }
        int task = nextTask.getAndIncrement();
        AppPlayerProgress cb = callback;
        if (cb != null) {
            cb.onSaveMp4Progress(task, 100);
        }
        return task;
    }

    private static boolean copy(String[] sources, String dst) {
        if (dst == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            for (String src : sources) {
                if (src == null || !new File(src).isFile()) {
                    return false;
                }
                Files.copy(new File(src).toPath(), out);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean touch(String fileName) {
        try {
            return fileName != null && (new File(fileName).isFile() || new File(fileName).createNewFile());
        } catch (IOException e) {
            return false;
        }
    }
}
