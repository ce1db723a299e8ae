/*
 * Shows the message-center layout without a title bar; requestWindowFeature runs before
 * setContentView because Android only accepts window features before content is added.
 */
package com.garlerio.ookcam.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.garlerio.ookcam.R;

public class LorbevexCenterMsgActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lorbevex_center_message_activity_layout);
        initViews();
    }

    private void initViews() {

    }
}
