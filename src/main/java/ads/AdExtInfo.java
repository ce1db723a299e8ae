/*
 * Wraps an encrypted extension payload and exposes fields read from its decrypted JSON.
 * decryptData must run before getAdId or getSpaceId return anything useful. Until then, or when
 * the payload is empty, both return an empty string.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * 广告扩展信息模型
 * Ad extension info model
 */
public class AdExtInfo {


    /**
     * 加密数据
     */
    private final String encryptedData;

    /**
     * 解密后的 json
     */
    private JSONObject extJson;

    /**
     * Only stores the payload; decryption waits for decryptData, which supplies the Context the
     * encryption implementation needs.
     */
    public AdExtInfo(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    /**
     * 获取广告ID
     * 空字符串表示失败 否则表示成功
     */
    public String getAdId() {
        if (extJson != null) {
            return JsonUtil.getStringFromJson(extJson, "id");
        }
        return "";
    }


    /**
     * 获取广告位ID
     */
    public String getSpaceId() {
        if (extJson != null) {
            // The space id sits inside the nested ext object; a missing ext object gives an empty
            // string, the same result as no decryption.
            JSONObject extInfoJson = JsonUtil.getJSONObject(extJson, "ext");
            if (extInfoJson != null) {
                return JsonUtil.getStringFromJson(extInfoJson, "spaceId");
            }
        }
        return "";
    }

    /**
     * 解密数据
     */
    public void decryptData(Context context) {

        // An empty payload leaves extJson null, because encryptedData is final and never changes.
        if (!TextUtils.isEmpty(encryptedData)) {
            // Decrypts through the shared encryption implementation with fixed arguments and
            // parses the result; if parsing yields null, the getters keep returning empty strings.
            extJson = JsonUtil.parseJSONObject(LinkedEncryptManager.getInstance().getOrCreateImplement(context).decrypt(encryptedData, "101,1001", ILinkedEncrypt.B64Model.STEP_BY_STEP, true));
        }
    }

    public JSONObject getExtJson() {
        return extJson;
    }
}
