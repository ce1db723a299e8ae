package com.seldenix.ssp.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.security.MessageDigest;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Ptg SDK's prefs and pure utility classes. */
@RunWith(RobolectricTestRunner.class)
public class PtgUtilitiesTest {

    @Test
    public void savedValueReachesSdkPrefs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.putLong(context, "c_u_t", 42L);
        long stored = 0;
        for (int i = 0; i < 500 && stored == 0; i++) {
            Thread.sleep(20);
            stored = context.getSharedPreferences("hx_sdk_config", 0).getLong("c_u_t", 0);
        }
        assertEquals(42L, stored);
    }

    @Test
    public void rewardRequestSignedAndAppended() throws Exception {
        PtgAdSdk.config = new PtgSDKConfig.Builder().setMediaId("m1").setMediaSecret("s3").build();
        AdSlot slot = new AdSlot.Builder().setPtgSlotId("slot1").setUserID("u1").build();
        LinkedHashMap params = AdRequestHelper.buildRequestParams(slot, "coin", 5);

        byte[] hash = MessageDigest.getInstance("SHA-256").digest(("s3:" + slot.getSignSource()).getBytes());
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), params.get(ParamKeys.decodeParamName("6")));
        assertEquals("5", params.get(ParamKeys.decodeParamName("4")));

        String url = AdRequestHelper.appendQuery("http://127.0.0.1/r?a=1", params);
        assertTrue(url.startsWith("http://127.0.0.1/r?a=1&"));
        assertTrue(url.endsWith("=slot1"));
        assertEquals("http://127.0.0.1/r?", AdRequestHelper.appendQuery("http://127.0.0.1/r?", new LinkedHashMap()));
    }

    @Test
    public void nearestScrollAncestorDecides() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        assertNull(ScrollContainerChecker.isInScrollContainer(container));

        ScrollView scroll = new ScrollView(context);
        FrameLayout inner = new FrameLayout(context);
        scroll.addView(inner);
        inner.addView(container);
        assertTrue(ScrollContainerChecker.isInScrollContainer(container));

        RecyclerView list = new RecyclerView(context);
        FrameLayout item = new FrameLayout(context);
        list.addView(item);
        new NestedScrollView(context).addView(list);
        assertFalse(ScrollContainerChecker.isInScrollContainer(item));
    }
}
