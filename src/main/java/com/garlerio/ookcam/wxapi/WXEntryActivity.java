package com.garlerio.ookcam.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralenex.wechat.WeChatPlugin;

/**
 * WeChat answers the app by starting <applicationId>.wxapi.WXEntryActivity; the intent goes on to
 * the WeChat plugin, which sends the request or response to Dart, and the screen closes.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPlugin.handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WeChatPlugin.handleIntent(intent);
        finish();
    }
}
