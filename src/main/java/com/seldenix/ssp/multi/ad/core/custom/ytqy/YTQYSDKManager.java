/*
 * Initializes the partner ad SDK for the YT_QY network on the main thread and reports the outcome
 * through callInitSuccess or callInitFailed. If the network is already initialized, it reports
 * success at once without initializing again. Otherwise the runnable reads the init params from
 * getParamsV2 and the partner app id, then builds the SDK config. The custom-made hooks pass on
 * the privacy choices: install-list access, the personalization switch, an optional fixed
 * location, and an OAID that prefers a custom value. An exception caught in init is reported as an
 * error log rather than thrown to the caller.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytqy;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.core.internal.SDKSensitiveInfoManager;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.mcto.sspsdk.QyCustomMade;
import com.mcto.sspsdk.QyLocation;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;

import ad.adapter2.AdNetworkBase;

import app.sdklog.LogReporter;

import partner.AdPartner;

import app.core.util.SdkLogger;

import app.core.util.ThreadPools;

import app.sdklog.SdkLog;

@SDKKeepV2
public class YTQYSDKManager extends AdNetworkBase {
    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_QY;
    }

    @Override
    public void init(Context context) {
        try {
            // A repeated init call still produces a success callback, so callers waiting on init
            // are not left hanging.
            if (isInit()) {
                callInitSuccess();
                return;
            }
            // The params and app id are read when the runnable runs, not when init is called.
            ThreadPools.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    SAAllianceAdInitParamsV2 initParam = getParamsV2();
                    // With no init params, init fails with -1.
                    if (initParam == null) {
                        callInitFailed(-1, "init params is null");
                        return;
                    }
                    // The debug flag comes from the init params, and the app id from
                    // getPartnerAppId.
                    QySdk.init(context, QySdkConfig.newAdConfig().appId(getPartnerAppId()).appName("")
                                    .debug(initParam.isEnableDebugMode())
                                    .qyCustomMade(new QyCustomMade() {
                                        // Background listening is turned off whatever the params
                                        // say.
                                        public boolean canListeningBackground() {
                                            return false;
                                        }

                                        // Install-app-list access follows isCanUseInstallAppList.
                                        public boolean alist() {
                                            return initParam.isCanUseInstallAppList();
                                        }

                                        // The switch is inverted: it returns "0" when
                                        // personalization is enabled and "1" when it is disabled.
                                        public String getPersonalAdSwitch() {
                                            return initParam.isEnablePersonalized() ? "0" : "1";
                                        }

                                        @Override
                                        public QyLocation getQyLocation() {
                                            // The first two elements of the custom location become
                                            // the location, so an array {a, b} gives QyLocation(a,
                                            // b). A null or shorter array falls back to the SDK
                                            // default through super.
                                            if (initParam.getCustomLocation() != null && initParam.getCustomLocation().length >= 2) {
                                                return new QyLocation(initParam.getCustomLocation()[0], initParam.getCustomLocation()[1]);
                                            }
                                            return super.getQyLocation();
                                        }

                                        public String getOaid() {
                                            // A non-empty custom OAID wins; otherwise the OAID
                                            // from SDKSensitiveInfoManager is passed on.
                                            if (TextUtils.isEmpty(initParam.getCustomOAID())) {
                                                return SDKSensitiveInfoManager.getInstance().getOAID();
                                            } else {
                                                return initParam.getCustomOAID();
                                            }
                                        }
                                    }).build(),
                            new QySdk.InitCallBack() {
                                public void success() {
                                    callInitSuccess();
                                }

                                // The SDK's failure code and message are logged, then passed
                                // through unchanged.
                                public void fail(int code, String msg) {
                                    SdkLogger.logErrorObject(this, "init sdk error:" + msg);
                                    callInitFailed(code, msg);
                                }
                            });

                }
            });
        } catch (Exception e) {
            // Init exceptions are reported under code "100" and produce no callInitFailed.
            SdkLog sdkLog = SdkLog.ofError(e, "100", "QY Init");
            LogReporter.getInstance().report(sdkLog);
        }
    }

    /**
     * Returns a fixed version string for the partner SDK.
     */
    public String getPartnerVer() {
        return "2.5.001";
    }
}
