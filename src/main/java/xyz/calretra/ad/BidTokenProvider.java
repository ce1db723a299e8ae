package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;

/**
 * The token a media server sends to the ASNP server to bid server to server: the device and SDK
 * details of DeviceInfoProvider for the position, encrypted with the SDK's cipher (URL-safe).
 */
public final class BidTokenProvider {

    private static final String PATTERN = "101,1001";
    private static final BidTokenProvider INSTANCE = new BidTokenProvider();

    private BidTokenProvider() {
    }

    public static BidTokenProvider getInstance() {
        return INSTANCE;
    }

    public String getBidRequestToken(Context context, String positionId) {
        String json = new DeviceInfoProvider(context, positionId).getJson();
        String token = LinkedEncryptManager.getInstance().getOrCreateImplement(context)
                .encrypt(json, PATTERN, ILinkedEncrypt.B64Model.STEP_BY_STEP, true);
        return token != null ? token : "";
    }
}
