/*
 * A password screen that loads a fixed layout and cannot be left with the back button.
 */
package com.garlerio.ookcam.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class LorbevexPwdStartOpenActivity extends Activity implements View.OnClickListener {

    private int pageIndex = 0;
    private Set<String> pwdSet = new LinkedHashSet<String>();

    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false passes each message on to the Handler's own handleMessage.
            return false;
        }
    });
    private Handler uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

            }
    };

    @Override
    public void onBackPressed() {
        // Instead of finishing, back opens the home screen in a new task and skips the superclass
        // call, so this activity stays in the back stack and shows again when the app comes back
        // to the front.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131559340);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
