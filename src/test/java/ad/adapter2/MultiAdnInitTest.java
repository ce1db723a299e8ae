package ad.adapter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.seldenix.ssp.ad.utils.ma.MSDKUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;
import com.seldenix.ssp.multi.ad.core.custom.youtui.YouTuiSDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import model.AdType;
import partner.AdPartner;
import standin.ytmsdk.MsdkServer;

@RunWith(RobolectricTestRunner.class)
public class MultiAdnInitTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicReference<String> result = new AtomicReference<>();

    @After
    public void clearServer() {
        System.clearProperty(MSDKUtil.SERVER_PROPERTY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void initWithoutPlacementsRunsYouTuiOnly() throws Exception {
        SAAllianceAdSdkV2.init("app1", context, new SAAllianceAdInitParamsV2.Builder().build(),
                (ok, msg) -> result.set(ok + ":" + msg));
        await(() -> result.get() != null);

        assertEquals("true:", result.get());
        assertTrue(AdNetworkBase.getInstance(YouTuiSDKManager.class).isInit());
        assertEquals("4.9.4.2", SAAllianceAdSdkV2.getYouTuiADNMSDKVersion());
        assertEquals(-1, SAAllianceAdSdkV2.getAdLogoResourceId(null));
    }

    @Test
    public void configWithOnePartnerIsIndexed() throws Exception {
        try (MsdkServer server = new MsdkServer()) {
            System.setProperty(MSDKUtil.SERVER_PROPERTY, server.baseUrl());
            server.addPlacement("app2", AdPartner.FISSION.getId(), "f-app", "token", "p1", "f-slot",
                    AdType.SPLASH.getTypeCode(), "20");

            MultiAdnManager.getInstance().init("app2", context, new SAAllianceAdInitParamsV2.Builder().build(),
                    (ok, msg) -> result.set(ok + ":" + msg));
            await(() -> result.get() != null);

            assertEquals("true:", result.get());
            assertEquals("app2", server.configQueries.get(0).get("appid"));
            List<ADNDetailInfo> details = MultiAdnManager.getInstance().getDetailsByPosId("p1");
            assertEquals(1, details.size());
            assertEquals("f-slot", details.get(0).getPartnerPosId());
            await(() -> server.logs.stream().anyMatch(log -> log.optString("value").contains("CONFIG_LOADED")));
        }
    }

    @Test
    public void initFailsWhenNoNetworkInits() throws Exception {
        SAAllianceAdSdkV2.init("", context, new SAAllianceAdInitParamsV2.Builder().build(),
                (ok, msg) -> result.set(ok + ":" + msg));
        await(() -> result.get() != null);

        assertEquals("false:初始化失败，请检查联系开发者检查配置", result.get());
    }
}
