// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served): see GenAuthnHelper.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
