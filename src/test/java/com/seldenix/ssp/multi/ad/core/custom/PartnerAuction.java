package com.seldenix.ssp.multi.ad.core.custom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.utils.ma.MSDKUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdV2;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.AdType;
import standin.ytmsdk.MsdkServer;

/**
 * The multi-ADN SDK of a media app "media1" whose placement "p1" is served by one partner slot
 * (config from the loopback YT server), initialised, with an alliance ad made for an Activity.
 */
final class PartnerAuction implements AutoCloseable {
    final MsdkServer server;
    final Activity activity;
    final SAAllianceAdV2 alliance;
    final List<String> events = new ArrayList<>();

    PartnerAuction(String partnerId, String partnerAppId, String extInfo, String partnerPosId, AdType type)
            throws Exception {
        server = new MsdkServer();
        System.setProperty(MSDKUtil.SERVER_PROPERTY, server.baseUrl());
        server.addPlacement("media1", partnerId, partnerAppId, extInfo, "p1", partnerPosId, type.getTypeCode(), "0");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> init = new ArrayList<>();
        SAAllianceAdSdkV2.init("media1", activity, new SAAllianceAdInitParamsV2.Builder().build(),
                (ok, msg) -> init.add(ok));
        await(() -> !init.isEmpty());
        alliance = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2(activity);
    }

    static SAAllianceAdParamsV2 params() {
        SAAllianceAdParamsV2 params = new SAAllianceAdParamsV2();
        params.setPosId("p1");
        return params;
    }

    /**
     * Runs the splash auction for "p1", shows the winner in the Activity's content view and returns the events:
     * "loaded <eCPM>" or "error <code>", then what the shown ad reported.
     */
    List<String> loadAndShowSplash() throws InterruptedException {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        alliance.loadSASplashAdV2(params(), container, 3000, new SASplashAdLoadListenerV2() {
            public void onError(int code, String msg) { events.add("error " + code); }
            public void onSplashAdLoad(SASplashAdV2 ad) {
                events.add("loaded " + ad.getECPM());
                ad.setSplashAdInteractionListener(new SASplashAdInteractionListenerV2() {
                    public void onAdShow() { events.add("show"); }
                    public void onAdClick() { events.add("click"); }
                    public void onAdSkip() { events.add("skip"); }
                    public void onAdTimeOver() { events.add("over"); }
                });
            }
            public void onTimeOut() { events.add("timeout"); }
            public void onResourceLoad() { }
        });
        await(() -> !events.isEmpty());
        if (events.get(0).startsWith("loaded")) {
            alliance.showSplashV2(container);
            await(() -> events.size() > 1);
        }
        return events;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Override
    public void close() {
        System.clearProperty(MSDKUtil.SERVER_PROPERTY);
        server.close();
    }
}
