package sytarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.garlerio.mobilelogin_plugin.R;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.PluginHost;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One-key login and bind on "mobilelogin_plugin", joined through the registrant. */
@RunWith(RobolectricTestRunner.class)
public class SytaRexPluginTest {

    private final PluginHost host = new PluginHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity page;

    /** initSdk, then the page call; the SDK's auth page comes up and the reply waits for the user. */
    private DartExecutor.Reply open(String method, HashMap<String, Object> args) throws Exception {
        assertEquals(true, host.call("mobilelogin_plugin", "initSdk", null).getValue());
        DartExecutor.Reply reply = host.dart.call("mobilelogin_plugin", method, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GenLoginAuthActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(GenLoginAuthActivity.class, intent).setup().get();
        assertFalse(reply.isAnswered());
        return reply;
    }

    private View described(String description) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static String function(DartExecutor.Reply reply) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject((String) reply.getValue()).getString("function");
    }

    private static HashMap<String, Object> loginArgs() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("isSupportWeChat", true);
        args.put("isSupportApple", false);
        args.put("lastLoginType", "wechat");
        return args;
    }

    @Test
    public void oneKeyLoginRepliesTheTokenAndThePageButtons() throws Exception {
        DartExecutor.Reply login = open("loginByOneKey", loginArgs());
        described("同意协议").performClick();
        described("一键登录").performClick();
        JSONObject token = new JSONObject((String) login.getValue());
        assertEquals("mobile_login", token.getString("function"));
        assertTrue(token.getString("token").startsWith("YOUR_ONELOGIN_ID-"));
        assertTrue(page.isFinishing());

        DartExecutor.Reply register = open("loginByOneKey", loginArgs());
        page.findViewById(R.id.btn_regin).performClick();
        assertEquals("register", function(register));

        DartExecutor.Reply wechat = open("loginByOneKey", loginArgs());
        page.findViewById(R.id.login_third_wechat).performClick();
        assertFalse(wechat.isAnswered());
        assertEquals("请阅读并勾选同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        described("同意协议").performClick();
        page.findViewById(R.id.login_third_wechat).performClick();
        assertEquals("wechat_login", function(wechat));

        DartExecutor.Reply close = open("loginByOneKey", loginArgs());
        page.findViewById(R.id.verification_code_login).performClick();
        assertEquals("close", function(close));
    }

    @Test
    public void bindPageRepliesTheTokenChangeNumberAndClose() throws Exception {
        HashMap<String, Object> args = new HashMap<>();
        args.put("userId", "10086");
        args.put("authkey", "k-1");
        DartExecutor.Reply bind = open("bindByOneKey", args);
        described("同意协议").performClick();
        described("一键登录").performClick();
        assertEquals("bind_phone_number", function(bind));

        DartExecutor.Reply change = open("bindByOneKey", args);
        page.findViewById(R.id.change_iphone).performClick();
        assertEquals("change_phone_number", function(change));

        DartExecutor.Reply close = open("bindByOneKey", args);
        page.findViewById(R.id.bind_back).performClick();
        assertEquals("close", function(close));
    }

    @Test
    public void aButtonAnswerSilencesTheLaterTokenCallback() throws Exception {
        DartExecutor.Reply register = open("loginByOneKey", loginArgs());
        page.findViewById(R.id.btn_regin).performClick();
        page.onBackPressed();
        assertEquals("register", function(register));
    }
}
