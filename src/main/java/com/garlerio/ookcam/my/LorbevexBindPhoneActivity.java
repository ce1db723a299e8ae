/*
 * A phone binding screen: the user types a phone number and asks for a verification code, then
 * enters the code and confirms. readIntent picks the mode from the "type" extra (1 binds a phone;
 * 2 changes it and remembers the old number), and onClick checks the input and shows toasts.
 * Results come back as messages to messageHandler, which shows the matching toast. On the
 * start-countdown message it launches a worker thread that ticks once a second, and it re-enables
 * the send-code button after 60 ticks. On success the number goes back to the caller in the
 * activity result.
 */
package com.garlerio.ookcam.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class LorbevexBindPhoneActivity extends Activity implements View.OnClickListener{


    private Context context;
    private ImageView backButton;
    private TextView titleText, hintText;
    private EditText phoneEdit,codeEdit;
    private Button confirmButton,sendCodeButton;
    private String phone, code;
    private int bindType; //绑定类型 1、绑定手机 2、换绑手机
    private String oldPhone; // 换绑手机时，原手机号
    /**
     * Set just before each reset, so resetCountdown zeroes the counter on every accepted send
     * request.
     */
    private boolean resetPending = true;
    //公共
    private final int MSG_FAILED = 1000 ;
    //绑定手机
    private final int MSG_PHONE_BOUND = 1001 ;
    private final int MSG_CODE_WRONG = 1002 ;
    private final int MSG_BIND_SUCCESS = 1003 ;
    private final int MSG_SEND_FAILED = 1004 ;
    private final int MSG_START_COUNTDOWN = 1005 ;
    private final int MSG_SEND_ERROR = 1006;

    /**
     * Shared between the UI thread, which sets and clears it, and the countdown thread, whose loop
     * runs while it is true.
     */
    boolean counting = false ;

    /**
     * Overrides dispatchMessage instead of handleMessage, so every message is handled here
     * directly, on the thread that created the handler.
     */
    protected Handler messageHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            int op = msg.what ;
            switch (op) {
                // Tick from the countdown thread. The send-code button stays disabled until
                // countdownSeconds reaches 60; then counting stops and the button becomes
                // clickable again.
                case 200:
                    if (countdownSeconds >= 60) {
                        counting = false ;
                        sendCodeButton.setClickable(true) ;
                        sendCodeButton.setBackgroundResource(2131234000) ;
                    } else {
                        sendCodeButton.setClickable(false) ;
                        sendCodeButton.setBackgroundResource(2131234001) ;
                    }
                    break;
                // 绑定手机
                case MSG_FAILED:
                    // MSG_FAILED, MSG_PHONE_BOUND and MSG_SEND_ERROR clear counting, so a running
                    // countdown thread stops after its current tick; MSG_CODE_WRONG and
                    // MSG_SEND_FAILED leave it as it is.
                    counting = false ;
                    ToastUtils.showToastMessage(context, getString(2131952856));
                    break;
                case MSG_PHONE_BOUND:
                    counting = false ;
                    ToastUtils.showToastMessage(context, getResources().getString(2131954606));
                    break;
                case MSG_CODE_WRONG:
                    ToastUtils.showToastMessage(context, getResources().getString(2131954933));
                    break;
                case MSG_BIND_SUCCESS:
                    ToastUtils.showToastMessage(context, getResources().getString(2131954926));
                    // The result must be set before finish so the caller receives the bound
                    // number.
                    setBindResult();
                    finish();
                    break;
                case MSG_SEND_FAILED:
                    ToastUtils.showToastMessage(context, getResources().getString(2131952828));
                    break;
                case MSG_START_COUNTDOWN:
                    // counting must be true before the thread starts, otherwise its loop would
                    // exit at once.
                    counting = true ;
                    new Thread(countdownRunnable).start();
                    ToastUtils.showToastMessage(context, getResources().getString(2131954189));
                    break;
                case MSG_SEND_ERROR:
                    counting = false ;
                    ToastUtils.showToastMessage(context, getResources().getString(2131953853));
                    break;
            }
        };
    };
    /**
     * Seconds counted since the last reset; the countdown thread writes it and the handler reads
     * it.
     */
    private int countdownSeconds = 0 ;
    private Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            // Each pass adds one, sleeps about a second and posts tick 200. Starting from 0, the
            // 60th tick sees 60, and the handler clears counting, so the loop stops at its next
            // check. An interrupted sleep is ignored and the tick is still sent.
            while(counting){
                countdownSeconds++;

                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                messageHandler.sendEmptyMessage(200);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558473);
        context = this;
        findViews();
        readIntent();
        setListeners();
    }

    private void resetCountdown(String name) {

        // Zeroes countdownSeconds only while resetPending is true, then clears the flag so a
        // second call without a new request leaves the count alone.
        if(resetPending ){
            countdownSeconds = 0 ;
            resetPending = false ;
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void readIntent() {
        Intent intent = getIntent();
        // A missing "type" extra gives 0, which matches neither mode: the title stays as laid out,
        // and a valid send-code click does nothing more.
        bindType = intent.getIntExtra("type",0);
        if (bindType == 1) {
            titleText.setText(getString(2131954928));
        } else if (bindType == 2) {
            titleText.setText(getString(2131952177));
            // Only mode 2 reads the old number and hides the hint text.
            oldPhone = intent.getStringExtra("phoneBind");
            hintText.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        backButton = ( ImageView)findViewById(2131361911);
        titleText = (TextView)findViewById(2131361918);
        hintText = (TextView) findViewById(2131361913);
        sendCodeButton = (Button)findViewById(2131361916);
        phoneEdit = (EditText)findViewById(2131361915);
        confirmButton = (Button)findViewById(2131361914);
        codeEdit = (EditText)findViewById(2131361912);
    }

    /**
     * 设置绑定结果
     */
    private void setBindResult() {
        Intent result = new Intent();
        // phone holds the number read when the send-code button was last pressed, not the current
        // text of the field.
        result.putExtra("bindPhone",phone);
        setResult(RESULT_OK,result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131361911:
                finish();
                break;
            case 2131361914:
                //绑定手机最后确定按钮
                code = codeEdit.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showToastMessage(context, getResources().getString(2131954931));
                    return;
                }
                submitBindPhone();
                break;
            case 2131361916:
                //获取验证码
                phone = phoneEdit.getText().toString().trim();
                if(StringUtils.isEmpty(phone)){
                    ToastUtils.showToastMessage(context, getResources().getString(2131953479));
                }else if(!StringUtils.isPhoneNumber(phone)){
                    ToastUtils.showToastMessage(context, getResources().getString(2131954941));
                } else {
                    if (bindType == 1) {
                        //绑定手机
                        resetPending = true ;
                        resetCountdown(phone);
                    } else if (bindType == 2) {
                        //换绑手机
                        if (StringUtils.isSame(phone,oldPhone)) {
                            ToastUtils.showToastMessage(context, getResources().getString(2131954606));
                        } else {
                            resetPending = true ;
                            resetCountdown(phone);
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing counting lets the countdown thread's loop end after its current sleep instead
        // of running on after the screen closes.
        counting = false ;
    }

    private void submitBindPhone(){

    }
}
