package com.dralenex.meiqia_plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meiqia.core.a_2;

import com.garlerio.ookcam.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The MeiQia chat plugin, registered on the app's engine. */
@RunWith(RobolectricTestRunner.class)
public class MeiQiaPluginTest {

    private MainActivity activity;
    private DartExecutor dart;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    private Intent openChat(HashMap<String, Object> args) {
        assertEquals(true, dart.call("meiqia_plugin", "open", args).getValue());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openStartsTheChatScreen() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("clientId", "a1b2c3d4e5");
        args.put("userId", "u-1001");
        args.put("groupId", "grp-77");
        args.put("title", "Support");
        args.put("navBarColor", 0xFF2196F3L);
        args.put("navBarTitleColor", 16777215);
        Intent chat = openChat(args);
        assertEquals("u-1001", chat.getStringExtra("customizedId"));
        assertEquals("grp-77", chat.getStringExtra("groupId"));
        assertEquals("Support", chat.getStringExtra("title"));
        assertEquals("REDIRECT_NONE", chat.getStringExtra("redirect"));
    }

    @Test
    public void openWithoutClientUserOrGroupUsesTheAppKeyAttachTimeAndLanguageGroup() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("lang", "zh-Hans");
        Intent chat = openChat(args);
        assertEquals("698812f36455bfa9de9abc8fdd799184", chat.getStringExtra("groupId"));
        assertEquals(10, chat.getStringExtra("customizedId").length());
    }

    @Test
    public void unreadFlagFollowsAgentMessages() {
        assertEquals(false, dart.call("meiqia_plugin", "getUnreadMessage", null).getValue());
        a_2.b(activity).receive("Hello, how can we help?");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, dart.call("meiqia_plugin", "getUnreadMessage", null).getValue());
        assertEquals(true, dart.call("meiqia_plugin", "configUnreadMessage", null).getValue());
        assertEquals(false, dart.call("meiqia_plugin", "getUnreadMessage", null).getValue());
    }
}
