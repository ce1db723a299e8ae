package com.garlerio.ookcam;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: OkamApplication and MainActivity come up under Robolectric with the Flutter
 * engine stand-in, then the script named by {@code -Dookcam.script} plays Dart, one line a call,
 * {@code <channel> <method> <json arguments>}. Each reply, error and call to Dart is printed, and
 * each activity the app starts is started. {@code flutter/platform_views create {"id":0,"viewType":T}}
 * shows a platform view of type T in MainActivity, as the engine does. {@code -Dookcam.appConfig} names a file with the
 * {@code flutter.app_config} the Dart side stored before this start. Does nothing without a script.
 * Images decode as on a device (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartExample {

    private final List<Activity> started = new ArrayList<>();

    @Test
    public void start() throws Exception {
        String script = System.getProperty("ookcam.script", "");
        if (script.isEmpty()) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        String appConfig = System.getProperty("ookcam.appConfig", "");
        if (!appConfig.isEmpty()) {
            app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                    .putString("flutter.app_config", new String(Files.readAllBytes(Paths.get(appConfig)), UTF_8)).commit();
            app.onCreate();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = main.getFlutterEngine().getDartExecutor();
        dart.setObserver(what -> System.out.println(what));
        for (String line : Files.readAllLines(Paths.get(script), UTF_8)) {
            String[] part = line.trim().split("\\s+", 3);
            if (part.length < 2 || part[0].startsWith("#")) {
                continue;
            }
            Object args = part.length > 2 ? toJava(new JSONTokener(part[2]).nextValue()) : null;
            System.out.println("call " + part[0] + " " + part[1] + " " + args);
            if (part[0].equals("flutter/platform_views") && part[1].equals("create")) {
                Map<?, ?> view = (Map<?, ?>) args;
                main.addContentView(main.getFlutterEngine().getPlatformViewRegistry().createView(main,
                        (String) view.get("viewType"), (Integer) view.get("id"), null).getView(),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                settle(app);
                continue;
            }
            DartExecutor.Reply reply = dart.call(part[0], part[1], args);
            settle(app);
            // A plugin that answers from a thread of its own gets up to 5 s of real time.
            for (int tenth = 0; tenth < 50 && !reply.isAnswered(); tenth++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (!reply.isAnswered()) {
                System.out.println(reply);
            }
        }
    }

    /** Lets 3 s of main-thread time pass and starts what the app asked to start, until all is quiet. */
    private void settle(Application app) throws Exception {
        Intent next;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("started " + cls.getSimpleName() + " " + next.getExtras());
                started.add(Robolectric.buildActivity(cls, next).setup().get());
            } else if (next != null) {
                System.out.println("intent " + next);
            }
        } while (next != null);
        for (Activity activity : new ArrayList<>(started)) {
            if (activity.isFinishing()) {
                System.out.println("finished " + activity.getClass().getSimpleName());
                started.remove(activity);
            }
        }
    }

    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) json;
            for (String key : iterable(object.keys())) {
                map.put(key, toJava(object.get(key)));
            }
            return map;
        } else if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static <T> Iterable<T> iterable(java.util.Iterator<T> it) {
        return () -> it;
    }
}
