package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xyz.calretra.ad.ad.nativead.render.view.asnp.interaction.CloseIconInteractionView;
import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;

/** Express render of the built-in NATIVE template, and the exposure monitor. */
@RunWith(RobolectricTestRunner.class)
public class AsnpRenderTest {

    private static AdSpec nativeSpec() {
        return new AdSpec.AdSpecBuilder<AdSpec>() {
            protected AdType createAdType() { return AdType.NATIVE; }
            protected AdSpec create(AdSpec.AdSpecBuilder<AdSpec> builder) { return new AdSpec(builder); }
        }.setSpaceID("sp1").setExpressSizePixel(600, 300).build();
    }

    private static MediaModel media(String creativeId) throws Exception {
        return new MediaModel(new JSONObject("{\"ad\":{\"type\":\"4\",\"display\":{\"native\":{\"creativeId\":\""
                + creativeId + "\"},\"report\":{\"visibleRatio\":50}}}}"));
    }

    /** Binds the creative's report to the root; the listener's calls are returned as they come. */
    private static List<String> listen(AdRootLayout root, String creativeId) throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        AdRootLayout.AdRootLayoutAccessor.bindReport(root, media(creativeId).getAd().getDisplay().getReport(),
                new ExposureListener() {
                    public void onMonitorReady(ViewExposureMonitor monitor) { heard.add("ready"); }
                    public void onEventReturned(AdEvent event, View view) { heard.add("shown"); }
                    public void onViewLeave(View view) { heard.add("left"); }
                    public void onViewExposed(View view) { heard.add("exposed"); }
                    public void onEventTriggered(AdEvent event, View view) { }
                }, null);
        return heard;
    }

    @Test
    public void builtInNativeTemplateRendersIntoExpressView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpressAdRenderer renderer = new ExpressAdRenderer(activity, nativeSpec());
        List<String> heard = new ArrayList<>();
        ((RenderStateObserver) renderer.getTracker()).setListener(new NativeRenderCallback() {
            public void renderFailed() { heard.add("failed"); }
            public void renderSuccess() { heard.add("success"); }
            public void onSingleViewRendered(ViewNode node) { heard.add(node.getKey()); }
            public void bind(RenderStateObserver observer) { }
        });

        assertTrue(renderer.loadAd(media("c1")));
        renderer.show();

        assertEquals("success", heard.get(heard.size() - 1));
        assertEquals(7, heard.size());
        ViewGroup root = (ViewGroup) renderer.getExpressView();
        assertEquals(600, root.getLayoutParams().width);
        ViewGroup background = (ViewGroup) root.getChildAt(0);
        assertEquals(5, background.getChildCount());
        boolean hasClose = false;
        for (int i = 0; i < background.getChildCount(); i++) {
            hasClose |= background.getChildAt(i) instanceof CloseIconInteractionView;
        }
        assertTrue(hasClose);
        assertTrue(RenderModelManager.getInstance().getOrCreateImplement(activity).getKeys(AdType.NATIVE).contains("c1"));
    }

    @Test
    public void mediaWithoutAdIsNotLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(new ExpressAdRenderer(activity, nativeSpec()).loadAd(new MediaModel(new JSONObject("{}"))));
    }

    @Test
    public void adWithoutDisplayIsNotLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(new ExpressAdRenderer(activity, nativeSpec()).loadAd(new MediaModel(new JSONObject("{\"ad\":{\"type\":\"4\"}}"))));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void cornerRadiusInDpIsScaledToPixels() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        ViewRenderer.applyViewModel(view, new ViewModel(new JSONObject("{\"borderRadius\":\"10\"}")));
        assertEquals(20, ((GradientDrawable) view.getBackground()).getCornerRadius(), 0.01f);
    }

    @Test
    public void exposureMonitorReportsShownView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpressAdRenderer renderer = new ExpressAdRenderer(activity, nativeSpec());
        assertTrue(renderer.loadAd(media("c2")));
        renderer.show();
        AdRootLayout root = (AdRootLayout) renderer.getExpressView();
        List<String> heard = listen(root, "c2");
        activity.setContentView(root, new FrameLayout.LayoutParams(600, 300));
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 500 && !heard.contains("exposed"); i++) {
            Thread.sleep(20);
        }
        root.onActivityPause();
        assertEquals("ready", heard.get(0));
        assertTrue(heard.contains("shown"));
        assertTrue(heard.contains("exposed"));
    }

    @Test
    public void viewVisibleBelowTheReportRatioIsReportedShownOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRootLayout root = new AdRootLayout(activity, "k");
        List<String> heard = listen(root, "c3");
        // A third of the root is on screen: past 10% but below the report's 50%.
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(root, new FrameLayout.LayoutParams(200, 300));
        activity.setContentView(frame, new FrameLayout.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 500 && !heard.contains("shown"); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(600);
        root.onActivityPause();
        assertEquals(1, heard.stream().filter("shown"::equals).count());
        assertFalse(heard.contains("exposed"));
    }

    @Test
    public void rootResumedWhileOnScreenStopsReportingWhenPaused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRootLayout root = new AdRootLayout(activity, "k");
        List<String> heard = listen(root, "c4");
        activity.setContentView(root, new FrameLayout.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        root.onActivityResume();

        for (int i = 0; i < 500 && !heard.contains("exposed"); i++) {
            Thread.sleep(20);
        }
        root.onActivityPause();
        Thread.sleep(200);
        heard.clear();
        Thread.sleep(400);
        assertTrue(heard.isEmpty());
    }
}
