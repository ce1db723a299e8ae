package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.calretra.ad.model.impl.db.StrategyEventDBModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.AdResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.AdModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.basic.ASNPResponse;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/** ASNP data: template cache, event rules and strategy events, a sample ad response, the request JSON. */
@RunWith(RobolectricTestRunner.class)
public class AsnpDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static final String DISPLAY = "{\"native\":{},\"report\":{\"visibleRatio\":50,"
            + "\"rules\":[{\"eventCode\":7,\"delay\":60000,\"probability\":0}]}}";

    @Test
    public void templateCacheFallsBackToBuiltInSplashTemplate() {
        TemplateCache cache = RenderModelManager.getInstance().getOrCreateImplement(context);
        List<RenderModel> builtIn = cache.loadRenderModels(AdType.SPLASH, "s1");
        assertEquals(7, builtIn.size());
        assertEquals("110001", builtIn.get(1).getUid());
        assertEquals("image", builtIn.get(1).getView().getControlType());

        cache.saveTemplate(AdType.NATIVE, "s1", "[{\"uid\":\"9\",\"controlType\":\"text\"}]");
        assertTrue(cache.getKeys(AdType.NATIVE).contains("s1"));
        assertEquals("9", cache.loadRenderModels(AdType.NATIVE, "s1").get(0).getUid());
    }

    @Test
    public void eventRulesHoldBackUntilDelayAndStrategyEventsAreStored() throws Exception {
        ReportRuleChecker checker = new ReportRuleChecker();
        checker.setDisplayModel(new DisplayModel(new JSONObject(DISPLAY)));
        AdRequestContext request = new AdRequestContext();
        request.setExposureStartTime(System.currentTimeMillis());
        List<String> heard = new ArrayList<>();
        RuleChecker.Callback callback = new RuleChecker.Callback() {
            public void onChecked() { heard.add("checked"); }
            public void onReport() { heard.add("report"); }
        };
        AdEvent click = () -> 7;
        checker.check(click, request, callback);
        assertTrue(heard.isEmpty());
        request.setExposureStartTime(System.currentTimeMillis() - 61000);
        checker.check(click, request, callback);
        assertEquals("[checked, report]", heard.toString());

        ConfigManager.getInstance().getOrCreateImplement(context).updateConfig(
                "{\"filter\":[{\"spaceID\":\"sp1\",\"frequency\":[{}]}]}", null);
        StrategyEventManager events = AdManager.getInstance().getOrCreateImplement(context);
        events.register();
        events.recordEvent("sp1", click);
        events.recordEvent("sp2", click);
        assertFalse(events.getCachedEvents("sp1", "7").isEmpty());
        assertEquals(null, events.getCachedEvents("sp2", "7"));
        AdDbHelper db = AdDbManager.getInstance().getOrCreateImplement(context);
        List<StrategyEventDBModel> rows = new ArrayList<>();
        for (int i = 0; i < 500 && rows.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            rows = db.query(StrategyEventDBModel.class, db.whereEquals("spaceId"),
                    new String[]{"sp1"}, db.getOrderByAsc("eventTime"), -1);
        }
        assertEquals("7", rows.get(0).getEventCode());
    }

    @Test
    public void sampleAdResponseParsedIntoModels() throws Exception {
        String body = "{\"seatbid\":[{\"ext\":{\"seatId\":\"s9\",\"seatName\":\"seat\"},\"bid\":[{\"media\":"
                + "{\"ad\":{\"type\":\"6\",\"display\":" + DISPLAY + "}}}]}],\"ext\":{\"refresh\":1,\"cacheLimit\":3}}";
        String data = LinkedEncryptManager.getInstance().getOrCreateImplement(context)
                .encrypt(body, "101,1001", ILinkedEncrypt.B64Model.STEP_BY_STEP, false);
        ASNPResponse envelope = new ASNPResponse(new JSONObject().put("code", 0).put("data", data));
        assertTrue(envelope.isSuccess());
        String plain = LinkedEncryptManager.getInstance().getOrCreateImplement(context)
                .decrypt(envelope.getData(), "101,1001", ILinkedEncrypt.B64Model.STEP_BY_STEP, false);

        AdResponseModel response = new AdResponseModel(JsonUtil.parseJSONObject(plain));
        assertFalse(response.hasParseException());
        assertTrue(response.getExt().isRefreshEnabled());
        assertEquals(3, response.getExt().getCacheLimit());
        SeatBidModel seat = response.getSeatBids().get(0);
        assertEquals("s9", seat.getSeatExt().getSeatId());
        AdModel ad = seat.getBids().get(0).getMedia().getAdModel();
        assertEquals(AdType.UNIFIED.getValue(), ad.getType());
        assertEquals(50, ad.getDisplayModel().getReport().getVisibleRatio());
        assertEquals(60000L, ad.getDisplayModel().getReport().getRules().get(0).getDelayMillis());
    }

    @Test
    public void failedEnvelopeIsNotSuccess() throws Exception {
        assertFalse(new ASNPResponse(new JSONObject("{\"code\":500}")).isSuccess());
    }

    @Test
    public void requestJsonCarriesTagIdAndSlot() throws Exception {
        AdSpec spec = new AdSpec.AdSpecBuilder<AdSpec>() {
            protected AdType createAdType() { return AdType.UNIFIED; }
            protected AdSpec create(AdSpec.AdSpecBuilder<AdSpec> builder) { return new AdSpec(builder); }
        }.setSpaceID("space1").setAdCount(2).setTimeoutMillion(3000).build();
        AdRequestBuilder builder = new AdRequestBuilder(context);
        assertEquals("", builder.getJson());
        builder.configure(spec, new ASNPInitConfig.Builder().setAppId("app1").build(), AdType.UNIFIED, "req1");

        JSONObject json = new JSONObject(builder.getJson());
        assertEquals("req1", json.getString("id"));
        JSONObject slot = json.getJSONArray("imp").getJSONObject(0);
        assertEquals(2, slot.getInt("adCount"));
        assertEquals("space1", slot.getJSONObject("tag").getString("tagid"));
        assertEquals("app1", json.getJSONObject("context").getJSONObject("app").getString("appId"));
    }
}
