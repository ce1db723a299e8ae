package com.seldenix.ssp.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {

    @Test
    public void cacheKeepsFiveAndHandsOutTheBestPrice() {
        AdCache cache = new AdCache("yt_ads");
        for (int i = 1; i <= 6; i++) {
            // req3 bids highest but expires first (60 s against the default 12 h): the sixth put drops it.
            cache.putAd(new SAAllianceAdData("req" + i, i == 3 ? "99" : String.valueOf(i * 10), i == 3 ? 60 : 0));
        }

        assertEquals("req6", cache.fetchCacheAd().getParentCrequestid());
        assertEquals("req5", cache.fetchCacheAd().getParentCrequestid());
    }

    @Test
    public void adWithoutPriceIsNeverHandedOut() {
        AdCache cache = new AdCache("yt_ads_unpriced");
        cache.putAd(new SAAllianceAdData("req1", "", 0));

        assertNull(cache.fetchCacheAd());
    }
}
