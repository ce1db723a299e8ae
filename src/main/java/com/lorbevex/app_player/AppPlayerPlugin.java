/*
 * Bridges the Flutter method channel "app_player" and the event channel "app_player/event" to the
 * native AppPlayerApi. onMethodCall hands nearly every request to one single-thread executor, so
 * the handlers run one at a time in arrival order and share the player maps without locks. Only
 * create runs on the calling thread, and it queues its map writes onto that same executor. Each
 * handler checks the argument shape, turns the Dart-side id into a native handle, calls
 * AppPlayerApi and posts the value back through the main-thread Handler. Native callbacks arrive
 * through AppPlayerProgress, are packed into lists and are posted to the sink that onListen stores
 * and onCancel clears.
 */
package com.lorbevex.app_player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.lorbevex.AppPlayerApi;
import com.lorbevex.vp_log.VPLogApi;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts both as the request handler for Dart calls and as the receiver of native callbacks, which
 * setProgressCallback in onAttachedToEngine registers with AppPlayerApi.
 */
public class AppPlayerPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler,EventChannel.StreamHandler , AppPlayerApi.AppPlayerProgress{

    /**
     * Created in onAttachedToEngine and unregistered in onDetachedFromEngine; onMethodCall
     * receives every request sent on it.
     */
    private MethodChannel channel;
    /**
     * Carries the native callbacks outward as lists; its listen and cancel events set and clear
     * eventSink.
     */
    private EventChannel eventChannel;
    /**
     * Written only under synchronized(this) in onListen and onCancel. The callback methods test it
     * once before building a list and again on the main thread, because onCancel can null it in
     * between.
     */
    private EventChannel.EventSink eventSink;
    /**
     * Comes from the plugin binding; create draws a new SurfaceTexture entry from it for each
     * player.
     */
    private TextureRegistry textures;
    /**
     * Bound to the main looper; every reply and every event delivery is posted through it so that
     * Flutter objects are touched on the platform thread.
     */
    private Handler mainHandler;
    /**
     * Maps texture id to the native player handle. An entry exists only after createPlayer
     * returned a non-zero handle, and destroy removes it together with the matching entries in the
     * two maps below, so the three maps share one key set. create hands its writes to the
     * executor thread, where every other handler reads or changes them.
     */
    private final HashMap<Long, Long> players =   new HashMap<>();
    /**
     * SurfaceTexture behind each player's Surface, keyed by texture id; it is filled in create and
     * dropped in destroy.
     */
    private final HashMap<Long, SurfaceTexture> surfaceTextures = new HashMap<>();
    /**
     * Registry entry for each texture id, kept so that destroy can release it.
     */
    private final HashMap<Long, TextureRegistry.SurfaceTextureEntry> textureEntries = new HashMap<>();
    /**
     * One worker thread runs all the queued handlers in order. A handler that blocks in native
     * code therefore delays every later request, but no two handlers ever touch the maps at once.
     */
    final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private final AtomicInteger saveMp4TaskSeed = new AtomicInteger(1);
    /**
     * Posts the reply to the main looper instead of calling success directly, because most
     * handlers run on the executor thread. Even calls made from the main thread reply
     * asynchronously through this path.
     */
    private void mainResult(MethodChannel.Result result, Object object){

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                result.success(object);
            }
        });
    }


    /**
     * 判断当前摄像头是否是前置
     */
    void app_player_IsFront(Object arguments, MethodChannel.Result result) {
        // Expects a one-element list holding the texture id; any other shape replies false.
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 1) {
                // Dart integers arrive as Integer or Long depending on size, so the value is read
                // through Number. A non-numeric element makes the cast throw before any reply is
                // posted.
                long playerId = ((Number) list.get(0)).longValue();
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId) ;
                int cameraPosition = AppPlayerApi.getCameraPosition(player);
                // Replies true only when getCameraPosition returns exactly 1; any other value, an
                // unknown id or malformed arguments give false.
                mainResult(result, cameraPosition == 1);
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Expects [textureId, width, height] and forwards the new size to the native player.
     */
    void app_player_change(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 3) {
                long playerId = ((Number) list.get(0)).longValue();
                int width = ((Number) list.get(1)).intValue();
                int height = ((Number) list.get(2)).intValue();
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                AppPlayerApi.changeSize(player, width, height);
                // Replies true once changeSize returns and does not inspect anything from that
                // call, so true only means the id was registered.
                mainResult(result, true);
                return;
            }
        }
        mainResult(result, false);
    }


    /**
     * Expects [textureId, frameRate]; the reply is whatever changeCameraSourceVideoFrame returns.
     */
    void app_player_changeCameraSourceVideoFrame(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                int frameRate = ((Number) list.get(1)).intValue();
                long playerId = ((Number) list.get(0)).longValue();
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId) ;
                mainResult(result, AppPlayerApi.changeCameraSourceVideoFrame(player,frameRate));
                return;
            }
        }
        mainResult(result, false);
    }
    /**
     * Expects [textureId] and asks the native player to clear its cache.
     */
    void app_player_clear(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 1) {
                Number play = (Number) list.get(0);
                // The only handler that tests its id element for null. A null id replies false
                // here instead of throwing on unboxing.
                if (play == null){
                    mainResult(result, false);
                    return;
                }
                long playerId = play .longValue();
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                mainResult(result, AppPlayerApi.clearCache(player));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Runs directly on the calling thread instead of through the executor. It registers a texture,
     * creates the native player on a Surface wrapping that texture, then queues the map writes and
     * the reply onto the executor.
     */
    void app_player_create(Object arguments, MethodChannel.Result result) {
        // Default reply {result: false, textureId: 0, playerId: 0}, sent unchanged on every
        // failure path.
        HashMap<String, Object> objectMap = new HashMap<String, Object>();
        objectMap.put("result", false);
        objectMap.put("textureId", 0);
        objectMap.put("playerId", 0);
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            // Expects [width, height, videoMode, enable], all read as ints.
            if(list.size() == 4) {
                int width = ((Number) list.get(0)).intValue();
                int height = ((Number) list.get(1)).intValue();
                int videoMode = ((Number) list.get(2)).intValue();
                int enable = ((Number) list.get(3)).intValue();

                TextureRegistry.SurfaceTextureEntry textureEntry = textures.createSurfaceTexture();
                long  textureId = textureEntry.id();
                SurfaceTexture surfaceTexture = textureEntry.surfaceTexture();
                // The native player renders into this Surface; Flutter shows the same frames
                // through the texture id it hands back to Dart.
                Surface surface = new Surface(surfaceTexture);
                long playerId = AppPlayerApi.createPlayer(textureId, surface, width, height, videoMode, enable );
                // A zero handle means native creation failed; the reply is then the default map.
                if (playerId == 0) {
                    mainResult(result, objectMap);
                    return;
                }
                // The map writes run on the executor, the only thread the other handlers use. The
                // reply is posted only after the puts, so by the time Dart knows the id, every
                // later handler it triggers finds the entries.
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Keyed by texture id. Later calls must pass the textureId from the reply,
                        // because the native handle sent back under "playerId" is not a key in
                        // these maps.
                        players.put(textureId, playerId);
                        surfaceTextures.put(textureId, surfaceTexture);
                        textureEntries.put(textureId, textureEntry);
                        // Example success reply: textureId 7 and handle h give {result: true,
                        // textureId: 7, playerId: h}.
                        objectMap.put("result", true);
                        objectMap.put("textureId", textureId);
                        objectMap.put("playerId", playerId);
                        mainResult(result, objectMap);
                    }
                });
                return;
            }
        }
        mainResult(result, objectMap);
    }

    /**
     * Takes the texture id as a bare Number rather than a list.
     */
    void app_player_destroy(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, false);
                return;
            }
            long player = players.get(playerId);

            // Stops the player first; destroy is called only when stop reports success.
            boolean stopResult = AppPlayerApi.stop(player );
            if (stopResult){
                AppPlayerApi.destroy(player);
            }
            // All three entries are removed whatever stop returned. The reply below reports only
            // stop's result.
            players.remove(playerId );
            surfaceTextures.remove(playerId);
            TextureRegistry.SurfaceTextureEntry textureEntry = textureEntries.get(playerId);
            textureEntries.remove(playerId);
            // The entry is released on the main thread through mainHandler rather than on the
            // executor, so the texture registry is only touched on the platform thread.
            if (textureEntry != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        textureEntry.release();
                    }
                });
            }
            mainResult(result, stopResult);
            return;
        }
        mainResult(result, false);
    }

    /**
     * Takes a bare Number id and replies with disableSubPlayer's result.
     */
    void app_player_disable_sub_player(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, false);
                return;
            }
            long player = players.get(playerId);
            mainResult(result, AppPlayerApi.disableSubPlayer(player));
            return;
        }
        mainResult(result, false);
    }

    /**
     * Expects [textureId, subTextureId]. Both ids must be registered; each one is turned into its
     * own native handle before the pair goes to enableSub2Player.
     */
    void app_player_enable_sub2_player(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                long playerId = ((Number) list.get(0)).longValue();
                long subPlayerId = ((Number) list.get(1)).longValue();
                // Either unknown id is enough to reply false, so a player can only be paired with
                // another live player created by this plugin.
                if(!players.containsKey(playerId) || !players.containsKey(subPlayerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                long subPlayer = players.get(subPlayerId);
                mainResult(result, AppPlayerApi.enableSub2Player(player, subPlayer));
                return;
            }
        }
        mainResult(result, false);
    }


    /**
     * Same pairing rules as the other enable handlers, ending in enableSub3Player.
     */
    void app_player_enable_sub3_player(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                long playerId = ((Number) list.get(0)).longValue();
                long subPlayerId = ((Number) list.get(1)).longValue();
                if(!players.containsKey(playerId) || !players.containsKey(subPlayerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                long subPlayer = players.get(subPlayerId);
                mainResult(result, AppPlayerApi.enableSub3Player(player, subPlayer));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Same pairing rules as the other enable handlers, ending in enableSub4Player.
     */
    void app_player_enable_sub4_player(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                long playerId = ((Number) list.get(0)).longValue();
                long subPlayerId = ((Number) list.get(1)).longValue();
                if(!players.containsKey(playerId) || !players.containsKey(subPlayerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                long subPlayer = players.get(subPlayerId);
                mainResult(result, AppPlayerApi.enableSub4Player(player, subPlayer));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Expects [textureId, subTextureId]; both are translated to native handles and passed to
     * enableSubPlayer.
     */
    void app_player_enable_sub_player(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                long playerId = ((Number) list.get(0)).longValue();
                long subPlayerId = ((Number) list.get(1)).longValue();
                if(!players.containsKey(playerId) || !players.containsKey(subPlayerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                long subPlayer = players.get(subPlayerId);
                mainResult(result, AppPlayerApi.enableSubPlayer(player, subPlayer));
                return;
            }
        }
        mainResult(result, false);
    }



    /**
     * Reached through the method name "flip_camera". It expects [textureId, dir] and passes dir
     * unchanged to switchCamera.
     */
    void app_player_flip_camera(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                int dir = ((Number) list.get(1)).intValue();
                long playerId = ((Number) list.get(0)).longValue();
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId) ;
                mainResult(result, AppPlayerApi.switchCamera(player, dir));
                return;
            }
        }
        mainResult(result, false);
    }


    /**
     * Works on files only, with no player id, so it never reads the maps. It reads element 0 as a
     * list of paths, element 2 as the output path and element 3 as width.
     */
    void app_player_merge_ts_files(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 4) {
                ArrayList<String> dirs = (ArrayList<String>) list.get(0);
                // Copies the list into an array for the native call; an empty list gives a
                // zero-length array and a count of 0.
                String[] files = new String[dirs.size()];
                for (int i = 0; i < dirs.size(); i ++) {
                    files[i] = dirs.get(i);
                }
                String outPath = (String) list.get(2);
                int width = ((Number) list.get(3)).intValue();
                mainResult(result, AppPlayerApi.mergeTSFiles(files, files.length, outPath, width) );
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Takes a bare Number id and replies with pause's result.
     */
    void app_player_pause(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, false);
                return;
            }
            long player = players.get(playerId);
            mainResult(result, AppPlayerApi.pause(player));
            return;
        }
        mainResult(result, false);
    }

    /**
     * Needs at least [textureId, progress]; elements 2 and 3 are optional.
     */
    void app_player_progress(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() >= 2) {
                long playerId = ((Number) list.get(0)).longValue();
                int progress = ((Number) list.get(1)).intValue();
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                // Both optional values default to 0. For example, [7, 120] calls setProgress(h,
                // 120, 0, 0), and [7, 120, 5] calls setProgress(h, 120, 5, 0).
                int last = 0;
                int seek = 0;
                if (list.size() > 2) {
                    last = ((Number) list.get(2)).intValue();
                }
                if (list.size() > 3) {
                    seek = ((Number) list.get(3)).intValue();
                }
                boolean progressResult = AppPlayerApi.setProgress(player, progress, last, seek);
                mainResult(result, progressResult);
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Takes a bare Number id and replies with resume's result.
     */
    void app_player_resume(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, false);
                return;
            }
            long player = players.get(playerId);
            mainResult(result, AppPlayerApi.resume(player));
            return;
        }
        mainResult(result, false);
    }

    /**
     * Expects [textureId, fileName, width, height] for the native save call.
     */
    void app_player_save(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 4) {
                long playerId = ((Number) list.get(0)).longValue();
                String fileName = (String) list.get(1);
                int width = ((Number) list.get(2)).intValue();
                int height = ((Number) list.get(3)).intValue();
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                mainResult(result, AppPlayerApi.save(player, fileName, width, height));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * File conversion with no player involved. It expects exactly six elements: two paths and four
     * ints, passed in order to saveMP4.
     */
    void app_player_save_mp4(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList) arguments;
            if (list.size() == 6) {
                String srcFileName = (String) list.get(0);
                String dstFileName = (String) list.get(1);
                int videoType = ((Number) list.get(2)).intValue();
                int log = ((Number) list.get(3)).intValue();
                int angle = ((Number) list.get(4)).intValue();

                int rotate = ((Number) list.get(5)).intValue();

                mainResult(result, AppPlayerApi.saveMP4(srcFileName, dstFileName, videoType, log, angle, rotate));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Like save_mp4 but with eight elements; the two extra ints, mergeVideo and silent, are passed
     * last to saveMP4Progress.
     */
    void app_player_save_mp4_progress(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList) arguments;
            if (list.size() == 8) {
                String srcFileName = (String) list.get(0);
                String dstFileName = (String) list.get(1);
                int videoType = ((Number) list.get(2)).intValue();
                int log = ((Number) list.get(3)).intValue();
                int angle = ((Number) list.get(4)).intValue();
                int rotate = ((Number) list.get(5)).intValue();
                int mergeVideo = ((Number) list.get(6)).intValue();
                int silent = ((Number) list.get(7)).intValue();
                mainResult(result, AppPlayerApi.saveMP4Progress(srcFileName, dstFileName, videoType, log, angle, rotate, mergeVideo, silent));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Expects [srcPath, dstPath, rate]. The rate is read as a double, so Dart may send an int or a
     * double.
     */
    void app_player_save_mp4_rate(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList) arguments;
            if (list.size() == 3 ) {
                String srcFileName = (String) list.get(0);
                String dstFileName = (String) list.get(1);
                double rate = ((Number) list.get(2)).doubleValue();

                mainResult(result, AppPlayerApi.saveMP4Rate(srcFileName, dstFileName, rate ));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Expects [textureId, fileName, width, height, rotation] for saveNVR.
     */
    void app_player_save_nvr(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 5) {
                long playerId = ((Number) list.get(0)).longValue();
                String fileName = (String) list.get(1);
                int width = ((Number) list.get(2)).intValue();
                int height = ((Number) list.get(3)).intValue();
                int rotation = ((Number) list.get(4)).intValue();
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                mainResult(result, AppPlayerApi.saveNVR(player, fileName, width, height, rotation));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * File conversion with no player id: [srcPath, dstPath, channel, rate, bits].
     */
    void app_player_save_wave(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 5) {
                String strFile = (String) list.get(0);
                String dstFile = (String) list.get(1);
                // Inside this method this local name hides the MethodChannel field of the same
                // name.
                int channel = ((Number) list.get(2)).intValue();
                int rate = ((Number) list.get(3)).intValue();
                int bits = ((Number) list.get(4)).intValue();

                mainResult(result, AppPlayerApi.saveWAVE(strFile, dstFile, channel, rate, bits));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Expects exactly seven elements: [textureId, fileName, width, height, skew, fov, rotateTime].
     */
    void app_player_screenshot(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 7) {
                long playerId = ((Number) list.get(0)).longValue();

                String fileName = (String) list.get(1);
                int mWidth = ((Number) list.get(2)).intValue();
                int mHeight = ((Number) list.get(3)).intValue();
                // Dart doubles are narrowed to float here because that is what the native
                // screenshot call takes.
                float skew = ((Number) list.get(4)).floatValue();
                float fov = ((Number) list.get(5)).floatValue();
                int rotateTime = ((Number) list.get(6)).intValue();

                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);

                mainResult(result, AppPlayerApi.screenshot(player, fileName, mWidth, mHeight, skew, fov, rotateTime));

                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Expects [textureId, type] and passes type unchanged to setSupportDualSensorStitch.
     */
    void app_player_set_support_dual_sensor_stitch(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                long playerId = ((Number) list.get(0)).longValue();

                int type = ((Number) list.get(1)).intValue();

                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);

                mainResult(result, AppPlayerApi.setSupportDualSensorStitch(player, type ));
                return;
            }
        }
        mainResult(result, false);
    }


    /**
     * Expects [textureId, type] and passes type unchanged to setSoundTouch.
     */
    void app_player_soundTouch(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                long playerId = ((Number) list.get(0)).longValue();

                int type = ((Number) list.get(1)).intValue();

                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);

                mainResult(result, AppPlayerApi.setSoundTouch(player, type ));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Needs [textureId, type, source], where type is an AppPlayerSourceType ordinal and source is
     * a path, a device id or a list. Before the new source is set on the target player, every
     * registered player already bound to that source is stopped.
     */
    void app_player_source(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() >= 3) {
                long playerId = ((Number) list.get(0)).longValue();

                int type = ((Number) list.get(1)).intValue();
                Object source = list.get(2);
                // Only the fields that match the shape of source are filled; the rest stay null or
                // 0 and are passed to native that way.
                String fileName = null;
                String[] fileNames = null;
                long deviceId = 0;
                long[] links = null;
                // A String source becomes fileName and a Number becomes deviceId, whatever the
                // type value is.
                if (source instanceof String) {
                    fileName = (String) source;
                } else if (source instanceof Number) {
                    deviceId = ((Number) source).longValue();
                } else if (source instanceof ArrayList) {
                    // A list is read according to type. The network type takes a list of strings
                    // as fileNames, and the card, timeline and local types take a list of numbers
                    // as links.
                    if (type == AppPlayerApi.AppPlayerSourceType.AppPlayerNetworkSource.ordinal()) {
                        ArrayList<String> networkSource = (ArrayList<String>) source;
                        fileNames = new String[((ArrayList<?>) source).size()];
                        for (int i = 0; i < networkSource.size(); i ++) {
                            fileNames[i] = networkSource.get(i);
                        }
                    } else if (type == AppPlayerApi.AppPlayerSourceType.AppPlayerCardSource.ordinal()) {
                        ArrayList<Number> cardSource = (ArrayList<Number>) source;
                        // Each element is read through Number so Integer and Long values both fit.
                        // For example, [3, 5000000000] becomes links {3, 5000000000}.
                        links = new long[cardSource.size()];
                        for (int i = 0; i < cardSource.size(); i ++) {
                            links[i] = ((Number)cardSource.get(i)).longValue();
                        }
                    } else if (type == AppPlayerApi.AppPlayerSourceType.AppPlayerTimeLineSource.ordinal()) {
                        ArrayList<Number> cardSource = (ArrayList<Number>) source;
                        links = new long[cardSource.size()];
                        for (int i = 0; i < cardSource.size(); i ++) {
                            links[i] = ((Number)cardSource.get(i)).longValue();
                        }
                    } else if (type == AppPlayerApi.AppPlayerSourceType.AppPlayerLocalSource.ordinal()) {
                        ArrayList<Number> cardSource = (ArrayList<Number>) source;
                        links = new long[cardSource.size()];
                        for (int i = 0; i < cardSource.size(); i ++) {
                            links[i] = ((Number)cardSource.get(i)).longValue();
                        }
                    }
                }

                // The id is checked only after source has been parsed. An unknown id still replies
                // false, and no other player is stopped.
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                {
                    // Stop any other player already bound to the same source
                    Object[] keys = players.keySet().toArray();
                    for (Object k : keys) {
                        if (k instanceof Long) {
                            if (players.containsKey(k)) {
                                Long item = players.get(k);
                                if (item != null) {
                                    // Each registered handle, including the target's own, is asked
                                    // whether it already plays this exact source; any that does is
                                    // stopped.
                                    boolean has = AppPlayerApi.checkPlayerSource(item, type, fileName, fileNames, deviceId, links);
                                    if (has) {
                                        AppPlayerApi.stop(item);
                                        Log.d("app_player", "has device live player["+item+"] need stop");
                                    }
                                }
                            }
                        }
                    }
                }
                Long item = players.get(playerId);
                // The null branch only fires if a null handle was stored; create stores only
                // non-zero handles.
                if (item == null) {
                    mainResult(result, false);
                } else {
                   // The target is stopped before its new source is set; the reply is
                   // setPlayerSource's result.
                   AppPlayerApi.stop(item);
                    mainResult(result, AppPlayerApi.setPlayerSource(item, type, fileName, fileNames, deviceId, links));
                }
                return;
            }
        }
        mainResult(result, false);
    }


    /**
     * Expects [textureId, rate], with the rate read as a double.
     */
    void app_player_speed(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                long playerId = ((Number) list.get(0)).longValue();
                double rate = ((Number) list.get(1)).doubleValue();
                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                mainResult(result, AppPlayerApi.speed(player, rate ));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Unlike the other handlers, this one replies null rather than false for an unknown id or
     * malformed arguments. Otherwise the reply is whatever speedInfo returns.
     */
    void app_player_speed_info(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, null);
                return;
            }
            long player = players.get(playerId);
            mainResult(result, AppPlayerApi.speedInfo(player ));
            return;
        }
        mainResult(result, null);
    }


    /**
     * Takes a bare Number id and replies with start's result.
     */
    void app_player_start(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, false);
                return;
            }
            long player = players.get(playerId);
            mainResult(result, AppPlayerApi.start(player ));
            return;
        }
        mainResult(result, false);
    }

    /**
     * Expects [textureId, fileName] and starts a download into that file through startDown.
     */
    void app_player_start_down(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                long playerId = ((Number) list.get(0)).longValue();
                String fileName = (String) list.get(1);

                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                mainResult(result, AppPlayerApi.startDown(player, fileName));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Expects [textureId, audioChannel] and calls startVoiceRecord.
     */
    void app_player_start_record(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                long playerId = ((Number) list.get(0)).longValue();
                int audioChannel = ((Number) list.get(1)).intValue();

                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                mainResult(result, AppPlayerApi.startVoiceRecord(player, audioChannel));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Takes a bare Number id and replies with startVoice's result.
     */
    void app_player_start_voice(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, false);
                return;
            }
            long player = players.get(playerId);
            mainResult(result, AppPlayerApi.startVoice(player));
            return;
        }
        mainResult(result, false);
    }


    /**
     * Takes a bare Number id; it stops the player but leaves its map entries and texture in place,
     * unlike destroy.
     */
    void app_player_stop(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, false);
                return;
            }
            long player = players.get(playerId);
            mainResult(result, AppPlayerApi.stop(player));
            return;
        }
        mainResult(result, false);
    }

    /**
     * Expects the id wrapped in a one-element list, while most single-id handlers take a bare
     * Number.
     */
    void app_player_stop_down(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 1) {
                long playerId = ((Number) list.get(0)).longValue();

                if(!players.containsKey(playerId)) {
                    mainResult(result, false);
                    return;
                }
                long player = players.get(playerId);
                mainResult(result, AppPlayerApi.stopDown(player));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Takes a bare Number id and calls stopVoiceRecord, the counterpart of start_record.
     */
    void app_player_stop_record(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, false);
                return;
            }
            long player = players.get(playerId);
            mainResult(result, AppPlayerApi.stopVoiceRecord(player));
            return;
        }
        mainResult(result, false);
    }

    /**
     * Takes a bare Number id and calls stopVoice, the counterpart of start_voice.
     */
    void app_player_stop_voice(Object arguments, MethodChannel.Result result) {
        if (arguments instanceof Number) {
            long playerId = ((Number) arguments).longValue();
            if(!players.containsKey(playerId)) {
                mainResult(result, false);
                return;
            }
            long player = players.get(playerId);
            mainResult(result, AppPlayerApi.stopVoice(player));
            return;
        }
        mainResult(result, false);
    }

    /**
     * Expects [inPath, outPath] and converts the file through tsToMP4 without using any player.
     */
    void app_player_ts_to_mp4_video(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 2) {
                String inFile = (String) list.get(0);
                String outFile = (String) list.get(1);
                mainResult(result, AppPlayerApi.tsToMP4(inFile, outFile));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Expects [inPath, outPath, fps, type, bitRate] for upscaleMP4Progress, with no player
     * involved.
     */
    void app_player_upscale_mp4_progress(Object arguments, MethodChannel.Result result) {
        if(arguments instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList)arguments;
            if(list.size() == 5) {
                String inFile = (String) list.get(0);
                String outFile = (String) list.get(1);
                int fps = ((Number) list.get(2)).intValue();
                int type = ((Number) list.get(3)).intValue();
                int bitRate = ((Number) list.get(4)).intValue();

                mainResult(result, AppPlayerApi.upscaleMP4Progress(inFile, outFile, fps, type, bitRate));
                return;
            }
        }
        mainResult(result, false);
    }

    /**
     * Sets up everything the other paths need: the channels, mainHandler, the texture registry,
     * native initialization with the app cache directory and the callback registration. It runs on
     * the platform thread, so no method call is handled before it returns.
     */
    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        Log.d("flutter", "onAttachedToEngine: " + this.getClass().getName() + " channel: " + this.channel);
        this.channel = new MethodChannel(binding.getBinaryMessenger(), "app_player");
        this.mainHandler = new Handler(Looper.getMainLooper());
        AppPlayerApi.init( binding.getApplicationContext().getCacheDir());
        // From here on, native status and progress updates reach this object through the
        // AppPlayerProgress overrides below.
        AppPlayerApi.setProgressCallback(this);
        channel.setMethodCallHandler(this);
        this.textures = binding.getTextureRegistry();
        eventChannel = new EventChannel(binding.getBinaryMessenger(), "app_player/event");
        eventChannel.setStreamHandler(this);
    }
    /**
     * Clears the sink under the same lock onListen uses; the callbacks then drop their events.
     */
    @Override
    public void onCancel(Object arguments) {
        VPLogApi.fileTag("PLAY", "onCancel events :" + (eventSink == null));
        synchronized (this) {
            eventSink = null;
        }
    }

    /**
     * Detaches both channel handlers so that no further calls or listen events reach this
     * instance.
     */
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        Log.d("flutter", "onDetachedFromEngine: " + this.getClass().getName());
        if (this.channel != null) {
            this.channel.setMethodCallHandler((MethodChannel.MethodCallHandler)null);
        }
        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(null);
        }
    }

    /**
     * Stores the sink Dart listens on; events produced while no sink is set are discarded rather
     * than queued.
     */
    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        VPLogApi.fileTag("PLAY", "onListen events :" + (events == null));
        synchronized (this) {
            eventSink = events;
        }
    }
    /**
     * Maps channel method names to handlers. All of them except create run on the single executor
     * thread in arrival order. Three names differ from their handlers: "isFrontCamera",
     * "changeCameraFrameRate" and "flip_camera".
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "isFrontCamera":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_IsFront(call.arguments, result);
                    }
                });
                break;
            case "changeCameraFrameRate":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_changeCameraSourceVideoFrame(call.arguments, result);
                    }
                });
                break;
            case "app_player_change":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_change(call.arguments, result);
                    }
                });
                break;
            case "app_player_clear":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_clear(call.arguments, result);
                    }
                });
                break;
            // Called inline rather than queued, so texture creation and the native create call run
            // on the platform thread; only the map writes are deferred to the executor.
            case "app_player_create":
                app_player_create(call.arguments, result);
                break;
            case "app_player_destroy":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_destroy(call.arguments, result);
                    }
                });
                break;
            case "app_player_disable_sub_player":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_disable_sub_player(call.arguments, result);
                    }
                });
                break;
            case "app_player_enable_sub_player":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_enable_sub_player(call.arguments, result);
                    }
                });
                break;
            case "app_player_enable_sub2_player":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_enable_sub2_player(call.arguments, result);
                    }
                });
                break;
            case "app_player_enable_sub3_player":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_enable_sub3_player(call.arguments, result);
                    }
                });
                break;
            case "app_player_enable_sub4_player":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_enable_sub4_player(call.arguments, result);
                    }
                });
                break;
            case "app_player_merge_ts_files":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_merge_ts_files(call.arguments, result);
                    }
                });
                break;
            case "app_player_pause":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_pause(call.arguments, result);
                    }
                });
                break;
            case "app_player_resume":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_resume(call.arguments, result);
                    }
                });
                break;
            case "app_player_save":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_save(call.arguments, result);
                    }
                });
                break;
            case "app_player_save_mp4":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_save_mp4(call.arguments, result);
                    }
                });
                break;
            case "app_player_save_mp4_rate":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_save_mp4_rate(call.arguments, result);
                    }
                });
                break;
            case "app_player_save_mp4_progress":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_save_mp4_progress(call.arguments, result);
                    }
                });
                break;
            case "app_player_save_wave":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_save_wave(call.arguments, result);
                    }
                });
                break;
            case "app_player_save_nvr":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_save_nvr(call.arguments, result);
                    }
                });
                break;
            case "app_player_screenshot":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_screenshot(call.arguments, result);
                    }
                });
                break;
            case "app_player_set_support_dual_sensor_stitch":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_set_support_dual_sensor_stitch(call.arguments, result);
                    }
                });
                break;
            case "app_player_soundTouch":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_soundTouch(call.arguments, result);
                    }
                });
                break;
            case "app_player_source":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_source(call.arguments, result);
                    }
                });
                break;
            case "app_player_speed":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_speed(call.arguments, result);
                    }
                });
                break;
            case "app_player_speed_info":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_speed_info(call.arguments, result);
                    }
                });
                break;
            case "app_player_start":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_start(call.arguments, result);
                    }
                });
                break;
            case "app_player_start_down":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_start_down(call.arguments, result);
                    }
                });
                break;
            case "app_player_start_record":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_start_record(call.arguments, result);
                    }
                });
                break;
            case "app_player_start_voice":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_start_voice(call.arguments, result);
                    }
                });
                break;
            case "app_player_stop":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_stop(call.arguments, result);
                    }
                });
                break;
            case "app_player_stop_down":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_stop_down(call.arguments, result);
                    }
                });
                break;
            case "app_player_stop_record":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_stop_record(call.arguments, result);
                    }
                });
                break;
            case "app_player_stop_voice":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_stop_voice(call.arguments, result);
                    }
                });
                break;
            case "app_player_ts_to_mp4_video":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_ts_to_mp4_video(call.arguments, result);
                    }
                });
                break;
            case "app_player_upscale_mp4_progress":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_upscale_mp4_progress(call.arguments, result);
                    }
                });
                break;
            case "app_player_progress":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_progress(call.arguments, result);
                    }
                });
                break;
            case "flip_camera":
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app_player_flip_camera(call.arguments, result);
                    }
                });
                break;
            // Unknown names are answered on the calling thread at once, without going through the
            // executor.
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Sends [ "save_mp4_progress", taskId, progress ]. It is the only event whose first element is
     * a string tag; the other events start with the player id.
     */
    @Override
    public void onSaveMp4Progress(int taskId, int progress) {
            // Returns early when no listener is set, so no list is built; the sink is checked
            // again inside the posted runnable because onCancel may clear it first.
            if (eventSink == null) return;
            ArrayList<Object> list = new ArrayList<>(3);
            list.add("save_mp4_progress");
            list.add(taskId);
            list.add(progress);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread, where the event sink is used, and re-reads the
                    // field instead of keeping the earlier value.
                    if (eventSink != null) eventSink.success(list);
                }
            });
    }

    /**
     * Sends ten values in parameter order, from playerID to msgTS. Event lists differ in length
     * (10 here, 4 for head info, 8 for draw info, 7 for GPS, 3 for save-mp4 progress).
     */
    @Override
    public void app_player_progress(long playerID, int status, int errorCode, int errorSessionID, int errorFrameID, int currentTime, int duration, int step, long uid, long msgTS) {
        // With no listener the event is dropped; nothing is buffered for a later onListen.
        if (this.eventSink == null) {
            return;
        } else {
            final ArrayList<Object> list = new ArrayList<>(9);
            list.add(playerID);
            list.add(status);
            list.add(errorCode);
            list.add(errorSessionID);
            list.add(errorFrameID);
            list.add(currentTime);
            list.add(duration);
            list.add(step);
            list.add(uid);
            list.add(msgTS);
            // The list is built on the calling thread and handed to the main thread unchanged;
            // nothing else keeps a reference to it.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventSink != null) {
                        eventSink.success(list);
                    }
                }
            });
        }
    }


    /**
     * Sends [playerID, width, height, orientation] to the listener, if one is set.
     */
    @Override
    public void app_player_head_info(long playerID, int width, int height, int orientation) {
        if (this.eventSink == null) {
            return;
        } else {
            final ArrayList<Object> list = new ArrayList<>(4);
            list.add(playerID);
            list.add(width);
            list.add(height);
            list.add(orientation);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventSink != null) {
                        eventSink.success(list);
                    }
                }
            });
        }
    }

    /**
     * Sends eight values: playerID, status, width, height and the four float timing and frame
     * figures in parameter order.
     */
    @Override
    public void app_player_draw_info(long playerID, int status, int width, int height, float captureDur, float captureFrame, float displayDur, float displayFrame) {
        if (this.eventSink == null) {
            return;
        } else {
            final ArrayList<Object> list = new ArrayList<>(7);
            list.add(playerID);
            list.add(status);
            list.add(width);
            list.add(height);
            list.add(captureDur);
            list.add(captureFrame);
            list.add(displayDur);
            list.add(displayFrame);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventSink != null) {
                        eventSink.success(list);
                    }
                }
            });
        }
    }

    /**
     * Sends seven values: playerID, status, type, lat, lon, sat and speed, with the last four as
     * floats.
     */
    @Override
    public void app_player_gps_info(long playerID, int status, int type, float lat, float lon, float sat, float speed) {
        if (this.eventSink == null) {
            return;
        } else {
            final ArrayList<Object> list = new ArrayList<>(7);
            list.add(playerID);
            list.add(status);
            list.add(type);
            list.add(lat);
            list.add(lon);
            list.add(sat);
            list.add(speed);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Re-checked on the main thread for the same reason as in the other callbacks:
                    // onCancel may have cleared the sink after the first check.
                    if (eventSink != null) {
                        eventSink.success(list);
                    }
                }
            });
        }
    }
}
