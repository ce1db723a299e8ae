package com.valnolix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.content.ContentProvider;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.common.net.HttpDispatcherHolder;
import com.valnolix.ads.common.net.ServerUrl;
import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.oaid.impl.OaidImpl;
import com.valnolix.ads.common.utils.AppUtils;
import com.valnolix.ads.common.utils.DeviceIdManager;
import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.DeviceMarkUtil;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.InitTaskLauncher;
import com.valnolix.ads.common.utils.LocationHelper;
import com.valnolix.ads.common.utils.RequestBuilder;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixInitConfig;
import com.valnolix.ads.core.modle.ConfigState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import standin.valnolix.ValnoLixServer;

@RunWith(RobolectricTestRunner.class)
public class ValnoLixSdkTest {

    private ValnoLixServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ValnoLixServer();
        System.setProperty(ServerUrl.BASE_URL_PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        ValnoLixAdSdk.initComplete = false;
        ValnoLixAdSdk.customController = null;
        ValnoLixAdSdk.appContext = app;
        HttpDispatcherHolder.dispatcher = null;
        NetworkMonitor.instance = null;
        OaidImpl.instance = null;
        ImageLoader.instance = null;
        DeviceIdManager.instance = null;
        LocationHelper.instance = null;
        ConfigState.instance = null;
        DeviceMarkUtil.cachedBootId = null;
        DeviceInfo.oaid = "";
        AppUtils.installedSchemes = new java.util.ArrayList<>();
        AdSettings.location = null;
        AdSettings.oaid = "";
        AdSettings.canGetOaid = true;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerUrl.BASE_URL_PROPERTY);
    }

    private SharedPreferences sp() {
        return app.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
    }

    /** Waits (bounded) for background work, running the main looper meanwhile. */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void initStoresSettingsAsksServerAndSavesInstalledSchemes() throws Exception {
        sp().edit().putBoolean("launched", true).commit();
        String scheme = app.getPackageName() + "://open";
        ComponentName handler = new ComponentName("com.example.other", "com.example.other.Open");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter("android.intent.action.VIEW");
        filter.addDataScheme(app.getPackageName());
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);

        ValnoLixAdSdk.getInstance().init(app, new ValnoLixInitConfig.Builder()
                .setAppId("app-7").setToken("tok-7").setEnable(true).build());

        assertTrue(ValnoLixAdSdk.isInitComplete());
        assertEquals("app-7", AdSettings.getAppId());
        assertEquals("tok-7", AdSettings.getToken());
        await(() -> AppUtils.installedSchemes.contains(scheme) && sp().contains("useBootMark")
                && sp().getString("install_scheme_list", "").contains(scheme) && sp().getLong("install_chk_inr", 0) > 0
                && ConfigState.getInstance().useBootMark);
        ValnoLixServer.Request init = server.requests("/sdk/init").get(0);
        assertTrue(Cryptor2.decrypt(init.query.get("a")).contains("appId=app-7"));
        assertEquals(3600000L, sp().getLong("install_chk_inr", 0));
        assertTrue(sp().getString("install_scheme_list", "").contains(scheme));
        assertEquals(1, sp().getInt("useSecurityDL", 0));
        assertTrue(ConfigState.getInstance().useBootMark);
    }

    @Test
    public void initWithoutTokenDoesNothing() {
        ValnoLixAdSdk.getInstance().init(app, new ValnoLixInitConfig.Builder().setAppId("app-7").build());

        assertTrue(!ValnoLixAdSdk.isInitComplete());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void logUploadPostsEncryptedEvent() throws Exception {
        AdSettings.setAppId("app-9");
        HashMap<String, String> params = new HashMap<>();
        params.put("matType", "3");
        params.put("slotId", "slot-1");

        RequestBuilder.sendLogAsync(9, "req-1", params);

        await(() -> !server.requests("/log").isEmpty());
        JSONObject log = new JSONObject(server.requests("/log").get(0).body);
        assertEquals("req-1", log.getString("reqId"));
        assertEquals("7", log.getString("type"));
        assertEquals("app-9", log.getString("appId"));
        assertEquals(9, log.getInt("eventType"));
        assertEquals(3, log.getInt("matType"));
        assertEquals("slot-1", log.getString("slotId"));
    }

    @Test
    public void locationFixSavedEncrypted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        LocationHelper.getInstance().requestLocation();

        assertEquals("31.5", Cryptor2.decrypt(sp().getString("last_latitude_encode", "")));
        assertEquals("121.25", Cryptor2.decrypt(sp().getString("last_longitude_encode", "")));
        assertTrue(!sp().getString("last_latitude_encode", "").contains("31.5"));
    }

    @Test
    public void locationNotAskedAgainWithin24Hours() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationHelper.saveLocation("10.0", "20.0");
        sp().edit().putLong("last_check_location", System.currentTimeMillis()).commit();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(1.0);
        fix.setLongitude(2.0);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        LocationHelper.getInstance().requestLocation();

        assertEquals("10.0", Cryptor2.decrypt(sp().getString("last_latitude_encode", "")));
    }

    /** The vivo identifier provider a vivo phone ships. */
    public static final class VivoIdProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"value"});
            c.addRow(new Object[]{"vivo-oaid-" + uri.getLastPathSegment()});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void vivoOaidCachedThenInitStarts() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "vivo");
        ShadowSystemProperties.override("persist.sys.identifierid.supported", "1");
        Robolectric.setupContentProvider(VivoIdProvider.class, "com.vivo.vms.IdProvider");
        AdSettings.setAppId("app-5");

        InitTaskLauncher.initOaid(app);

        assertEquals("vivo-oaid-OAID", Cryptor2.decrypt(sp().getString("last_oaid_encode", "")));
        assertTrue(System.currentTimeMillis() - sp().getLong("last_check_oaid", 0) < 60000);
        await(() -> !server.requests("/sdk/init").isEmpty());
    }

    @Test
    public void deviceMarksReadOffTheMainThreadOnly() throws Exception {
        ConfigState.getInstance().useBootMark = true;
        AdSettings.canUseBootMark = true;

        assertEquals("", DeviceMarkUtil.getBootId());
        String bootId = Executors.newSingleThreadExecutor().submit(DeviceMarkUtil::getBootId).get();

        assertEquals(new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/random/boot_id"))).trim(), bootId);
    }
}
