package web.bridge;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptBridgeHandlerTest {

    @Test
    public void jsMessageGoesToDartAndReplyBackToJs() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        DartExecutor dart = engine.getDartExecutor();
        JavaScriptBridgeHandler handler = new JavaScriptBridgeHandler(
                new MethodChannel(dart, "web_view_1"), "appBridge", new Handler(Looper.getMainLooper()));
        List<String> toJs = new ArrayList<>();
        handler.onMessage("{\"op\":\"close\"}", toJs::add);
        handler.onMessage("ping", toJs::add);

        DartExecutor.CallToDart first = dart.getCallsToDart().get(0);
        assertEquals("javascriptBrigeMessage", first.method);
        assertEquals("appBridge", ((Map<?, ?>) first.arguments).get("channel"));
        assertEquals("{\"op\":\"close\"}", ((Map<?, ?>) first.arguments).get("message"));
        first.callback.success(7);
        dart.getCallsToDart().get(1).callback.success(null);
        assertEquals(List.of("7", "success"), toJs);
    }
}
