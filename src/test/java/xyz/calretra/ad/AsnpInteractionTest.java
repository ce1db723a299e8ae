package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.ad.ad.nativead.render.view.asnp.interaction.CloseIconInteractionView;
import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

/** Click through the rendered ad, close icon, complaint, and swipe. */
@RunWith(RobolectricTestRunner.class)
public class AsnpInteractionTest {

    private static ViewGroup render(Activity activity, String link) throws Exception {
        AdSpec spec = new AdSpec.AdSpecBuilder<AdSpec>() {
            protected AdType createAdType() { return AdType.NATIVE; }
            protected AdSpec create(AdSpec.AdSpecBuilder<AdSpec> builder) { return new AdSpec(builder); }
        }.setSpaceID("sp1").setExpressSizePixel(600, 300).build();
        ExpressAdRenderer renderer = new ExpressAdRenderer(activity, spec);
        renderer.loadAd(new MediaModel(new JSONObject("{\"ad\":{\"type\":\"4\",\"display\":{\"native\":{\"link\":"
                + link + "},\"report\":{\"visibleRatio\":50}}}}")));
        renderer.show();
        ViewGroup root = (ViewGroup) renderer.getExpressView();
        activity.setContentView(root, new FrameLayout.LayoutParams(600, 300));
        return root;
    }

    @Test
    public void clickOpensLandingOrDeeplinkAndCloseIconRemovesAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = render(activity, "{\"url\":\"https://landing.example/p\",\"interact_type\":0}");
        ViewGroup background = (ViewGroup) root.getChildAt(0);
        background.performClick();
        assertEquals("https://landing.example/p",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());

        View close = null;
        for (int i = 0; i < background.getChildCount(); i++) {
            if (background.getChildAt(i) instanceof CloseIconInteractionView) {
                close = background.getChildAt(i);
            }
        }
        close.performClick();
        assertNull(root.getParent());

        ViewGroup deeplinked = render(activity, "{\"url\":\"app://open\",\"urlfb\":\"https://fallback.example\",\"interact_type\":1}");
        deeplinked.getChildAt(0).performClick();
        assertEquals("app://open", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void complaintReasonMarksRootAndIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRootLayout root = new AdRootLayout(activity, "k");
        InteractiveNativeView target = new InteractiveNativeView(activity);
        target.setExpressRoot(root);
        AdAction complain = ActionFactory.createAction("complain", 0);
        complain.init(activity, "sp1", new DisplayModel(new JSONObject("{}")));
        List<AdEvent> heard = new ArrayList<>();
        ((TrackerHolder) complain).getTracker().setListener((AdActions.ActionListener) (action, view) -> heard.add(action));

        complain.handleAction(target, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup reasons = dialog.findViewById(com.garlerio.ookcam.R.id.complain_reasons_list_recycleview);
        reasons.getChildAt(1).performClick();

        assertEquals("Misleading content", AdRootLayout.AdRootLayoutAccessor.getComplainBy2(root));
        assertEquals(AdActions.AdAction.COMPLAIN_CONFIRM, heard.get(0));
    }

    @Test
    public void complaintTextEnablesTheRoundedSubmitButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveNativeView target = new InteractiveNativeView(activity);
        target.setExpressRoot(new AdRootLayout(activity, "k"));
        AdAction complain = ActionFactory.createAction("complain", 0);
        complain.init(activity, "sp1", new DisplayModel(new JSONObject("{}")));
        complain.handleAction(target, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView submit = dialog.findViewById(com.garlerio.ookcam.R.id.complain_other_suggest_submit);

        ((EditText) dialog.findViewById(com.garlerio.ookcam.R.id.complain_input_other_edittext)).setText("too loud");

        assertTrue(submit.isEnabled());
        GradientDrawable background = (GradientDrawable) submit.getBackground();
        assertEquals(Math.round(10 * activity.getResources().getDisplayMetrics().density), background.getCornerRadius(), 0.01f);
    }

    @Test
    public void interactionWorksWhileTheViewIsOnScreenAndEndsWhenItLeaves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveNativeView target = new InteractiveNativeView(activity);
        AdCallback click = InteractionFactory.createInteraction(activity, "120003", "click", true);
        List<Integer> actions = new ArrayList<>();
        click.setListener(new AdAction() {
            public void init(Context c, String spaceId, DisplayModel model) { }
            public void handleAction(View clickView, int type) { actions.add(type); }
        });
        target.setEventListener(click);
        click.render(target, AdType.NATIVE);

        activity.setContentView(target);
        target.performClick();
        assertEquals(1, actions.size());
        assertEquals(InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER.getEventCode(), (int) actions.get(0));

        ((ViewGroup) target.getParent()).removeView(target);
        target.performClick();
        assertEquals(1, actions.size());
    }

