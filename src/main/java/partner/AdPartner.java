package partner;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import ad.adapter2.AdNetworkBase;
import model.AdType;

/**
 * The partner networks of the multi-ADN core. The id is the partner's key in the server config
 * (MultiADNConfigInfo map, ADNDetailInfo.partnerId); the ids are chosen here once and the server
 * config must use the same ones. Class names are relative to com.seldenix.ssp.multi.ad.core.custom.
 */
public enum AdPartner {
    YT("yt", "youtui.YouTui"),
    NONE("none", null),
    FL("fl", "funlink.FunLink"),
    FISSION("fission", "fission.Fission"),
    YT_FW("ytfw", "ytfw.YTFW"),
    SIG_MOB("sigmob", "sigmob.Sigmob"),
    Y_FAN("yfan", "yfan.YFan"),
    YT_QI_MING("ytqiming", "ytqiming.YTQiMing"),
    QI_MING("qiming", "qiming.QiMing"),
    YT_QY("ytqy", "ytqy.YTQY");

    /**
     * Format adapter class names per partner, read for every format (not only splash).
     */
    public static final Map<AdPartner, Map<AdType, String>> splashAdapters = new EnumMap<>(AdPartner.class);

    static {
        put(YT, AdType.SPLASH, "SplashAdapter", AdType.INTERSTITIAL, "InterstitialAdAdapter",
                AdType.REWARD, "RewardVideoAdAdapter", AdType.NATIVE, "NativeExpressAdAdapter",
                AdType.DRAW, "DrawAdAdapter");
        put(FISSION, AdType.SPLASH, "SplashAdapter", AdType.INTERSTITIAL, "InterstitialAdAdapter",
                AdType.REWARD, "RewardVideoAdAdapter", AdType.NATIVE, "NativeExpressAdAdapter",
                AdType.DRAW, "DrawAdAdapter", AdType.NATIVE_SELF_RENDER, "NativeSelfRenderAdAdapter");
        put(FL, AdType.SPLASH, "SplashAdapter", AdType.INTERSTITIAL, "InterstitialAdAdapter",
                AdType.REWARD, "RewardVideoAdapter", AdType.NATIVE, "NativeExpressAdAdapter",
                AdType.DRAW, "DrawAdAdapter", AdType.NATIVE_SELF_RENDER, "NativeSelfRenderAdAdapter");
        put(YT_FW, AdType.SPLASH, "SplashAdapter", AdType.INTERSTITIAL, "InterstitialAdAdapter",
                AdType.REWARD, "RewardVideoAdAdapter", AdType.NATIVE, "NativeExpressAdAdapter",
                AdType.NATIVE_SELF_RENDER, "NativeSelfRenderAdAdapter");
        put(SIG_MOB, AdType.SPLASH, "SplashAdapter", AdType.INTERSTITIAL, "InterstitialAdAdapter",
                AdType.REWARD, "RewardVideoAdAdapter", AdType.NATIVE_SELF_RENDER, "NativeSelfRenderAdAdapter");
        put(QI_MING, AdType.SPLASH, "SplashAdapter", AdType.INTERSTITIAL, "InterstitialAdAdapter",
                AdType.NATIVE, "NativeExpressAdAdapter");
        put(YT_QI_MING, AdType.SPLASH, "SplashAdapter", AdType.INTERSTITIAL, "InterstitialAdAdapter",
                AdType.NATIVE, "NativeExpressAdAdapter");
        put(Y_FAN, AdType.SPLASH, "SplashAdapter", AdType.INTERSTITIAL, "InterstitialAdAdapter",
                AdType.REWARD, "RewardVideoAdAdapter");
        put(YT_QY, AdType.SPLASH, "SplashAdapter");
    }

    private static void put(AdPartner partner, Object... typeAndSuffix) {
        Map<AdType, String> map = new EnumMap<>(AdType.class);
        for (int i = 0; i < typeAndSuffix.length; i += 2) {
            map.put((AdType) typeAndSuffix[i], partner.prefix + typeAndSuffix[i + 1]);
        }
        splashAdapters.put(partner, Collections.unmodifiableMap(map));
    }

    private final String id;
    /**
     * package.Prefix of the partner's classes; null for NONE.
     */
    private final String prefix;

    AdPartner(String id, String prefix) {
        this.id = id;
        this.prefix = prefix;
    }

    public String getId() {
        return id;
    }

    /**
     * NONE when the id is unknown or null.
     */
    public static AdPartner fromId(String id) {
        for (AdPartner partner : values()) {
            if (partner.id.equals(id)) {
                return partner;
            }
        }
        return NONE;
    }

    /**
     * Whether the partner's SDK manager is integrated in this build.
     */
    public boolean isAvailable() {
        if (prefix == null) {
            return false;
        }
        try {
            return AdNetworkBase.class.isAssignableFrom(Class.forName(managerClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The partner's AdNetworkBase singleton; null for NONE or a partner not integrated.
     */
    @SuppressWarnings("unchecked")
    public AdNetworkBase getInitializer() {
        if (!isAvailable()) {
            return null;
        }
        try {
            return AdNetworkBase.getInstance((Class<AdNetworkBase>) Class.forName(managerClassName()));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private String managerClassName() {
        return "com.seldenix.ssp.multi.ad.core.custom." + prefix + "SDKManager";
    }
}
