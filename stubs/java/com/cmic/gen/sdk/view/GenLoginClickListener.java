// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served): see GenAuthnHelper.
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject object);

    void onLoginClickComplete(Context context, JSONObject object);
}