    /** The factory's interaction of a type, bound to the view, its actions added to the list. */
    private static TouchInteractionHandler bindTouch(View view, String bindEvent, InteractionModel model, List<Integer> actions) {
        AdCallback interaction = InteractionFactory.createInteraction(view.getContext(), "120001", bindEvent, true);
        interaction.setModel(model);
        interaction.setListener(new AdAction() {
            public void init(Context c, String spaceId, DisplayModel model) { }
            public void handleAction(View clickView, int type) { actions.add(type); }
        });
        interaction.render(view, AdType.NATIVE);
        return (TouchInteractionHandler) interaction;
    }

    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
    }

    @Test
    public void oneShakeOfSeveralStrongSamplesIsCountedOnce() throws Exception {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        ShakeInteraction shake = (ShakeInteraction) InteractionFactory.createInteraction(context, "120002", "shake", true);
        List<Integer> actions = new ArrayList<>();
        shake.setListener(new AdAction() {
            public void init(Context c, String spaceId, DisplayModel model) { }
            public void handleAction(View clickView, int type) { actions.add(type); }
        });
        shake.render(new View(context), AdType.NATIVE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorEvent strong = SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{30, 0, 0}).build();
        SensorEvent still = SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 0, 9.8f}).build();

        shake.onSensorChanged(strong);
        shake.onSensorChanged(strong);
        shake.onSensorChanged(strong);
        assertTrue(actions.isEmpty());
        shake.onSensorChanged(still);
        shake.onSensorChanged(strong);
        assertEquals(1, actions.size());
    }

    @Test
    public void touchLiftedOutsideTheViewIsNoClick() throws Exception {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        view.layout(0, 0, 200, 200);
        List<Integer> actions = new ArrayList<>();
        TouchInteractionHandler handler = bindTouch(view, "opts", null, actions);

        handler.handleTouch(touch(MotionEvent.ACTION_DOWN, 100));
        handler.handleTouch(touch(MotionEvent.ACTION_UP, 300));
        assertTrue(actions.isEmpty());
        handler.handleTouch(touch(MotionEvent.ACTION_DOWN, 100));
        handler.handleTouch(touch(MotionEvent.ACTION_UP, 150));
        assertEquals(1, actions.size());
    }

    @Test
    public void swipeUpPastDistanceTriggersGestureOnce() throws Exception {
        List<Integer> actions = new ArrayList<>();
        TouchInteractionHandler handler = bindTouch(new View(Robolectric.buildActivity(Activity.class).setup().get()), "slide",
                new InteractionModel(new JSONObject("{\"slide\":{\"direction\":{\"normal\":\"UP\"},\"distance\":{\"normal\":\"20\"}}}")), actions);

        handler.handleTouch(touch(MotionEvent.ACTION_DOWN, 500));
        handler.handleTouch(touch(MotionEvent.ACTION_MOVE, 490));
        assertTrue(actions.isEmpty());
        handler.handleTouch(touch(MotionEvent.ACTION_MOVE, 400));
        handler.handleTouch(touch(MotionEvent.ACTION_UP, 300));
        assertEquals(1, actions.size());
        assertEquals(InteractionActions.InteractionType.GESTURE_INTERACTIVE_TRIGGER.getEventCode(), (int) actions.get(0));

        handler.handleTouch(touch(MotionEvent.ACTION_DOWN, 500));
        handler.handleTouch(touch(MotionEvent.ACTION_UP, 600));
        assertEquals(1, actions.size());
    }
}
