package io.flutter.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** App info, floating window and Bugly as the app's engine registers them. */
@RunWith(RobolectricTestRunner.class)
public class AppPluginsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private DartExecutor start() {
        return new PluginHost().dart;
    }

    @Test
    public void buglyConsentThenInitAtNextStart() {
        DartExecutor dart = start();
        assertTrue(((String) dart.call("bugly_crash", "getPlatformVersion", null).getValue()).startsWith("Android "));
        assertEquals(true, dart.call("bugly_crash", "InitBuglyCrash", Collections.singletonMap("appId", "f9e8d7c6")).getValue());
        assertEquals(1, app.getSharedPreferences("bugly_name", 0).getInt("bugly_key", 0));
        assertEquals("f9e8d7c6", CrashReport.getAppID());

        start();
        assertEquals("YOUR_BUGLY_APPID", CrashReport.getAppID());
        assertEquals("4.1.9.3", CrashReport.getUserData(app, "BuglyVersion"));
    }

    @Test
    public void buglyInitFromDartWorksWithoutAManifestAppId() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("BUGLY_APPID");
        assertEquals(true, start().call("bugly_crash", "InitBuglyCrash", Collections.singletonMap("appId", "a1b2c3d4")).getValue());
        assertEquals("a1b2c3d4", CrashReport.getAppID());
    }

    @Test
    public void appInfoSendsVersionAndMetaData() {
        Map<?, ?> info = (Map<?, ?>) start().call("app_info", "get_app_info", null).getValue();
        assertEquals(app.getPackageName(), info.get("packageName"));
        assertEquals("1.0.0", info.get("version"));
        assertEquals("1", info.get("buildNumber"));
        assertEquals("ookcam", info.get("oemID"));
        assertEquals("0", info.get("isGoogle"));
        assertEquals("YOUR_CAPTCHA_ID", info.get("captchaID"));
    }

    @Test
    public void overlayPermissionIsCheckedAndRequested() {
        DartExecutor dart = start();
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(false, dart.call("floating_window_service", "checkOverlayPermission", null).getValue());
        assertEquals(true, dart.call("floating_window_service", "requestOverlayPermission", null).getValue());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        assertNull(dart.call("floating_window_service", "isBackgroundStartAllowed", null).getValue());
        assertEquals(true, dart.call("floating_window_service", "launchApp", null).getValue());
        assertEquals(com.garlerio.ookcam.MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
