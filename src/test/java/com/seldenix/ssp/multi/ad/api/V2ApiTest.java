package com.seldenix.ssp.multi.ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.seldenix.ssp.multi.ad.api.nv2.SANativeFeedAdDataMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.ReactionTypeV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class V2ApiTest {

    @Test
    public void parameterObjectsKeepTheirDefaults() {
        SAAllianceAdInitParamsV2.Builder builder = new SAAllianceAdInitParamsV2.Builder();
        SAAllianceAdInitParamsV2 params = builder.build();
        assertSame(params, builder.build());
        assertTrue(params.isEnableOAID() && params.isCanUseInstallAppList() && params.isEnablePersonalized()
                && params.isEnableShake());
        assertFalse(params.isEnableDebugMode() || params.isEnableUnderageMode());

        SASceneMV2 scene = new SASceneMV2.Builder().setPosId("p1").setEnableShake(false).setLoadTimeOut(500).build();
        SASceneMV2 copy = scene.newBuilder().build();
        assertTrue(scene.isVideoMuted());
        assertEquals("p1", copy.getPosId());
        assertEquals(500, copy.getLoadTimeout());
        assertTrue(copy.isEnableShake());
    }

    @Test
    public void nativeFeedWrapperRenamesEvents() {
        List<SANativeFeedAdDataMV2.InteractionListener> registered = new ArrayList<>();
        SANativeFeedAdDataMV2 data = (SANativeFeedAdDataMV2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SANativeFeedAdDataMV2.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReactionType":
                            return ReactionTypeV2.DOWNLOAD;
                        case "getMaterialTittle":
                            return "title";
                        case "registerInteractionView":
                            registered.add((SANativeFeedAdDataMV2.InteractionListener) args[3]);
                            return null;
                        default:
                            return null;
                    }
                });
        SAAllianceNativeFeedAdDataV2 ad = new SAAllianceNativeFeedAdDataV2(data);
        List<String> events = new ArrayList<>();
        ad.registerPACAViews(null, null, new ArrayList<>(), new NMNativeADEventListenerV2() {
            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdExposed() {
                events.add("exposed");
            }
        });
        registered.get(0).onAdShow();
        registered.get(0).onAdClick();

        assertEquals("title", ad.getTitle());
        assertEquals(1, ad.getLdpType());
        assertEquals(List.of("exposed", "clicked"), events);
    }
}
