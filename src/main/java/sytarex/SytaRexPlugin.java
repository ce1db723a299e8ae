/*
 * Bridges a Flutter method channel to the GenAuthnHelper one-tap phone-number authorization SDK,
 * for both a login flow and a phone-binding flow. onAttachedToEngine registers the
 * "mobilelogin_plugin" channel and keeps the application context. initSdk reads manifest meta-data
 * to pick branding (colour, drawables, agreement text and links) and the SDK credentials, then
 * creates authHelper. loginByOneKey and bindByOneKey store their arguments, inflate a custom
 * layout, build a GenAuthThemeConfig and call loginAuth. Each Result is answered later, either by
 * a custom button that sends a "function" JSON string, or by the token callback, which clickAction
 * silences once a button has replied.
 */
package sytarex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenCheckedChangeListener;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.garlerio.mobilelogin_plugin.R;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every channel call in onMethodCall, and keeps state in fields between calls. Branding is
 * set by initSdk, the page options are set by the call that opens a page, and privacyAgreed and
 * clickAction are changed by listeners while a page is open.
 */
public class SytaRexPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Created in onAttachedToEngine with this object as its handler. It is not read again after
     * that.
     */
    private MethodChannel channel;
    /**
     * Assigned only when initSdk reaches its end, so every page builder needs a successful initSdk
     * first, or its authHelper calls run on null.
     */
    private GenAuthnHelper authHelper;
    /**
     * Application context from the plugin binding. It is used to inflate layouts, read resources,
     * font scale, display width and package meta-data, and to show toasts.
     */
    private Context context = null;

    /**
     * Follows the SDK agreement checkbox through every GenCheckedChangeListener, and initSdk
     * resets it to false. Each page builder passes its current value to setPrivacyState, so a page
     * opens with the last checkbox state. The WeChat button and each login-click listener read it
     * to decide whether to show the agreement toast.
     */
    boolean privacyAgreed = false;
    /**
     * Last reply built by a token callback: the SDK JSON with a "function" entry added, as it was
     * sent to Dart.
     */
    public String tokenJson;
    /**
     * Replaced by each page builder. It is built once, then changed in place and built again
     * before loginAuth.
     */
    GenAuthThemeConfig.Builder themeBuilder;
    /**
     * Holds 0 until a custom button answers the Result. The buttons set 1 for register, 2 for
     * WeChat, 3 for the close-style buttons, 4 for changing the number and 5 for the bind back
     * arrow. Any nonzero value makes the token callbacks return early, so the Result is not
     * answered a second time from there.
     */
    int clickAction = 0;
    /**
     * Set from the "isSupportWeChat" argument. buildLoginPage and buildOemLoginPage use it to show
     * or hide the WeChat button and its row.
     */
    boolean supportWeChat = false;
    boolean supportApple = false;
    /**
     * Set from the "lastLoginType" argument. It picks which "last used" badge the login layouts
     * show, and it is compared with equals, so it has to stay non-null.
     */
    String lastLoginType = "";

    // bind
    String userId = "";
    /**
     * Filled from the "authkey" argument of bindByOneKey, as userId is filled from "userId".
     */
    String authKey = "";

    /**
     * ARGB colour: the leading 0xff is full opacity. initSdk replaces it for each recognised
     * variant. It tints the login button text, the clause links, the status bar in the non-OEM
     * builders and the number link on some bind pages.
     */
    int brandColor = 0xff46bcd5;
    /**
     * The SDK app id, key and secret, read from meta-data by initSdk with the "<package>:" prefix
     * removed. loginAuth is given loginId and loginKey.
     */
    String loginId;
    String loginKey;
    String loginSecret;

    //用户协议
    String privacyPolicyUrl = "https://news.vendor.example/articlePage/6194cca961232c721bf08388";
    /**
     * Defaults used when no variant branch in initSdk matches. They become the two clickable
     * clause targets in setPrivacyAlignment.
     */
    String userAgreementUrl = "https://news.vendor.example/articlePage/6194cd0e61232c721bf0838a";
    /**
     * Appended to the end of every agreement sentence except the STN one, which is built
     * separately.
     */
    String agreementText = "并授权应用A获得本机号码";
    /**
     * Drawable names passed to the SDK as strings, not as R ids, so they must match resource names
     * that exist in the app.
     */
    String loginButtonBg = "login_button_bg";
    String checkBoxImg = "login_check";

    /**
     * Replaced by the "oemID" meta-data value in initSdk, which becomes null if that key is
     * absent. Every later oemId test checks for null first for that reason.
     */
    String oemId = "VSTC";

    /**
     * Kept at this default unless the manifest supplies "pushMask", so it is never null after
     * initSdk.
     */
    String pushMask ="VSTC";

    /**
     * Opens the bind page and returns "" at once. The Dart reply comes later through result,
     * either from a button ("close" or "change_phone_number") or from the token callback
     * ("bind_phone_number"). Variants listed in the first check are passed to buildBindOemPage
     * instead.
     */
    private String buildBindPage(MethodChannel.Result result) {
        // STN is not in this list, so its bind page uses the default layout here, while its login
        // page goes through buildOemLoginPage.
        if (pushMask != null && (pushMask.equals("VPSJ") || pushMask.equals("HNMVISION")||  pushMask.equals("ICAMSOY") ||
                pushMask.equals("DALIE") || pushMask.equals("LANGXING") || pushMask.equals("XHSK") || pushMask.equals("CHK") || pushMask.equals("MYGO"))) {
            return buildBindOemPage(result);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams layoutParamsFF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 自定义授权弹窗布局
        View authView;
        // The pushMask check above already covered null, so on this path pushMask holds a value
        // that is not one of the OEM masks.
        if(pushMask.equals("DRALENEX")){
            authView = inflater.inflate(R.layout.bind_layout_dralenex, null);
        }else{
            authView = inflater.inflate(R.layout.bind_layout, null);
        }


        // 修改 切换账号按钮
        RelativeLayout bing_phone = (RelativeLayout) authView.findViewById(R.id.bing_phone);
        // Every layout inflated here must contain bind_back and change_iphone, because their
        // listeners are set without a null check.
        TextView changeIphone = (TextView) authView.findViewById(R.id.change_iphone);

        // The AKCXKJ oem shows an extra header and a back-to-login button, and tints the
        // change-number link with its brand colour.
        if (oemId != null && oemId.equals("AKCXKJ")) {
            changeIphone.setTextColor(brandColor);
            RelativeLayout loginbyfowlrtl = authView.findViewById(R.id.loginbyfowlrtl_bind);
            loginbyfowlrtl.setVisibility(View.VISIBLE);

            RelativeLayout rll_bindtext_byfowl = authView.findViewById(R.id.rll_bindtext_byfowl);
            rll_bindtext_byfowl.setVisibility(View.VISIBLE);

            Button fowl_bind_back_login = (Button) authView.findViewById(R.id.fowl_bind_back_login_bind);
            fowl_bind_back_login.setVisibility(View.VISIBLE);
            fowl_bind_back_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before replying, so that a token callback arriving after this page
                    // closes returns early and does not reply again.
                    clickAction = 3;
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("function", "close");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The button replies first and then closes the SDK page. The reply is a JSON
                    // string such as {"function":"close"}, not a map.
                    result.success(obj.toString());
                    authHelper.quitAuthActivity();
                }
            });

        }
        // Lets the user leave and enter another number. Dart receives "change_phone_number" and
        // clickAction becomes 4.
        changeIphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj = new JSONObject();
                clickAction = 4;
                try {
                    obj.put("function", "change_phone_number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });

        // The back arrow sends the same "close" reply as the back-to-login button, but sets
        // clickAction to 5.
        ImageView backBtn = (ImageView) authView.findViewById(R.id.bind_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction = 5;

                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });
        // DRALENEX uses brandColor as the page background and a fixed blue for the number link and
        // clauses, instead of brandColor.
        if(pushMask.equals("DRALENEX")){
            // On DRALENEX the number link uses a fixed blue while brandColor fills the page
            // background; that variant's brandColor is a very light tint.
            changeIphone.setTextColor(0xff007eff);
            authView.setBackgroundColor(brandColor);
            // Text sizes pass through scaleByFont, which divides by the system font scale.
            // Offsets, button size and margins are literal numbers.
            themeBuilder = new GenAuthThemeConfig.Builder()

                    .setAuthContentView(authView)

                    .setClauseLayoutResID(R.layout.title_layout, "iv_one_back")

                    .setStatusBar(brandColor, true)

                    .setNavTextSize(scaleByFont(20))
                    .setNavTextColor(0xff000000)
                    .setNavColor(0xffffffff)

                    .setNumberSize(scaleByFont(28), false)
                    .setNumberColor(0xff333333)
                    .setNumFieldOffsetY_B(300)

                    .setLogBtnText("本机号码一键绑定")
                    .setLogBtnTextColor(brandColor)
                    .setLogBtnImgPath(loginButtonBg)
                    .setLogBtnText(" ", 0xffffffff, scaleByFont(18), true)
                    .setLogBtnOffsetY_B(200)
                    .setLogBtn(600, 40)
                    .setLogBtnMargin(50, 50)
                    .setCheckTipText("")
                    .setLogBtnClickListener(new GenLoginClickListener() {
                        @Override
                        public void onLoginClickStart(Context context, JSONObject jsonObject) {

                        }

                        @Override
                        public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                            // The SDK calls this after the one-tap button is pressed. It only
                            // warns when the agreement is unchecked and sends no reply, because
                            // the token reaches Dart through the loginAuth listener.
                            Log.e("onekey loginByOneKey", "loginByOneKey onLoginClickComplete agreenPrivacy" + privacyAgreed);
                            if (!privacyAgreed) {
                                Toast.makeText(context, "请阅读并勾选同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    })
                    .setGenCheckedChangeListener(new GenCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean isChecked) {
                            // Keeps the field in step with the SDK checkbox, so later checks and
                            // the next page's setPrivacyState see the user's choice.
                            privacyAgreed = isChecked;
                            Log.e("onekey loginByOneKey", "loginByOneKey agreenPrivacy" + privacyAgreed);

                        }
                    })
                    .setCheckedImgPath(checkBoxImg)
                    .setUncheckedImgPath("login_uncheck")
                    .setCheckBoxImgPath(checkBoxImg, "login_uncheck",
                            20, 20)
                    .setPrivacyState(privacyAgreed)
                    .setPrivacyAlignment("我已阅读并同意《用户协议》、《隐私协议》、$$运营商条款$$" + agreementText,
                            "《用户协议》", userAgreementUrl,
                            "《隐私协议》", privacyPolicyUrl,
                            "", "",
                            "", "")
                    .setPrivacyText(scaleByFont(12), 0xff666666, 0xff007eff, false, false)
                    .setClauseColor(0xff666666, 0xff007eff)

                    .setPrivacyMargin(30, 30)
                    .setPrivacyOffsetY_B(30)
                    .setCheckBoxLocation(1)
                    .setAppLanguageType(0)
                    .setBackButton(true)
                            .setWebDomStorage(true)
                            .setPrivacyBookSymbol(false)
                ;
        }else{
            // Default bind theme. It matches the DRALENEX one in structure, but uses brandColor
            // for clause links, a smaller number font, different vertical offsets, and agreement
            // names without book-title marks.
            themeBuilder = new GenAuthThemeConfig.Builder()
                    .setAuthContentView(authView)

                    .setClauseLayoutResID(R.layout.title_layout, "iv_one_back")

                    .setStatusBar(brandColor, true)

                            .setNavTextSize(scaleByFont(20))
                    .setNavTextColor(0xff000000)
                    .setNavColor(0xffffffff)

                            .setNumberSize(scaleByFont(25), false)
                    .setNumberColor(0xff333333)
                    .setNumFieldOffsetY_B(500)

                    .setLogBtnText("本机号码一键绑定")
                    .setLogBtnTextColor(brandColor)
                    .setLogBtnImgPath(loginButtonBg)
                            .setLogBtnText(" ", 0xffffffff, scaleByFont(18), true)
                    .setLogBtnOffsetY_B(445)
                    .setLogBtn(500, 40)
                    .setLogBtnMargin(30, 30)
                    .setCheckTipText("")
                    .setLogBtnClickListener(new GenLoginClickListener() {
                        @Override
                        public void onLoginClickStart(Context context, JSONObject jsonObject) {

                        }

                        @Override
                        public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                            Log.e("onekey loginByOneKey", "loginByOneKey onLoginClickComplete agreenPrivacy" + privacyAgreed);
                            // Same guard as in the DRALENEX theme: a toast when the agreement is
                            // unchecked, and no reply.
                            if (!privacyAgreed) {
                                Toast.makeText(context, "请阅读并勾选同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    })
                    .setGenCheckedChangeListener(new GenCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    // Same checkbox mirroring as the other themes.
                    privacyAgreed = isChecked;
                    Log.e("onekey loginByOneKey", "loginByOneKey agreenPrivacy" + privacyAgreed);

                }
            })
            .setCheckedImgPath(checkBoxImg)
                    .setUncheckedImgPath("login_uncheck")
                            .setCheckBoxImgPath(checkBoxImg, "login_uncheck",
                            20, 20)
                    .setPrivacyState(privacyAgreed)
                    .setPrivacyAlignment("我已阅读并同意用户协议、隐私协议、$$运营商条款$$" + agreementText,
                                    "用户协议", userAgreementUrl,
                                    "隐私协议", privacyPolicyUrl,
                                    "", "",
                                    "", "")
                            .setPrivacyText(scaleByFont(12),0xff666666, brandColor, false, false)
                            .setClauseColor(0xff666666, brandColor)

                    .setPrivacyMargin(30, 30)
                    .setPrivacyOffsetY_B(360)
                    .setCheckBoxLocation(1)
                    .setAppLanguageType(0)
                    .setBackButton(true)
                    .setWebDomStorage(true)
                    .setPrivacyBookSymbol(false)
                    ;
        }
        // 配置授权页
        authHelper.setAuthThemeConfig(themeBuilder.build());
        // Logged between the two setAuthThemeConfig calls.
        Log.e("onekey loginByOneKey", "loginByOneKey");

        // 自定义授权
        themeBuilder.setAuthPageWindowMode(0,0).setThemeId(-1);
        // The same builder is changed in place and built again, so this second config keeps every
        // option from the chain above and adds window mode (0, 0) and theme id -1.
        authHelper.setAuthThemeConfig(themeBuilder.build());

        // Starts the SDK flow with the credentials from initSdk. The listener fires after the user
        // confirms or the SDK ends the attempt, and it may also fire after a custom button has
        // already replied.
        authHelper.loginAuth(loginId, loginKey, new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int rCode, JSONObject jsonObject) {
                Log.e("onekey loginByOneKey", "loginAuth clickFunction" + clickAction);
                // A nonzero clickAction means a button already answered this Result, so the
                // callback drops its payload.
                if (clickAction != 0) {
                    return;
                }
                // A null payload sends no reply. A payload without "token" is still sent, and the
                // page is closed with it, as its buttons could not answer the Result again.
                if (jsonObject != null) {
                    try {
                        // The "function" entry lets Dart tell this reply apart from the button
                        // replies; the rest of the SDK payload is forwarded unchanged.
                        jsonObject.put("function", "bind_phone_number");
                        tokenJson = jsonObject.toString();
                        Log.e("onekey loginByOneKey", "mListener " + rCode);
                        // The SDK page is closed before the reply is sent, in the same order the
                        // buttons use but with the two steps reversed.
                        authHelper.quitAuthActivity();
                        result.success(tokenJson);
                    } catch (Exception e) {
                        // Any exception here is only printed. If it happens before result.success,
                        // Dart gets no reply from this path.
                        e.printStackTrace();

                    }
                }
            }
        }, 3333);
        // Always returns an empty string, and onMethodCall ignores it; the real answer is
        // delivered asynchronously.
        return "";
    }

    /**
     * Bind page for the OEM masks listed in buildBindPage. It uses one shared layout, sizes not
     * scaled by font, a full-width button based on the display width, and slide animations. The
     * button, callback and reply rules are the same as in buildBindPage.
     */
    private String buildBindOemPage(MethodChannel.Result result) {
        // Display width in pixels, used as the button width in setLogBtn, with setLogBtnMargin
        // applied on top of it.
        int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams layoutParamsFF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 自定义授权弹窗布局
        View authView;

        authView = inflater.inflate(R.layout.bind_layout_oem, null);

        // 修改 切换账号按钮
        RelativeLayout bing_phone = (RelativeLayout) authView.findViewById(R.id.bing_phone);
        TextView changeIphone = (TextView) authView.findViewById(R.id.change_iphone);
        TextView createLabel = (TextView) authView.findViewById(R.id.bind_auto_create_tip);
        // VPSJ hides the tip about automatic account creation that the OEM bind layout shows.
        if(pushMask.equals("VPSJ")){
            createLabel.setVisibility(View.GONE);
        }

        // ICAMSOY is excluded, so an AKCXKJ oem combined with the ICAMSOY mask does not show the
        // extra header and back-to-login button.
        if (oemId != null && oemId.equals("AKCXKJ") && !pushMask.equals("ICAMSOY") ) {
            changeIphone.setTextColor(brandColor);
            RelativeLayout loginbyfowlrtl = authView.findViewById(R.id.loginbyfowlrtl_bind);
            loginbyfowlrtl.setVisibility(View.VISIBLE);

            RelativeLayout rll_bindtext_byfowl = authView.findViewById(R.id.rll_bindtext_byfowl);
            rll_bindtext_byfowl.setVisibility(View.VISIBLE);

            Button fowl_bind_back_login = (Button) authView.findViewById(R.id.fowl_bind_back_login_bind);
            fowl_bind_back_login.setVisibility(View.VISIBLE);
            fowl_bind_back_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the Result as answered before replying, so the token callback will
                    // skip its reply.
                    clickAction = 3;
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("function", "close");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result.success(obj.toString());
                    authHelper.quitAuthActivity();
                }
            });

        }
        // These three masks tint the change-number link with their brand colour. The AKCXKJ branch
        // above may already have done so.
        if (pushMask != null && (pushMask.equals("VPSJ") || pushMask.equals("ICAMSOY") || pushMask.equals("DALIE"))) {
            changeIphone.setTextColor(brandColor);
        }
        // Same change-number reply as in buildBindPage: clickAction 4, then "change_phone_number",
        // then the page closes.
        changeIphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj = new JSONObject();
                clickAction = 4;
                try {
                    obj.put("function", "change_phone_number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });

        ImageView backBtn = (ImageView) authView.findViewById(R.id.bind_back);
        // Back arrow: clickAction 5 and a "close" reply.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction = 5;

                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });
        // Status bar colour: white by default and a light grey on VPSJ, used to match the top of
        // that variant's layout.
        int statusColor = 0xffffffff;
        if(pushMask != null && pushMask.equals("VPSJ")){
            statusColor = 0xffe9e9e9;
        }
        // Unlike buildBindPage, font sizes here are literal values, not passed through
        // scaleByFont. The enter and exit animations are given by resource name.
        themeBuilder = new GenAuthThemeConfig.Builder()
                .setAuthContentView(authView)

                .setStatusBar(statusColor,true)
                .setClauseLayoutResID(R.layout.title_layout, "iv_one_back")


                .setClauseStatusColor(0xffffffff)
                .setNavTextSize(20)
                .setNavTextColor(0xff000000)
                .setNavColor(0xffffffff)

                .setNumberSize(23, true)
                .setNumberColor(0xff333333)
                .setNumFieldOffsetY(300)

                .setLogBtnText("本机号码一键绑定")
                .setLogBtnTextColor(brandColor)
                .setLogBtnImgPath(loginButtonBg)
                .setLogBtnText(" ", 0xffffffff, 17, true)
                .setLogBtnOffsetY(391)
                .setLogBtn(screenWidth, 48)
                .setLogBtnMargin(20, 20)
                .setCheckTipText("")
                .setLogBtnClickListener(new GenLoginClickListener() {
                    @Override
                    public void onLoginClickComplete(Context context, JSONObject object) {

                        // Warns when the agreement is unchecked; the token still arrives only
                        // through the loginAuth listener.
                        Log.e("onekey loginByOneKey", "loginByOneKey onLoginClickComplete agreenPrivacy" + privacyAgreed);
                        if (!privacyAgreed) {
                            Toast.makeText(context, "请阅读并勾选同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    @Override
                    public void onLoginClickStart(Context context, JSONObject object) {

                    }
                })
                .setGenCheckedChangeListener(new GenCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {

                        // Mirrors the checkbox into privacyAgreed.
                        privacyAgreed = isChecked;
                        Log.e("onekey loginByOneKey", "loginByOneKey agreenPrivacy" + privacyAgreed);
                    }
                })
                .setCheckedImgPath(checkBoxImg)
                .setUncheckedImgPath("login_uncheck")
                .setCheckBoxImgPath(checkBoxImg, "login_uncheck",
                        16, 16)
                .setPrivacyState(privacyAgreed)
                .setPrivacyAlignment("我已阅读并同意$$运营商条款$$、用户协议、隐私政策" + agreementText,
                        "用户协议", userAgreementUrl,
                        "隐私政策", privacyPolicyUrl,
                        "", "",
                        "", "")
                .setPrivacyText(11,  0xff666666, brandColor, false, false)
                .setClauseColor(0xff666666, brandColor)
                .setPrivacyMargin(30, 30)
                .setPrivacyOffsetY_B(50)
                .setCheckBoxLocation(0)
                .setAppLanguageType(0)
                .setBackButton(true)
                .setWebDomStorage(true)
                .setPrivacyBookSymbol(false)
                .setAuthPageActIn("in_from_buttom", "alpha_out")
                .setAuthPageActOut("alpha_in", "out_to_down");
        // 配置授权页
        authHelper.setAuthThemeConfig(themeBuilder.build());
        Log.e("onekey loginByOneKey", "loginByOneKey");

        // 自定义授权
        themeBuilder.setAuthPageWindowMode(0,0).setThemeId(-1);
        // A second build of the same builder after setting window mode (0, 0) and theme id -1;
        // this config replaces the one set just before.
        authHelper.setAuthThemeConfig(themeBuilder.build());

        authHelper.loginAuth(loginId, loginKey, new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int rCode, JSONObject jsonObject) {
                Log.e("onekey loginByOneKey", "loginAuth clickFunction" + clickAction);
                // Skips the reply when a custom button has already answered.
                if (clickAction != 0) {
                    return;
                }
                if (jsonObject != null) {
                    try {
                        // Tags the SDK payload as "bind_phone_number" before it is forwarded to
                        // Dart as a string.
                        jsonObject.put("function", "bind_phone_number");
                        tokenJson = jsonObject.toString();
                        Log.e("onekey loginByOneKey", "mListener " + rCode);
                        authHelper.quitAuthActivity();
                        // Replies after closing the page. Exceptions in this block are only
                        // printed.
                        result.success(tokenJson);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }, 3333);
        // The return value is unused; the answer travels through result.
        return "";
    }

    /**
     * Divides a design size by the system font scale and truncates to int, so the SDK's text,
     * after scaling by the system, stays near the design size. Example: size 20 with fontScale 1.3
     * gives 15.38, stored as 15; with fontScale 0.85 it gives 23.53, stored as 23; with fontScale
     * 1.0 it stays 20.
     */
    private int scaleByFont(float size) {
        Configuration configuration = this.context.getResources().getConfiguration();
        float fontScale = configuration.fontScale;
        return (int) (size / fontScale);
    }

    /**
     * Reads the app's manifest meta-data and sets up branding and credentials. It returns false
     * when the application info or the id/key pair is missing, and authHelper is then left as it
     * was. The result parameter is not answered here; onMethodCall sends the returned boolean.
     */
    private boolean initSdk(MethodChannel.Result result) {
        // Each init starts with the agreement unchecked, so the next page's setPrivacyState shows
        // it cleared.
        privacyAgreed = false;
        Log.e("onekey init", "initSdk");
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is required for appInfo.metaData to be filled. Without it the
            // getString calls below would read a null bundle.
            appInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the lookup of this app's own package threw, in which case appInfo
        // stays null.
        if (appInfo == null) {
            Log.e("onekey init", "initSdk null1");
            return false;
        }
        Log.e("onekey init", " appInfo.packageName" +  appInfo.packageName);
        String packageName = appInfo.packageName;
        // A missing "oemID" key sets oemId to null and replaces the default.
        oemId = appInfo.metaData.getString("oemID");

        // Unlike oemID, pushMask keeps its default when the key is absent, so later
        // pushMask.equals calls do not see null on that account.
        if  (appInfo.metaData.getString("pushMask") != null){
            pushMask = appInfo.metaData.getString("pushMask");
        }
        // Branches are tested in order, and the two oemId cases come first, so they win over any
        // pushMask. For example, oemID HBWHBJ with pushMask VPSJ gives colour 0xff488ffd and the
        // fowl drawables. When nothing matches, the field defaults stay.
        if (oemId != null && oemId.equals("AKCXKJ")) {
            brandColor = 0xff0076f6;
            agreementText = "并授权应用B获得本机号码";
            loginButtonBg = "login_button_bg_fowl";
            checkBoxImg = "login_check_fowl";
            oemId = "AKCXKJ";
            privacyPolicyUrl = "https://news.vendor.example/articlePage/62b284369782cd17cd4b94a3";
            userAgreementUrl = "https://www.agreements.example/x/agreement.html";
        }else if(oemId != null && oemId.equals("HBWHBJ")){
            brandColor = 0xff488ffd;
            agreementText = "并授权应用C获得本机号码";
            loginButtonBg = "login_button_bg_fowl";
            checkBoxImg = "login_check_fowl";
            oemId = "HBWHBJ";
            privacyPolicyUrl = "https://news.vendor.example/articlePage/655d5fdf692a0b0bc2413400";
            userAgreementUrl = "https://www.agreements.example/x/agreement.html";
        } else if(pushMask != null && pushMask.equals("VPSJ")){
            brandColor = 0xff539eff;
            agreementText = "并授权应用D获得本机号码";
            loginButtonBg = "login_button_bg_veesky";
            checkBoxImg = "login_check_veesky";
            privacyPolicyUrl = "https://docs.vendor.example/app-d/privacy.html";
            userAgreementUrl = "https://docs.vendor.example/app-d/user.html";
        }else if( pushMask != null && pushMask.equals("HNMVISION") ){
            brandColor = 0xff77e61c;
            agreementText = "并授权应用E获得本机号码";
            loginButtonBg = "login_button_bg_shixiaoming";
            checkBoxImg = "login_check_shixiaoming";
            privacyPolicyUrl = "https://news.vendor.example/articlePage/689d354b559bc0040f7f38ee";
            userAgreementUrl = "https://news.vendor.example/articlePage/689d358e559bc0040f7f38f0";
        }else if( pushMask != null && pushMask.equals("ICAMSOY") ){
            brandColor = 0xff518cff;
            agreementText = "并授权应用F获得本机号码";
            loginButtonBg = "login_button_bg_dingd";
            checkBoxImg = "login_check_dingd";
            privacyPolicyUrl = "https://news.vendor.example/articlePage/68886c0b559bc0040f7f38ca";
            userAgreementUrl = "https://news.vendor.example/articlePage/68886b43559bc0040f7f38c8";
        }else if( pushMask!=null && pushMask.equals("DALIE") ){
            brandColor = 0xff9262ff;
            agreementText = "并授权应用G获得本机号码";
            loginButtonBg = "login_button_bg_xymm";
            checkBoxImg = "login_check_xymm";
            privacyPolicyUrl = "https://news.vendor.example/articlePage/689c56fe559bc0040f7f38ea";
            userAgreementUrl = "https://news.vendor.example/articlePage/689c56be559bc0040f7f38e8";
        }else if( pushMask!=null && pushMask.equals("LANGXING") ){
            brandColor = 0xff097f33;
            agreementText = "并授权应用H获得本机号码";
            loginButtonBg = "login_button_bg_jiumu";
            checkBoxImg = "login_check_jiumu";
            privacyPolicyUrl = "https://docs.vendor.example/app-h/privacy.html";
            userAgreementUrl = "https://files.vendor.example/app-h/user.html";

        }else if( pushMask!=null && pushMask.equals("XHSK") ){
            brandColor = 0xff89bb49;
            agreementText = "并授权应用I获得本机号码";
            loginButtonBg = "login_button_bg_xhsk";
            checkBoxImg = "login_check_xhsk";
            privacyPolicyUrl = "https://files.vendor.example/app-i/privacy.html";
            userAgreementUrl = "https://files.vendor.example/app-i/user.html";

        }else if(pushMask != null && pushMask.equals("DRALENEX")){
            // DRALENEX's very light colour is used as a background and status bar tint on its
            // pages, not as a link colour.
            brandColor = 0xfff4f7ff;
            agreementText = "并授权应用J获得本机号码";
            loginButtonBg = "login_button_bg_dralenex";
            checkBoxImg = "login_check_fowl";
            privacyPolicyUrl = "https://news.vendor.example/articlePage/6694dea4559bc0040f7f37db";
            userAgreementUrl = "https://news.vendor.example/articlePage/6694df84559bc0040f7f37de";
        }else if(pushMask != null && pushMask.equals("CHK")){
            brandColor = 0xff58ad59;
            agreementText = "并授权应用K获得本机号码";
            loginButtonBg = "login_button_bg_chk";
            checkBoxImg = "login_check_chk";
            privacyPolicyUrl = "https://news.vendor.example/articlePage/68cb830c559bc0040f7f390d";
            userAgreementUrl = "https://news.vendor.example/articlePage/68cb8344559bc0040f7f390f";
        }else if(pushMask != null && pushMask.equals("STN")){
            // STN reuses the ICAMSOY checkbox drawable with its own button drawable.
            brandColor = 0xff2675e8;
            agreementText = "并授权应用L获得本机号码";
            loginButtonBg = "login_button_bg_niulemou";
            checkBoxImg = "login_check_dingd";
            privacyPolicyUrl = "https://docs.vendor.example/app-l/privacy.html";
            userAgreementUrl = "https://docs.vendor.example/app-l/user.html";
        }else if(pushMask != null && pushMask.equals("MYGO")){
            brandColor = 0xffe50012;
            agreementText = "并授权应用M获得本机号码";
            loginButtonBg = "login_button_bg_mygogo";
            checkBoxImg = "login_check_mygogo";
            privacyPolicyUrl = "https://docs.vendor.example/app-m/privacy.html";
            userAgreementUrl = "https://docs.vendor.example/app-m/user.html";
        }
        // The manifest values carry a "<package>:" prefix that is removed here. With package "a.b"
        // and value "a.b:123", loginId becomes "123". replace removes every occurrence, and a
        // value without the prefix is kept as it is.
        loginId = appInfo.metaData.getString("OneLogin_ID");
        if (loginId != null) {
            loginId = loginId.replace( packageName+":","" );
        }
        loginKey = appInfo.metaData.getString("OneLogin_KEY");
        if (loginKey != null) {
            loginKey = loginKey.replace(packageName+":","");
        }
        // The secret is stripped the same way, but it is not part of the success check below.
        loginSecret = appInfo.metaData.getString("OneLogin_SECRET");
        if (loginSecret != null) {
            loginSecret = loginSecret.replace(packageName+":","");
        }
        // Both id and key are needed for loginAuth; without them init reports false and authHelper
        // is not created.
        if (loginId == null || loginKey == null) {

            Log.e("onekey init", "initSdk null 2");

            return false;
        }

        // Obtained with the application context stored in onAttachedToEngine.
        authHelper = GenAuthnHelper.getInstance(context);

        if(pushMask != null && pushMask.equals("DALIE")){
        }

        // Success. After this, the page builders can use authHelper, loginId and loginKey.
        return true;
    }

    /**
     * Opens the one-tap login page and returns "" straight away. Replies come later as "register",
     * "wechat_login", "close" or, from the token callback, "mobile_login". The masks in the first
     * check, STN included, use buildOemLoginPage.
     */
    private String buildLoginPage(MethodChannel.Result result) {
        if (pushMask != null && (pushMask.equals("VPSJ") || pushMask.equals("HNMVISION") ||  pushMask.equals("ICAMSOY")
                || pushMask.equals("DALIE") || pushMask.equals("LANGXING") || pushMask.equals("XHSK") || pushMask.equals("CHK") || pushMask.equals("STN") || pushMask.equals("MYGO") ) ){
            return buildOemLoginPage( result);
        }
        // From here on, pushMask is not one of the OEM masks, and oemId may still be any value or
        // null.
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams layoutParamsFF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 自定义授权弹窗布局
        View authView;
        // HBWHBJ is tested before pushMask, so its layout wins even when pushMask is DRALENEX.
        if(oemId != null && oemId.equals("HBWHBJ")){
            authView = inflater.inflate(R.layout.empty_baoji_layout, null);
        }else if(pushMask.equals("DRALENEX")){
            authView = inflater.inflate(R.layout.empty_layout_dralenex, null);
        }else{
            authView = inflater.inflate(R.layout.empty_layout, null);
        }

        // Each layout chosen above must contain these ids and the others looked up below; a
        // missing one returns null and the next setOnClickListener or setVisibility call throws.
        RelativeLayout rll_wechat = (RelativeLayout) authView.findViewById(R.id.rll_wechat);
        TextView btn_regin = (TextView) authView.findViewById(R.id.btn_regin);
        Button bind_back_login = (Button) authView.findViewById(R.id.bind_back_login);
        RelativeLayout rll_other = (RelativeLayout) authView.findViewById(R.id.rll_other);
        // The back-to-login button replies "close" with clickAction 3. It is shown only in the
        // AKCXKJ branch below.
        bind_back_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickAction = 3;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });
        // Register sets clickAction 1 and replies "register", so Dart can open its own sign-up
        // screen.
        btn_regin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction = 1;

                Log.e("onekey loginByOneKey", "注册按钮");

                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "register");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });
        Button app_log = (Button) authView.findViewById(R.id.app_log);

        // For the AKCXKJ oem, the login page swaps the logo, hides register and the overseas
        // section, and shows the back-to-login controls.
        if (oemId != null && oemId.equals("AKCXKJ")) {
            app_log.setBackgroundResource(R.drawable.ic_launcher_fowl);
            btn_regin.setVisibility(View.GONE);
            bind_back_login.setVisibility(View.VISIBLE);

            rll_other.setVisibility(View.VISIBLE);
            LinearLayout ll_over_sea = authView.findViewById(R.id.ll_over_sea);
            ll_over_sea.setVisibility(View.GONE);
            TextView tv_over_sea = authView.findViewById(R.id.othertypetv);
            tv_over_sea.setVisibility(View.GONE);
            RelativeLayout loginbyfowlrtl = authView.findViewById(R.id.loginbyfowlrtl);
            loginbyfowlrtl.setVisibility(View.VISIBLE);

            Button fowl_bind_back_login = (Button) authView.findViewById(R.id.fowl_bind_back_login);
            fowl_bind_back_login.setVisibility(View.VISIBLE);
            // A second back control in the AKCXKJ header, with the same "close" reply and
            // clickAction 3.
            fowl_bind_back_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAction = 3;
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("function", "close");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result.success(obj.toString());
                    authHelper.quitAuthActivity();
                }
            });
        }

        Button login_third_wechat = (Button) authView.findViewById(R.id.login_third_wechat);
        login_third_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, WeChat login requires the agreement checkbox. Without
                // it the user gets a toast, the page stays open and clickAction stays 0.
                if (!privacyAgreed) {
                    Toast.makeText(context, "请阅读并勾选同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG).show();
                    return;
                }
                clickAction = 2;

                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "wechat_login");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });
        // The WeChat button and its row are shown only when Dart passed isSupportWeChat as true.
        if (supportWeChat) {
            login_third_wechat.setVisibility(View.VISIBLE);
        } else {
            login_third_wechat.setVisibility(View.GONE);

            rll_wechat.setVisibility(View.GONE);
        }

        // 修改验证码登录按钮
        Button verification_code_login = (Button) authView.findViewById(R.id.verification_code_login);
        verification_code_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing code login sends the same "close" reply as the back buttons, so Dart
                // cannot tell the two apart from the reply alone.
                clickAction = 3;

                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });

        final ImageView last_type_wechat = (ImageView) authView.findViewById(R.id.last_type_wechat);  // 微信标签
        final ImageView last_type_code = (ImageView) authView.findViewById(R.id.last_type_code);  // 验证码标签
        // 根据最后一次登录的方式 显示最后一次登录标签
        if (lastLoginType.equals("wechat")) {
            last_type_wechat.setVisibility(View.VISIBLE);
        } else if (lastLoginType.equals("facebook")) {

        } else if (lastLoginType.equals("verification_code")) {
            last_type_code.setVisibility(View.VISIBLE);
        } else if (lastLoginType.equals("one_key_mobile")) {
            last_type_code.setVisibility(View.VISIBLE);
        }

        // DRALENEX uses a fixed blue for links, instead of brandColor, and a larger bold number.
        if (pushMask != null && (pushMask.equals("DRALENEX"))) {
            // DRALENEX login theme: a larger bold number, a full-width button 52 high, and a fixed
            // blue for clause links and privacy text instead of brandColor.
            themeBuilder = new GenAuthThemeConfig.Builder()

                    .setStatusBar(brandColor, true)

                    .setAuthContentView(authView)

                    .setClauseLayoutResID(R.layout.title_layout, "iv_one_back")

                    .setClauseStatusColor(0xffffffff)
                    .setNavTextSize(scaleByFont(20))

                    .setNavTextColor(0xff000000)
                    .setNavColor(0xffffffff)

                    .setNumberSize(scaleByFont(30), true)
                    .setNumberColor(0xff000000)
                    .setNumberOffsetX(0)
                    .setNumFieldOffsetY_B(500)

                    .setLogBtnOffsetY_B(360)
                    .setPrivacyOffsetY_B(200)

                    .setLogBtn(ViewGroup.LayoutParams.MATCH_PARENT, 52)
                    .setLogBtnMargin(30, 30)
                    .setLogBtnTextColor(brandColor)
                    .setLogBtnImgPath(loginButtonBg)
                    .setLogBtnText(" ", 0xffffffff, scaleByFont(14), false)
                    .setLogBtnClickListener(new GenLoginClickListener() {
                        @Override
                        public void onLoginClickStart(Context context, JSONObject jsonObject) {

                        }

                        @Override
                        public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                            // Warns only; no reply is sent from this listener.
                            if (!privacyAgreed) {
                                Toast.makeText(context, "请阅读并勾选同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG).show();
                                return;
                            }

                        }
                    })
                    .setCheckTipText("")
                    .setCheckedImgPath(checkBoxImg)
                    .setUncheckedImgPath("login_uncheck")
                    .setCheckBoxImgPath(checkBoxImg, "login_uncheck", 15, 15)
                    .setPrivacyState(privacyAgreed)
                    .setPrivacyAlignment("我已阅读并同意《用户协议》、《隐私协议》、$$运营商条款$$" + agreementText,
                            "《用户协议》", userAgreementUrl,
                            "《隐私协议》", privacyPolicyUrl, "", "", "", "")
                    .setPrivacyText(scaleByFont(12), 0xff666666, 0xff007eff, false, false)
                    .setGenCheckedChangeListener(new GenCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean b) {
                            // Mirrors the checkbox into privacyAgreed.
                            privacyAgreed = b;
                        }
                    })
                    .setClauseColor(0xff666666, 0xff007eff)

                    .setPrivacyMargin(30, 30)
                    .setCheckBoxLocation(1)
                    .setAppLanguageType(0)
                            .setBackButton(true)
                            .setWebDomStorage(true)
                            .setPrivacyBookSymbol( false)
            ;
        }else{
            // Default login theme: brandColor links, the number shifted by 110 on X, and a 500 by
            // 40 button.
            themeBuilder = new GenAuthThemeConfig.Builder()
                    .setStatusBar(brandColor, true)
                    .setAuthContentView(authView)
                    .setClauseLayoutResID(R.layout.title_layout, "iv_one_back")


                    .setNavTextSize(scaleByFont(20))

                    .setNavTextColor(0xff000000)
                    .setNavColor(0xffffffff)

                    .setNumberSize(scaleByFont(25), false)
                    .setNumberColor(0xff333333)

                    .setNumberOffsetX(110)
                    .setNumFieldOffsetY_B(350)

                    .setLogBtnTextColor(brandColor)
                    .setLogBtnImgPath(loginButtonBg)
                    .setLogBtnText(" ", 0xffffffff, scaleByFont(20), true)
                    .setLogBtnOffsetY_B(300)
                    .setLogBtn(500, 40)
                    .setLogBtnClickListener(new GenLoginClickListener() {
                        @Override
                        public void onLoginClickStart(Context context, JSONObject jsonObject) {

                        }

                        @Override
                        public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                            // Same agreement toast as the other themes.
                            if (!privacyAgreed) {
                                Toast.makeText(context, "请阅读并勾选同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG).show();
                                return;
                            }

                        }
                    })
                    .setLogBtnMargin(50 , 50)
                    .setCheckTipText("")
                    .setCheckedImgPath(checkBoxImg)
                    .setUncheckedImgPath("login_uncheck")
                    .setCheckBoxImgPath( checkBoxImg, "login_uncheck", 20, 20)
                    .setPrivacyState(privacyAgreed)
                    .setPrivacyAlignment("我已阅读并同意用户协议、隐私协议、$$运营商条款$$" + agreementText,
                            "用户协议", userAgreementUrl,
                            "隐私协议", privacyPolicyUrl, "", "", "", "")
                    .setPrivacyText(scaleByFont(12), 0xff666666, brandColor, false, false)
                    .setGenCheckedChangeListener(new GenCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean b) {
                            // Keeps privacyAgreed in step with the SDK checkbox.
                            privacyAgreed = b;
                        }
                    })
                    .setClauseColor(0xff666666, brandColor)
                    .setPrivacyMargin(30, 30)
                    .setPrivacyOffsetY_B(170)
                    .setCheckBoxLocation(1)
                    .setAppLanguageType(0)
                            .setBackButton(true)
                            .setWebDomStorage(true)
                            .setPrivacyBookSymbol(false)
            ;
        }
        // First config applied; the builder is then changed and built again below.
        authHelper.setAuthThemeConfig(themeBuilder.build());
        Log.e("onekey loginByOneKey", "loginByOneKey");

        // Window mode (0, 0) and theme id -1 are added to the same builder, and the rebuilt config
        // replaces the first.
        themeBuilder.setAuthPageWindowMode(0, 0).setThemeId(-1);
        authHelper.setAuthThemeConfig(themeBuilder.build());
        authHelper.loginAuth(loginId, loginKey, new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int rCode, JSONObject jsonObject) {

                Log.e("onekey loginByOneKey", "mGenAuthnHelper.clickFunction" + clickAction);
                // A custom button already replied, so the token payload is dropped.
                if (clickAction != 0) {
                    return;
                }
                Log.e("onekey loginByOneKey", "mGenAuthnHelper.loginAuth");

                // No reply on a null payload. A payload without "token" is replied to, and the
                // page is closed too.
                if (jsonObject != null) {
                    try {
                        // Tags the payload "mobile_login" and keeps the string in tokenJson before
                        // closing the page and replying.
                        jsonObject.put("function", "mobile_login");
                        tokenJson = jsonObject.toString();
                        Log.e("onekey loginByOneKey", "mListener " + rCode);
                        authHelper.quitAuthActivity();
                        result.success(tokenJson);
                    } catch (Exception e) {
                        // Exceptions are only printed, so a failure before result.success leaves
                        // this call without a reply from here.
                        e.printStackTrace();
                    }
                }
            }
        }, 3333);

        // Returned to onMethodCall, which does not use it.
        return "";
    }

    /**
     * Login page for the OEM masks, including STN. It picks a variant layout and status colour,
     * wires the same buttons as buildLoginPage, builds one shared theme, and applies STN-specific
     * overrides on top. The replies and clickAction values follow buildLoginPage, except that
     * register here closes.
     */
    private String buildOemLoginPage(MethodChannel.Result result) {
        System.out.println("mobile_login oemid " + oemId + "     pushMask " +pushMask);
        // Display width in pixels, used as the button width in both the shared theme and the STN
        // override.
        int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams layoutParamsFF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 自定义授权弹窗布局
        View authView;
        // White by default. VPSJ and STN set their own colour here, and STN also sets its colour
        // again in the override chain.
        int statusColor = 0xffffffff;
        // HBWHBJ is checked before any mask, so that oem gets its layout whatever pushMask is.
        if(oemId != null && oemId.equals("HBWHBJ")){
            authView = inflater.inflate(R.layout.empty_baoji_layout, null);
        } else if(pushMask != null && pushMask.equals("VPSJ")){
            authView = inflater.inflate(R.layout.empty_layout_veesky, null);
            statusColor = 0xffe9e9e9;
        }else if(pushMask != null && pushMask.equals("HNMVISION")){
            authView = inflater.inflate(R.layout.empty_layout_shixiaoming, null);
        }else if (pushMask != null && pushMask.equals("ICAMSOY")){
            authView = inflater.inflate(R.layout.empty_layout_dingd, null);
        }else if (pushMask != null && pushMask.equals("DALIE")){
            authView = inflater.inflate(R.layout.empty_layout_xymm, null);
        }else if (pushMask != null && pushMask.equals("LANGXING")){
            authView = inflater.inflate(R.layout.empty_layout_jiumu, null);
        }else if (pushMask != null && pushMask.equals("XHSK")){
            authView = inflater.inflate(R.layout.empty_layout_xhsk, null);
        }else if (pushMask != null && pushMask.equals("CHK")){
            authView = inflater.inflate(R.layout.empty_layout_chk, null);
        }else if (pushMask != null && pushMask.equals("STN")){
            authView = inflater.inflate(R.layout.empty_layout_niulemou, null);
            statusColor = 0xffd5ebff;
        }else if (pushMask != null && pushMask.equals("MYGO")){
            authView = inflater.inflate(R.layout.empty_layout_mygogo, null);
        }else{
            authView = inflater.inflate(R.layout.empty_layout, null);
        }

        RelativeLayout rll_wechat = (RelativeLayout) authView.findViewById(R.id.rll_wechat);
        // In these layouts btn_regin is an ImageView, and its click sends "close" with clickAction
        // 3, not "register".
        ImageView btn_regin = (ImageView) authView.findViewById(R.id.btn_regin);
        Button bind_back_login = (Button) authView.findViewById(R.id.bind_back_login);
        RelativeLayout rll_other = (RelativeLayout) authView.findViewById(R.id.rll_other);
        bind_back_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickAction = 3;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });
        btn_regin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction = 3;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });
        TextView othertypetv = authView.findViewById(R.id.othertypetv);
        // The "other login method" text also closes the page with a "close" reply.
        othertypetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction = 3;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });
        ImageView app_log = (ImageView) authView.findViewById(R.id.app_log);

        // ICAMSOY and STN are excluded, so an AKCXKJ oem with those masks keeps the variant's own
        // logo and buttons.
        if (oemId != null && oemId.equals("AKCXKJ") && !pushMask.equals("ICAMSOY")&& !pushMask.equals("STN")) {
            app_log.setBackgroundResource(R.drawable.ic_launcher_fowl);
            btn_regin.setVisibility(View.GONE);
            bind_back_login.setVisibility(View.VISIBLE);

            rll_other.setVisibility(View.VISIBLE);
            LinearLayout ll_over_sea = authView.findViewById(R.id.ll_over_sea);
            ll_over_sea.setVisibility(View.GONE);
            // The same othertypetv view as above, hidden here together with the overseas section.
            TextView tv_over_sea = authView.findViewById(R.id.othertypetv);
            tv_over_sea.setVisibility(View.GONE);
            RelativeLayout loginbyfowlrtl = authView.findViewById(R.id.loginbyfowlrtl);
            loginbyfowlrtl.setVisibility(View.VISIBLE);

            Button fowl_bind_back_login = (Button) authView.findViewById(R.id.fowl_bind_back_login);
            fowl_bind_back_login.setVisibility(View.VISIBLE);
            fowl_bind_back_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAction = 3;
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("function", "close");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result.success(obj.toString());
                    authHelper.quitAuthActivity();
                }
            });
        }

        Button login_third_wechat = (Button) authView.findViewById(R.id.login_third_wechat);
        login_third_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat reply is blocked until the agreement is checked, as in
                // buildLoginPage.
                if (!privacyAgreed) {
                    Toast.makeText(context, "请阅读并勾选同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG).show();
                    return;
                }
                clickAction = 2;

                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "wechat_login");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });
        // The WeChat row is visible only when isSupportWeChat was true.
        if (supportWeChat) {
            login_third_wechat.setVisibility(View.VISIBLE);
        } else {
            login_third_wechat.setVisibility(View.GONE);
            rll_wechat.setVisibility(View.GONE);
        }

        // 修改验证码登录按钮
        Button verification_code_login = (Button) authView.findViewById(R.id.verification_code_login);
        verification_code_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code login answers "close" and marks the Result as answered.
                clickAction = 3;

                JSONObject obj = new JSONObject();
                try {
                    obj.put("function", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(obj.toString());
                authHelper.quitAuthActivity();
            }
        });

        final ImageView last_type_wechat = (ImageView) authView.findViewById(R.id.last_type_wechat);  // 微信标签
        final ImageView last_type_code = (ImageView) authView.findViewById(R.id.last_type_code);  // 验证码标签
        // 根据最后一次登录的方式 显示最后一次登录标签
        if (lastLoginType.equals("wechat")) {
            last_type_wechat.setVisibility(View.VISIBLE);
        } else if (lastLoginType.equals("facebook")) {
        } else if (lastLoginType.equals("verification_code")) {
            last_type_code.setVisibility(View.VISIBLE);
        } else if (lastLoginType.equals("one_key_mobile")) {
            last_type_code.setVisibility(View.VISIBLE);
        }

        // Checkbox image size for the shared OEM theme; STN overrides it to 15 below.
        int checkboxsize = 16;

        // 配置授权页
        themeBuilder = new GenAuthThemeConfig.Builder()

                .setStatusBar(statusColor,true)
                .setAuthContentView(authView)
                .setClauseLayoutResID(R.layout.title_layout, "iv_one_back")
                .setClauseStatusColor(0xffffffff)
                .setNavTextSize(20)
                .setNavTextColor(0xff000000)
                .setNavColor(0xffffffff)
                .setNumberSize(24, false)
                .setNumberColor(0xff222222)
                .setNumFieldOffsetY(241)
                .setLogBtnTextColor(brandColor)
                .setLogBtnImgPath(loginButtonBg)
                .setLogBtnText(" ", 0xffffffff, 16, true)
                .setLogBtnOffsetY(368)
                .setLogBtn(screenWidth, 48)
                .setLogBtnClickListener(new GenLoginClickListener() {
                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {

                    }

                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                        // A toast when the agreement is unchecked; the reply still comes from the
                        // loginAuth listener.
                        if (!privacyAgreed) {
                            Toast.makeText(context, "请阅读并勾选同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG).show();
                            return;
                        }

                    }
                })
                .setLogBtnMargin(20, 20)
                .setCheckTipText("")
                .setCheckedImgPath(checkBoxImg)
                .setUncheckedImgPath("login_uncheck")
                .setCheckBoxImgPath(checkBoxImg, "login_uncheck", checkboxsize, checkboxsize)
                .setPrivacyState(privacyAgreed)
                .setPrivacyAlignment("我已阅读并同意$$运营商条款$$、用户协议、隐私政策" + agreementText,
                        "用户协议", userAgreementUrl,
                        "隐私政策", privacyPolicyUrl, "", "", "", "")

                .setPrivacyText(11, 0xff666666, brandColor, false, false)
                .setGenCheckedChangeListener(new GenCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean b) {
                        // Mirrors the checkbox into privacyAgreed.
                        privacyAgreed = b;
                    }
                })
                .setClauseColor(0xff666666, brandColor)

                .setPrivacyMargin(30, 30)
                .setPrivacyOffsetY_B(50)
                .setCheckBoxLocation(0)
                .setAppLanguageType(0)
                        .setBackButton(true)
                        .setWebDomStorage(true)
                        .setPrivacyBookSymbol(false)
                        .setAuthPageActIn("in_from_buttom", "alpha_out")
                        .setAuthPageActOut("alpha_in", "out_to_down");

        // STN changes the already-filled builder before build, replacing the shared values for
        // number style, button, checkbox size, clause layout and privacy block, and setting
        // fits-system-windows to false.
        if (pushMask != null && pushMask.equals("STN")) {
            themeBuilder.setNumberSize(scaleByFont(30), true)
                    .setStatusBar(0xffd5ebff,true)
                    .setFitsSystemWindows(false)
                    .setClauseLayoutResID(R.layout.title_layout_niulemou, "iv_one_back")
                    .setNumberColor(0xff30333a)
                    .setNumberOffsetX(0)
                    .setNumFieldOffsetY(246)

                    .setLogBtnOffsetY( 337)
                    .setLogBtn(screenWidth, 58)
                    .setLogBtnMargin( 18, 18)
                    .setLogBtnText("本机号码一键登录", 0xffffffff, scaleByFont(18), true)
                    .setCheckBoxImgPath(checkBoxImg, "login_uncheck", 15, 15)
                    .setPrivacyAlignment("阅读并同意我们的服务协议与隐私条款以及$$运营商条款$$",
                            "服务协议", userAgreementUrl,
                            "隐私条款", privacyPolicyUrl, "", "", "", "")
                    .setPrivacyText(13, 0xff9aa3b1, 0xff2675e8, false, false)
                    .setClauseColor(0xff9aa3b1, 0xff2675e8)
                    .setPrivacyMargin(48, 48)
                    .setPrivacyOffsetY( 413)
                    .setCheckBoxLocation(0)
            ;
        }

        // 配置授权页
        authHelper.setAuthThemeConfig(themeBuilder.build());
        Log.e("onekey loginByOneKey", "loginByOneKey");

        // Window mode is set on the already-applied builder before the second build.
        themeBuilder.setAuthPageWindowMode(0, 0);
        // 自定义授权
        if (pushMask != null && pushMask.equals("STN")) {
            // STN uses its own style resource as the auth page theme; every other mask passes -1.
            themeBuilder.setThemeId( R.style.OneKeyNiuLeMouTheme );
        } else {
            themeBuilder.setThemeId(-1);
        }
        // The second config, with window mode and theme id, replaces the first.
        authHelper.setAuthThemeConfig(themeBuilder.build());

        authHelper.loginAuth(loginId, loginKey, new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int rCode, JSONObject jsonObject) {

                Log.e("onekey loginByOneKey", "mGenAuthnHelper.clickFunction" + clickAction);

                // Skips the reply when a custom button has already answered.
                if (clickAction != 0) {
                    return;
                }
                Log.e("onekey loginByOneKey", "mGenAuthnHelper.loginAuth");

                // The Result is answered here even without a token, and the page is closed with
                // the reply.
                if (jsonObject != null) {
                    try {
                        // Tags the SDK payload "mobile_login", the same tag the non-OEM login page
                        // uses.
                        jsonObject.put("function", "mobile_login");
                        tokenJson = jsonObject.toString();
                        Log.e("onekey loginByOneKey", "mListener " + rCode);
                        authHelper.quitAuthActivity();
                        result.success(tokenJson);
                    } catch (Exception e) {
                        // Only printed; no fallback reply is sent.
                        e.printStackTrace();
                    }
                }
            }
        }, 3333);
        // Unused by the caller; the Result is answered asynchronously.
        return "";
    }

    /**
     * Runs once per engine attachment. The channel name must match the Dart side. The application
     * context is kept for all later inflating and resource reads.
     */
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "mobilelogin_plugin");
        channel.setMethodCallHandler(this);
        this.context = flutterPluginBinding.getApplicationContext();

        Log.e("onekey", "loginByOneKey onAttachedToEngine");
    }

    /**
     * Dispatches on the method name. initSdk is answered synchronously with a boolean;
     * loginByOneKey and bindByOneKey answer false only for wrong arguments, and otherwise hand
     * result to a page builder that replies later. Unknown names get notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("initSdk")) {
            // clickAction is reset only here, so Dart has to call initSdk again before opening a
            // page after a button reply, or that page's token callback will return early.
            clickAction = 0;
            // Sends true or false from initSdk. On false, authHelper and the credentials are not
            // ready for the page calls.
            result.success(initSdk(result));
        } else if (call.method.equals("loginByOneKey")) {
            try {
                // The arguments must be exactly a HashMap; any other class answers false and opens
                // no page. Exceptions while reading them, such as a wrong value type, are caught
                // and ignored, and the page is still built with the fields left as they were.
                if (call.arguments.getClass() == HashMap.class) {
                    HashMap<String, Object> arguments = (HashMap) call.arguments;
                    if (arguments.containsKey("isSupportWeChat")) {
                        // Unboxed from the map, so a non-Boolean value throws and is swallowed by
                        // the empty catch.
                        supportWeChat = (boolean) arguments.get("isSupportWeChat");
                        Log.e("onekey", "loginByOneKey isSupportWeChat" + supportWeChat);

                    }
                    if (arguments.containsKey("isSupportApple")) {
                        supportApple = (boolean) arguments.get("isSupportApple");
                        Log.e("onekey", "loginByOneKey isSupportApple" + supportApple);

                    }
                    if (arguments.containsKey("lastLoginType")) {
                        // Stored for the badge logic in the login builders.
                        lastLoginType = (String) arguments.get("lastLoginType");
                        Log.e("onekey", "loginByOneKey lastLoginType" + lastLoginType);

                    }
                }else{
                    result.success(false);
                    Log.e("onekey", "loginByOneKey fail");
                    return;
                }
            }catch (Exception e){

            }
            // The Result is passed on, and buttons or the token callback answer it later.
            buildLoginPage(result);

        } else if (call.method.equals("bindByOneKey")) {
            Log.e("onekey", "loginByOneKey bind bindByOneKey====");
            try {
                if (call.arguments.getClass() == HashMap.class) {
                    HashMap<String, Object> arguments = (HashMap) call.arguments;
                    // Only "userId" and "authkey" are read for binding; missing keys keep the
                    // previous values.
                    if (arguments.containsKey("userId")) {
                        userId = (String) arguments.get("userId");
                        Log.e("onekey", "loginByOneKey bind userId" + userId);

                    }
                    if (arguments.containsKey("authkey")) {
                        authKey = (String) arguments.get("authkey");
                        Log.e("onekey", "loginByOneKey bind authkey" + supportApple);

                    }
                }else{
                    // Non-HashMap arguments answer false and skip the bind page.
                    result.success(false);
                    Log.e("onekey", "loginByOneKey  bind fail");
                    return;
                }
            }catch (Exception e){

            }
            // Opens the bind page, which picks the OEM or default layout and answers result
            // asynchronously.
            buildBindPage(result);

        } else {
            // Any other method name is reported to Dart as not implemented.
            result.notImplemented();
        }
    }


    /**
     * Only logs; the channel handler and stored state are left as they are.
     */
    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Log.e("onekey", "loginByOneKey onDetachedFromEngine");

    }
}
