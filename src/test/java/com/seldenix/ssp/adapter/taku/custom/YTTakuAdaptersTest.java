package com.seldenix.ssp.adapter.taku.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlerio.ookcam.taku.TopOnHostExample;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The YT TopOn adapters run by the TopOn host example against a loopback YT server: media "media1"
 * has a YT slot "p1" at 50 and a Fission self-render placement (eCPM 80) for it; the aggregation SDK
 * fetches that config once, at the first load.
 */
@RunWith(RobolectricTestRunner.class)
public class YTTakuAdaptersTest {

    @Before
    public void setUp() {
        System.setProperty("topon.ytServer", "true");
        System.setProperty("topon.ytPrice", "50");
        System.setProperty("topon.ytPartner", "fission");
        System.setProperty("fission.ecpm", "80");
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"topon.ytServer", "topon.ytPrice", "topon.ytPartner", "fission.ecpm"}) {
            System.clearProperty(key);
        }
    }

    @Test
    public void splashBidCarriesTheAuctionWinnerAndShows() throws Exception {
        List<String> out = TopOnHostExample.run(YTCustomerSplashAdapter.class.getName(),
                "{\"app_id\":\"media1\",\"slot_id\":\"p1\"}", true, 3);
        assertEquals("startBiddingRequest true", out.get(0));
        assertTrue(out.get(1), out.get(1).startsWith("bid success price=80.0 currency=RMB_CENT"));
        assertEquals("[onSplashAdShow, show requested]", out.subList(2, out.size()).toString());
    }

    @Test
    public void selfRenderFeedReachesTopOnThroughTheNativeBridge() throws Exception {
        List<String> out = TopOnHostExample.run(YTCustomerFeedAdapter.class.getName(),
                "{\"app_id\":\"media1\",\"slot_id\":\"p1\",\"unit_type\":\"native\"}", false, 3);
        assertEquals("[onAdCacheLoaded ready=false, native title=Fission p1 cta=null, notifyAdImpression, show requested]",
                out.toString());
    }

    @Test
    public void takuLoadWithoutSlotIdFails393217() throws Exception {
        List<String> out = TopOnHostExample.run(YTCustomerSplashAdapter.class.getName(),
                "{\"app_id\":\"media1\"}", false, 0);
        assertTrue(out.toString(), out.get(0).startsWith("onAdLoadError 393217"));
    }
}
