/*
 * A password entry screen whose mode comes from the "lock" intent extra. onCreate sets the layout,
 * then initViews clears the three state flags, looks up the title, hint, keypad, dots and back
 * views, and registers this activity as their click listener. After that the counters are reset
 * and the mode is stored.
 */
package com.garlerio.ookcam.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlerio.ookcam.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class LorbevexPwdOperateActivity extends Activity implements View.OnClickListener{

    private boolean isFirstInput = false , isConfirming = false, isLocked = false;
    private TextView titleText, subtitleText, hintText;
    private RelativeLayout keypadLayout ;
    private ImageView backImage;
    private LinearLayout dotsLayout;
    /**
     * LinkedHashSet keeps entries in insertion order and drops duplicates.
     */
    private Set<String> passwordSet = new LinkedHashSet<String>();
    /**
     * Static, so the count is shared by all instances and outlives the activity; onCreate sets it
     * back to 0.
     */
    private static int pwdCount;
    private int pwdIndex = 0 ;
    /**
     * Public and static, so other classes can read the mode of the most recently created instance;
     * a missing extra gives -1.
     */
    public static int lockType;

    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false passes each message on to the Handler's own handleMessage.
            return false;
        }
    });
    public int getLockFromIntent(){
        int lock = this.getIntent().getIntExtra("lock" , -1 ) ;
        return lock ;
    }
    public void initViews(){
        isFirstInput = false ;
        isConfirming = false ;
        isLocked = false ;
        keypadLayout = (RelativeLayout)findViewById(2131365802);
        backImage = (ImageView)findViewById(2131364138);
        titleText = (TextView)findViewById(2131362655);
        hintText = (TextView)findViewById(2131366553);
        subtitleText = (TextView)findViewById(R.id.pwd_subtitle);
        dotsLayout = (LinearLayout)findViewById(2131364958);
        titleText.setOnClickListener(this);
        subtitleText.setOnClickListener(this);
        keypadLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131559143);
        initViews();
        pwdCount = 0;
        pwdIndex = 0;
        lockType = getLockFromIntent() ;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In mode 2, back finishes the screen. The superclass call still runs afterwards, so
            // in every mode the default back handling applies too.
            if (lockType == 2) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }
}
