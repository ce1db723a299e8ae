/*
 * Holds an encrypted bid payload and, after loadPayload runs, the JSON decrypted from it; the
 * getters read id and ext.spaceId from that JSON. Before loading, or when the payload is empty,
 * the string getters return "" and getJson returns null.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public class EncryptedBidInfo {

    private final String encryptedPayload;
    private JSONObject json;

    public EncryptedBidInfo(String payload) {
        this.encryptedPayload = payload;
    }

    public void loadPayload(Context context) {
        // With an empty payload json is left untouched, so a first call leaves it null.
        if (TextUtils.isEmpty(encryptedPayload)) {
            return;
        }
        // Decrypts through the linked encryption implementation for this context, passing the mode
        // string and step-by-step base64 setting as written.
        String originStr = LinkedEncryptManager
                .getInstance()
                .getOrCreateImplement(context)
                .decrypt(encryptedPayload, "101,1001", ILinkedEncrypt.B64Model.STEP_BY_STEP, true);
        json = JsonUtil.parseJSONObject(originStr);
    }

    public String getId() {
        if (json != null) {
            return JsonUtil.getStringFromJson(json, "id");
        }
        return "";
    }

    /**
     * Returns "" when json is not loaded or has no ext object.
     */
    public String getSpaceId() {
        if (json != null) {
            JSONObject ext = JsonUtil.getJSONObject(json, "ext");
            if (ext != null) {
                return JsonUtil.getStringFromJson(ext, "spaceId");
            }
        }
        return "";
    }

    public JSONObject getJson() {
        return json;
    }
}
