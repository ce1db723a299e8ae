package com.seldenix.ssp.multi.ad.core.custom;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seldenix.ssp.ad.PreferenceUtils;
import com.seldenix.ssp.ad.PtgApiProvider;
import com.seldenix.ssp.ad.Storage;
import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import model.AdType;
import standin.ptg.PtgServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class YouTuiYtfwAdaptersTest {

    @Test
    public void youTuiSplashOutbidsThePartnerAndShows() throws Exception {
        try (PartnerAuction auction = new PartnerAuction("fission", "f-app", "f-token", "fs1", AdType.SPLASH)) {
            auction.server.addSlot(SAAllianceAdSdk.getAppId(), "p1", "300");
            assertEquals("[loaded 300.0, show]", auction.loadAndShowSplash().toString());
        }
    }

    @Test
    public void ytfwSplashFromThePtgServerWinsTheAuctionAndShows() throws Exception {
        // The Ptg SDK decodes images on worker threads: the graphics runtime is set up on this one first.
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap decoded = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        decoded.copyPixelsToBuffer(ByteBuffer.allocate(decoded.getByteCount()));
        LruDiskUtils.get(RuntimeEnvironment.getApplication()).file("hx_sdk_config_for_policy").delete();
        try (PtgServerStandIn ptg = new PtgServerStandIn()) {
            ptg.addSlot("fw-media", "fw1", 6, PtgApiProvider.NAME);
            PreferenceUtils.putString(RuntimeEnvironment.getApplication(), Storage.POLICY_URL_KEY, ptg.url("/policy"));
            try (PartnerAuction auction = new PartnerAuction("ytfw", "fw-media", "fw-secret", "fw1", AdType.SPLASH)) {
                assertEquals("[loaded 100.0, show]", auction.loadAndShowSplash().toString());
            }
        }
    }
}
