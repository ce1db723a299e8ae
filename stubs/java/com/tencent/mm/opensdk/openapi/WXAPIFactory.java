// Stand-in for the WeChat OpenSDK's WXAPIFactory (the rest of the served SDK is used as it is).
// The real API object talks only to a WeChat app signed by WeChat's own key, which is not here.
// This one treats any installed com.tencent.mm package as WeChat: requests and responses go to it
// as intents carrying the SDK's own bundles, and handleIntent reads WeChat's answers back from
// such intents (command type, then the SDK class's fromBundle).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.utils.ILog;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    private static final class Api implements IWXAPI {
        private static final String WECHAT = "com.tencent.mm";
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        private PackageInfo wechat() {
            try {
                return context.getPackageManager().getPackageInfo(WECHAT, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public boolean registerApp(String appId) {
            return registerApp(appId, 0);
        }

        @Override
        public boolean registerApp(String appId, long supportContentType) {
            if (appId != null) {
                this.appId = appId;
            }
            return wechat() != null;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !WECHAT.equals(extras.getString(ConstantsAPI.APP_PACKAGE))) {
                return false;
            }
            switch (extras.getInt("_wxapi_command_type", ConstantsAPI.COMMAND_UNKNOWN)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    handler.onResp(new SendAuth.Resp(extras));
                    return true;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    handler.onResp(new SendMessageToWX.Resp(extras));
                    return true;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    handler.onResp(new PayResp(extras));
                    return true;
                case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                    handler.onResp(new WXLaunchMiniProgram.Resp(extras));
                    return true;
                case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                    handler.onReq(new GetMessageFromWX.Req(extras));
                    return true;
                case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                    handler.onReq(new ShowMessageFromWX.Req(extras));
                    return true;
                case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
                    handler.onReq(new LaunchFromWX.Req(extras));
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public boolean isWXAppInstalled() {
            return wechat() != null;
        }

        /** The WeChat app's version code stands for the API level it supports; 0 without it. */
        @Override
        public int getWXAppSupportAPI() {
            PackageInfo info = wechat();
            return info == null ? 0 : info.versionCode;
        }

        @Override
        public boolean openWXApp() {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT);
            if (launch == null) {
                return false;
            }
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !req.checkArgs()) {
                return false;
            }
            Bundle bundle = new Bundle();
            req.toBundle(bundle);
            return send(bundle);
        }

        @Override
        public boolean sendResp(BaseResp resp) {
            if (resp == null || !resp.checkArgs()) {
                return false;
            }
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            return send(bundle);
        }

        private boolean send(Bundle bundle) {
            if (wechat() == null) {
                return false;
            }
            Intent intent = new Intent().setPackage(WECHAT).putExtras(bundle)
                    .putExtra(ConstantsAPI.APP_PACKAGE, context.getPackageName())
                    .putExtra("_wxapi_appid", appId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public void detach() {
        }

        @Override
        public void setLogImpl(ILog log) {
        }
    }
}
