package com.valnolix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnolix.ads.common.cryptor.Cryptor;
import com.valnolix.ads.common.cryptor.Md5Hasher;
import com.valnolix.ads.common.net.HttpDispatcherHolder;
import com.valnolix.ads.common.net.ServerUrl;
import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.task.TaskCallback2;
import com.valnolix.ads.core.AdRequest;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.BiddingAdSession;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.bidding.AdmParseException;
import com.valnolix.ads.core.bidding.BiddingAdmParser;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdResponse;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.modle.MaterialData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.valnolix.ValnoLixServer;

@RunWith(RobolectricTestRunner.class)
public class ValnoLixAdRequestTest {

    private ValnoLixServer server;

    @Before
    public void setUp() throws Exception {
        server = new ValnoLixServer();
        System.setProperty(ServerUrl.BASE_URL_PROPERTY, server.baseUrl());
        ValnoLixAdSdk.appContext = RuntimeEnvironment.getApplication();
        HttpDispatcherHolder.dispatcher = null;
        NetworkMonitor.instance = null;
        AdSettings.setAppId("1001");
        AdSettings.setToken("tok-1");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerUrl.BASE_URL_PROPERTY);
    }

    private static ValnoLixAdSlot slot(String id, int adType, int count) {
        return new ValnoLixAdSlot.Builder().setSlotId(id).setAdType(adType).setWidth(600).setHeight(400)
                .setMaxAdNum(count).build();
    }

    /** Loads through the dispatcher; returns the request, or the error as "code msg". */
    private static Object load(ValnoLixAdSlot slot) throws Exception {
        AdRequest request = new AdRequest(RuntimeEnvironment.getApplication(), slot);
        AtomicReference<Object> result = new AtomicReference<>();
        request.load(new TaskCallback2() {
            @Override public void onStart() { }
            @Override public void onComplete() { result.set(request); }
            @Override public void onError(int code, String msg) { result.set(code + " " + msg); }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void bidTokenCarriesSignedRequest() throws Exception {
        AdRequest request = new AdRequest(RuntimeEnvironment.getApplication(), slot("2002", 2, 1));

        String token = new BiddingAdSession(request).generateToken();

        JSONObject json = new JSONObject(Cryptor.decrypt(token));
        for (String key : new String[]{"version", "timestamp", "sv", "st", "app", "dev", "user", "imp", "id", "auth"}) {
            assertTrue(key, json.has(key));
        }
        assertEquals(request.reqId, json.getString("id"));
        assertEquals(Md5Hasher.md5(request.reqId + "tok-1"), json.getString("auth"));
        assertEquals("2002", json.getJSONObject("imp").getString("tagid"));
    }

    @Test
    public void admParsesToAdResponse() throws Exception {
        String adm = Cryptor.encrypt("{\"id\":\"r1\",\"groups\":[{\"templateId\":9,\"ads\":[{\"id\":\"a1\",\"crid\":\"c1\","
                + "\"price\":250,\"attrs\":[{\"code\":\"title\",\"value\":\"T\"}]}]}]}");

        AdResponse response = BiddingAdmParser.parseAdm(adm, slot("2002", 2, 1));

        AdEntry entry = response.entries.get(0);
        assertEquals("c1", entry.info.creativeId);
        assertEquals(250, entry.info.getEcpm());
        assertEquals("T", entry.info.title);
        assertEquals(9, entry.settings.templateId);
    }

    @Test
    public void admErrorsAreNamed() {
        String[][] cases = {{"", "adm is empty"}, {"not json", "parse adm failed"},
                {Cryptor.encrypt("{\"id\":\"r1\",\"groups\":[]}"), "no ad in adm response"}};
        for (String[] c : cases) {
            try {
                BiddingAdmParser.parseAdm(c[0], slot("2002", 2, 1));
                fail(c[1]);
            } catch (AdmParseException e) {
                assertEquals(c[1], e.getMessage());
            }
        }
    }

    @Test
    public void adRequestFillsEntriesFromServer() throws Exception {
        Object result = load(slot("2002", 2, 2));

        List<AdEntry> entries = ((AdRequest) result).entries;
        assertEquals(2, entries.size());
        AdEntry entry = entries.get(0);
        assertEquals("Ad 2002-0", entry.info.title);
        assertEquals("cr-2002-0", entry.info.creativeId);
        assertEquals("2002", entry.info.slotId);
        assertEquals(100, entry.info.getEcpm());
        assertEquals(1, entry.info.materialType);
        assertTrue(entry.info.gifUrl.endsWith("/img/2002-0.png"));
        assertEquals(server.baseUrl() + "/landing/2002-0", entry.info.landingPageUrl);
        assertEquals(8, entry.settings.templateId);
        assertEquals(1, entry.trackers.attrs.size());
        JSONObject sent = new JSONObject(server.requests("/ad/request").get(0).body);
        assertEquals(2, sent.getJSONObject("imp").getInt("count"));
    }

    @Test
    public void adRequestWithoutAppIdIsNoAd() throws Exception {
        AdSettings.setAppId("");

        assertEquals("4 no ad", load(slot("2002", 2, 1)));
    }

    @Test
    public void bidNoticesReachTheirTrackers() throws Exception {
        AdEntry entry = ((AdRequest) load(slot("2002", 2, 1))).entries.get(0);
        MaterialData data = new MaterialData(entry);

        data.notifyWin(120f);
        data.notifyLoss(150f, IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, "other");

        long end = System.currentTimeMillis() + 10000;
        while (server.requests("/track/").size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        ValnoLixServer.Request win = server.requests("/track/win").get(0);
        ValnoLixServer.Request loss = server.requests("/track/loss").get(0);
        assertEquals("100", win.query.get("price"));
        assertEquals("150", loss.query.get("price"));
        assertEquals("1", loss.query.get("reason"));
        assertNotNull(entry.id, loss.query.get("req"));
    }
}
