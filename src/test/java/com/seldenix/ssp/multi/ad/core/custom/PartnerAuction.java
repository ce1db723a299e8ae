package com.seldenix.ssp.multi.ad.core.custom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.seldenix.ssp.ad.utils.ma.MSDKUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;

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
