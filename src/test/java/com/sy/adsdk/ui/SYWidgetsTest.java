package com.sy.adsdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sy.adsdk.core.permission.AdPermissionActivity;
import com.sy.adsdk.core.player.AdTextureView;
import com.sy.adsdk.pkg.ShakeInfo;
import com.sy.adsdk.ui.dialog.AdComplianceDialog;
import com.sy.adsdk.ui.view.AdComplianceView;
import com.sy.adsdk.ui.view.AdShakeView;
import com.sy.adsdk.ui.view.AdWipeOverlayView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** SY widgets, compliance row, video scaling and the permission prompt. */
@RunWith(RobolectricTestRunner.class)
public class SYWidgetsTest {

    private static int exactly(int px) {
        return View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY);
    }

    private static AdPermissionActivity askNotify(List<Boolean> answers) {
        Application app = RuntimeEnvironment.getApplication();
        AdPermissionActivity.Companion.getLauncher().launch(app, "notify", granted -> {
            answers.add(granted);
            return Unit.INSTANCE;
        });
        return Robolectric.buildActivity(AdPermissionActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
    }

    @Test
    public void grantingTheNotifyPermissionAnswersTrue() {
        List<Boolean> answers = new ArrayList<>();
        AdPermissionActivity activity = askNotify(answers);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, asked);

        activity.onRequestPermissionsResult(10000, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(true), answers);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelledPermissionDialogAnswersFalse() {
        List<Boolean> answers = new ArrayList<>();
        AdPermissionActivity activity = askNotify(answers);
        activity.onRequestPermissionsResult(10000, new String[0], new int[0]);
        assertEquals(List.of(false), answers);
    }

    @Test
    public void aStrongShakeCallsBackAndVibrates() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        AdShakeView shake = new AdShakeView(activity);
        List<ShakeInfo> shakes = new ArrayList<>();
        shake.setCallback(info -> {
            shakes.add(info);
            return Unit.INSTANCE;
        });
        shake.setNeedVibrator(true);
        activity.setContentView(shake);
        shake.start();
        controller.windowFocusChanged(true);

        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 0f, 0f}).build();
        for (int i = 0; i < 3; i++) {
            shadowOf(sensors).sendSensorEventToListeners(event);
        }
        assertEquals(1, shakes.size());
        assertEquals(30f, shakes.get(0).getX(), 0.01f);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void wipingSixtyPercentCompletesOnce() {
        AdWipeOverlayView2 wipe = new AdWipeOverlayView2(RuntimeEnvironment.getApplication());
        wipe.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        wipe.measure(exactly(100), exactly(100));
        wipe.layout(0, 0, 100, 100);
        wipe.setEnableWipe(true);
        int[] completions = {0};
        wipe.setCallback(() -> completions[0]++);

        wipe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wipe.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 40, 0));
        assertEquals(0, completions[0]);
        wipe.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 90, 90, 0));
        wipe.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 95, 95, 0));
        assertEquals(1, completions[0]);
    }

    @Test
    public void aWipeViewSizedBeforeItsImageBuildsNoMask() {
        AdWipeOverlayView2 wipe = new AdWipeOverlayView2(RuntimeEnvironment.getApplication());
        wipe.measure(exactly(100), exactly(100));
        wipe.layout(0, 0, 100, 100);
        assertEquals(null, wipe.maskBitmap);
    }

    @Test
    public void draggingBeforeTheImageArrivesDoesNotCrash() {
        AdWipeOverlayView2 wipe = new AdWipeOverlayView2(RuntimeEnvironment.getApplication());
        wipe.measure(exactly(100), exactly(100));
        wipe.layout(0, 0, 100, 100);
        wipe.setEnableWipe(true);
        wipe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(wipe.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 40, 0)));
    }

    @Test
    public void complianceRowShowsTheFilingAndOpensPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdComplianceView row = new AdComplianceView(activity);
        row.setComplianceInfo(new AdComplianceView.ComplianceInfo("App", "com.app", "1.0",
                "https://h/desc", "https://h/privacy", "https://h/perm", "Dev", "ICP-1"));
        TextView content = (TextView) row.getChildAt(0);
        assertEquals("Dev｜1.0｜功能｜权限｜隐私｜备案", content.getText().toString());

        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        spans[0].onClick(content);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdComplianceDialog);
    }

    @Test
    public void fitTopKeepsTheVideoAtTheTop() {
        AdTextureView video = new AdTextureView(RuntimeEnvironment.getApplication());
        video.setVideoSize(1000, 500);
        video.setScaleType(AdTextureView.ScaleType.FitScale.INSTANCE);
        video.setAlign(AdTextureView.Align.Top.INSTANCE);
        video.measure(exactly(1000), exactly(1000));
        video.layout(0, 0, 1000, 1000);
        float[] values = new float[9];
        video.getTransform(null).getValues(values);
        assertEquals(0.5f, values[Matrix.MSCALE_Y], 0.001f);
        assertEquals(0f, values[Matrix.MTRANS_Y], 0.001f);
        assertFalse(values[Matrix.MSCALE_X] == 0f);
    }
}
