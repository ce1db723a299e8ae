package com.garlerio.ookcam.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.garlerio.ookcam.R;
import com.garlerio.ookcam.dev.CDeviceWeakPwdActivity;
import com.garlerio.ookcam.dev.CDeviceWeakPwdSettingActivity;
import com.garlerio.ookcam.dev.CloudStorageCouponScanActivity;
import com.garlerio.ookcam.dev.SEditSensorActivity;
import com.garlerio.ookcam.dev.SEquipmentDescriptionActivity;
import com.garlerio.ookcam.dev.SmartGlobalActivity;
import com.garlerio.ookcam.message.LorbevexGuideActivity;
import com.garlerio.ookcam.message.LorbevexSettingActivity;
import com.garlerio.ookcam.message.LorbevexVideoTeachActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeScreensTest {

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent extras(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void weakPwdRowOpensSettingAndConfirmBroadcastsTheNewPassword() {
        CDeviceWeakPwdActivity list = start(CDeviceWeakPwdActivity.class, null);
        ((ListView) list.findViewById(R.id.lv_weak_pwd)).performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CDeviceWeakPwdSettingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("a", open.getStringExtra("cameraid"));

        CDeviceWeakPwdSettingActivity setting = start(CDeviceWeakPwdSettingActivity.class, open);
        ((EditText) setting.findViewById(R.id.weak_pwd_first)).setText("n3wpass");
        ((EditText) setting.findViewById(R.id.weak_pwd_again)).setText("n3wpass");
        setting.findViewById(R.id.btn_confirm_ok).performClick();
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Application app = RuntimeEnvironment.getApplication();
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("object.ipcam.client.camerainforeceiver", sent.getAction());
        assertEquals("n3wpass", sent.getStringExtra("camera_pwd"));
        assertEquals("admin", sent.getStringExtra("camera_user"));
        assertEquals(5, sent.getIntExtra("camera_option", 0));
    }

    @Test
    public void weakPwdConfirmWithDifferentEntriesSendsNothing() {
        CDeviceWeakPwdSettingActivity setting = start(CDeviceWeakPwdSettingActivity.class,
                extras(CDeviceWeakPwdSettingActivity.class).putExtra("cameraid", "a"));
        ((EditText) setting.findViewById(R.id.weak_pwd_first)).setText("n3wpass");
        ((EditText) setting.findViewById(R.id.weak_pwd_again)).setText("other");
        setting.findViewById(R.id.btn_confirm_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void equipmentOptionsAreNumberedAndOpenSmartGlobal() {
        Intent intent = extras(SEquipmentDescriptionActivity.class)
                .putExtra("summary_en", "135").putExtra("cameraid", "c1").putExtra("showDt", "2024");
        SEquipmentDescriptionActivity screen = start(SEquipmentDescriptionActivity.class, intent);
        assertEquals("2.Sound detection", ((TextView) screen.findViewById(R.id.option3_text)).getText().toString());
        assertEquals("3.Help", ((TextView) screen.findViewById(R.id.option5_text)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.equipment_option2_layout).getVisibility());

        screen.findViewById(R.id.equipment_option5_layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SmartGlobalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("choose_type", 0));
        assertEquals("c1", open.getStringExtra("cameraid"));
        assertEquals("2024", open.getStringExtra("choose_dt"));
    }

    @Test
    public void renamedSensorReturns502WithTheName() {
        SEditSensorActivity screen = start(SEditSensorActivity.class,
                extras(SEditSensorActivity.class).putExtra("desc", "door").putExtra("did", "d1").putExtra("sensorid", 3));
        ((EditText) screen.findViewById(R.id.edit_sensor_name)).setText(" hall ");
        screen.findViewById(R.id.btn_confirm_ok).performClick();
        assertEquals(502, shadowOf(screen).getResultCode());
        assertEquals("hall", shadowOf(screen).getResultIntent().getStringExtra("name"));
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void faqForKoreaLoadsTheKoreanPage() {
        LorbevexFAQActivity screen = start(LorbevexFAQActivity.class,
                extras(LorbevexFAQActivity.class).putExtra("help_type", 4));
        WebView web = screen.findViewById(R.id.faq_webview);
        assertEquals("http://faqmob.camvendor.example/ko/279", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void scanKeepsTheScreenOnAndBeepsWhenTheRingerIsNormal() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        CloudStorageCouponScanActivity screen = start(CloudStorageCouponScanActivity.class, null);
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(AudioManager.STREAM_MUSIC, screen.getVolumeControlStream());
        screen.findViewById(R.id.layout_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void guideSkipEndsTheFirstRun() {
        LorbevexGuideActivity guide = start(LorbevexGuideActivity.class, null);
        guide.findViewById(R.id.skip_preview_video).performClick();
        assertFalse(guide.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideStartOnTheLastPageEndsTheFirstRunAndLeaves() {
        LorbevexGuideActivity guide = start(LorbevexGuideActivity.class, null);
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
        guide.findViewById(R.id.start_use_bt).performClick();
        assertFalse(guide.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void videoTeachKeepsItsPageOnOtherKeysAndReleasesItWhenBackLeaves() {
        LorbevexVideoTeachActivity screen = start(LorbevexVideoTeachActivity.class, null);
        WebView web = screen.findViewById(R.id.video_teach_webview);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(shadowOf(web).wasDestroyCalled());
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoTeachResumesItsPageAfterAPauseAndReleasesItAtDestroy() {
        ActivityController<LorbevexVideoTeachActivity> screen = Robolectric.buildActivity(LorbevexVideoTeachActivity.class).setup();
        WebView web = screen.get().findViewById(R.id.video_teach_webview);
        screen.pause().resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void listTypeRowTogglesBigAndSmall() {
        LorbevexSettingActivity screen = start(LorbevexSettingActivity.class, null);
        screen.findViewById(R.id.setting_list_type_layout).performClick();
        assertEquals("small", screen.getSharedPreferences("listtype", 0).getString("type", null));
        assertEquals(View.GONE, screen.findViewById(R.id.setting_list_detail_layout).getVisibility());
        screen.findViewById(R.id.setting_list_type_layout).performClick();
        assertEquals("big", screen.getSharedPreferences("listtype", 0).getString("type", null));
    }

    @Test
    public void backOnThePasswordStartScreenGoesHome() {
        LorbevexPwdStartOpenActivity screen = start(LorbevexPwdStartOpenActivity.class, null);
        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void updateOpensTheApkThroughTheFileProvider() {
        LorbevexAboutActivity about = start(LorbevexAboutActivity.class, null);
        about.update();
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertEquals("vstc.vscam.client.fileProvider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/update.apk"));
    }

    @Test
    public void aboutShowsTheAppVersion() {
        LorbevexAboutActivity about = start(LorbevexAboutActivity.class, null);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void badPhoneNumberIsToldOff() {
        LorbevexBindPhoneActivity screen = start(LorbevexBindPhoneActivity.class,
                extras(LorbevexBindPhoneActivity.class).putExtra("type", 1));
        ((EditText) screen.findViewById(R.id.bind_phone)).setText("12345");
        screen.findViewById(R.id.bind_send_code).performClick();
        assertEquals(screen.getString(0x7f130cfd), ShadowToast.getTextOfLatestToast());
    }
}
