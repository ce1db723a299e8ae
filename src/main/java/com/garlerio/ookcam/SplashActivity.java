/*
 * Shows a full-screen splash ad at startup and closes the activity once the ad is dismissed, or
 * two seconds after it fails to load. onCreate reads the launch extras and calls loadSplashAd,
 * whose listener reports each stage to MainActivity.sendToFlutter and shows the ad in adContainer
 * once it loads. A dismissal goes through tryJump, which shares the canJumpImmediately flag with
 * onPause and onResume, so the activity finishes only while it is in the foreground; a dismissal
 * that arrives while it is paused is carried out on the next onResume.
 */
package com.garlerio.ookcam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import xyz.calretra.amps.ad.splash.AMPSSplashAd;
import xyz.calretra.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.tool.util.AMPSScreenUtil;

public class SplashActivity extends Activity {
    /**
     * Filled from the launch Intent's string extras in onCreate; each is null when its extra is
     * absent.
     */
    private String userId;
    private String visitId;
    private String area;
    private String lang;
    private String appVer;
    private int timeoutMs = 5000;
    private RelativeLayout adContainer;
    private AMPSSplashAd splashAd;

    /**
     * Multiplies by the display density and adds 0.5 before the int cast to round to the nearest
     * pixel; e.g. 10 dp at density 1.75 gives 17.5 + 0.5 = 18.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Created by scheduleJump and cleared in onDestroy.
     */
    Runnable jumpRunnable;
    private Handler handler;

    // 延时关闭开屏页
    private void scheduleJump(String amps_code_param) {
        Log.e("amps_log_tag", "SplashActivity jump--");
        // Waits 2000 ms before finishing; new Handler() binds to the looper of the calling thread,
        // so the Runnable runs on that thread.
        long delayTime = 2000;
        handler = new Handler();
        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        handler.postDelayed(jumpRunnable, delayTime);
    }

    // 设置一个变量来控制当前开屏页面是否可以跳转
    public boolean canJumpImmediately = false;

    /**
     * Finishes only if the flag is already true; otherwise it arms the flag so that the next
     * onResume calls back here and finishes.
     */
    private void tryJump() {
        Log.d("amps_log_tag", "SplashActivityjumpWhenCanClick canJumpImmediately================= " + canJumpImmediately);
        if (canJumpImmediately) {
            finish();
        } else {
            // Reached when the ad is dismissed while paused, for example after a click opened
            // another screen; onResume then sees true and calls tryJump again, which finishes.
            canJumpImmediately = true;
            Log.d("amps_log_tag", "SplashActivityjumpWhenCanClick canJumpImmediately=================2 " + canJumpImmediately);
        }
    }

    private void loadSplashAd() {
        //创建开屏广告请求参数AMPSRequestParameters，其中包含广告位id、广告请求超时时间、宽高等相关参数
        int px= SplashActivity.dpToPx(this,100);
        Log.e("px--","px"+String.valueOf(px));
        // The ad space id and the 5000 ms request timeout are set here in the builder; the
        // timeoutMs field is not read.
        AMPSRequestParameters calreTraRequestParameters = new AMPSRequestParameters.Builder().setSpaceId("107475").setTimeOut(5000).setWidth(AMPSScreenUtil.getScreenWidth(this)).setHeight(AMPSScreenUtil.getScreenHeight(this)-px).build();

        //创建开屏广告,传入广告请求参数AMPSRequestParameters，实现AMPSSplashLoadEventListener接口来监听广告请求事件
        splashAd = new AMPSSplashAd(this, calreTraRequestParameters, new AMPSSplashLoadEventListener() {
            @Override
            public void onAmpsAdClicked() {
                Log.e("amps_log_tag", "SplashActivity onAmpsAdClicked");
            }

            @Override
            public void onAmpsAdDismiss() {
                //广告被关闭
                Log.e("amps_log_tag", "SplashActivity onAmpsAdDismiss");
                //广告被关闭后再进行跳转操作，tryJump方法会根据跳转参数进行一定条件的判断，如果符合则正常跳转
                tryJump();
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                //回调该函数则代表广告请求失败, ampsError对象中会有具体错误信息
                MainActivity.sendToFlutter("SplashAdFailed",ampsError.toString());
                // Failure is sent to Flutter first, and then the activity is closed after a delay
                // instead of waiting for a dismissal.
                Log.e("amps_log_tag", "SplashActivity onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                //由于广告加载失败，因此设置一个延时进行页面跳转
                scheduleJump(ampsError.getCode());
            }

            @Override
            public void onAmpsAdLoaded() {
                //开屏广告加载成功
                Log.e("amps_log_tag", "SplashActivity onAdLoad");
                // splashAd is null after onDestroy, so a load callback that arrives late shows
                // nothing.
                if (splashAd != null) {
                    //拉取成功后，将广告视图显示在容器上
                    MainActivity.sendToFlutter("SplashAdLoaded","");
                    // "SplashAdShow" is sent right after show() is requested, while
                    // "SplashAdShowed" comes later from onAmpsAdShow when the SDK reports the ad
                    // as shown.
                    splashAd.show(adContainer);
                    MainActivity.sendToFlutter("SplashAdShow","");
                }
            }

            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", "SplashActivity onAmpsAdShow");
                MainActivity.sendToFlutter("SplashAdShowed","");
            }
        });
        //调用广告拉取事件
        splashAd.loadAd();
        // Sent after loadAd() returns, to report that the request was started.
        MainActivity.sendToFlutter("SplashAdLoad","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain ad_container, or adContainer is null when show() is called.
        setContentView(R.layout.activity_splash);
        //获取开屏广告容器
        adContainer = findViewById(R.id.ad_container);
        //从传值中获取用户及应用信息
        final Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        visitId = intent.getStringExtra("visitId");
        area = intent.getStringExtra("area");
        lang = intent.getStringExtra("lang");
        appVer = intent.getStringExtra("appVer");

        //加载开屏广告
        loadSplashAd();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("amps_log_tag", "SplashActivity onDestroy");
        // Releases the ad through the SDK and drops every reference this activity holds.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        if (jumpRunnable != null) {
            jumpRunnable = null;
        }
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home key presses; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //拦截物理返回按键和HOME按键，不可跳过开屏广告
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为第三方广告时需要在此变量为true的情况下才可以跳转
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("amps_log_tag", "SplashActivityonPause canJumpImmediately== "+ canJumpImmediately);
        // Cleared when leaving the foreground, so a dismissal that arrives in the background only
        // arms the flag.
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("amps_log_tag", "onResume canJumpImmediately== "+ canJumpImmediately);
        // True here only if tryJump armed the flag during the pause; on the first resume it is
        // false, so this just sets the flag.
        if (canJumpImmediately) {
            tryJump();
        }
        canJumpImmediately = true;
    }

}
