package com.seldenix.ssp.adapter.taku.custom;

import static org.junit.Assert.assertEquals;

import com.seldenix.ssp.adapter.beizi.util.BidPriceUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.base.AMPSBidResult;

@RunWith(RobolectricTestRunner.class)
public class BidNoticeTest {
    private final List<String> notices = new ArrayList<>();
    private final SAAllianceAdV2 ad = (SAAllianceAdV2) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{SAAllianceAdV2.class}, (proxy, method, args) -> {
                notices.add(method.getName() + Arrays.toString(Arrays.copyOf(args, args.length - 1)));
                return null;
            });

    @Test
    public void ampsLossByTimeoutReachesTheAd() {
        BidPriceUtil.notifyAdBid(ad, new AMPSBidResult(300, 280, "other", AMPSBidResult.REASON_TIMEOUT, 1), false);
        BidPriceUtil.notifyAdBid(ad, new AMPSBidResult(300, 280, "other", 0, 1), true);

        assertEquals(List.of("notifyBiddingLose[300.0, CNY, OTHER, LOAD_TIMEOUT]", "notifyBiddingWin[300.0, CNY, OTHER]"),
                notices);
    }

    @Test
    public void takuLossCodeAndNetworkAreMapped() {
        Map<String, Object> track = new HashMap<>();
        track.put("adn_id", 2);
        new CustomBiddingNotice(ad).notifyBidLoss("102", 150, track);
        new CustomBiddingNotice(null).notifyBidLoss("2", 150, track);

        assertEquals(List.of("notifyBiddingLose[150.0, CNY, YT_BIDDING, PRICE_LOW]"), notices);
    }
}
