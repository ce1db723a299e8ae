/*
 * Builds analytics event reports for the ad SDK. Each static factory method makes a fresh
 * ReportBuilder, which on construction gathers SDK, app, device, config and init-config info plus
 * an ad identity from the current serial model. It then applies the one piece specific to that
 * report: a tag, a request slot, a serial model or ad model data. build wraps every collected part
 * into a new EventReport for the given event, so each report reflects configuration and device
 * state at the moment it is created.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.analyse.model.IStringEventEnum;
import xyz.calretra.common.v2.dev.DeviceObtainManager;
import xyz.calretra.common.v2.dev.IDeviceInterface;

public class EventReportFactory {

    /**
     * Holds one report's parts; fields never applied stay null but are still passed to
     * EventReport.add.
     */
    private static class ReportBuilder {

        private final Context appContext;
        private EventReport.ModelAdapter modelAdapter;

        private EventReport.AdIdentity adIdentity;

        private EventReport.ResponseAdapter responseAdapter;

        private EventReport.StringTag stringTag;

        private EventReport.AppInfo appInfo;

        private EventReport.SdkInfo sdkInfo;

        private EventReport.DeviceInfo2 deviceInfo;

        private EventReport.ConfigInfo configInfo;

        private EventReport.InitConfigInfo initConfigInfo;

        private ReportBuilder(Context context) {
            // Only the application context is kept, so the builder does not hold the caller's
            // possibly short-lived context.
            appContext = context.getApplicationContext();
            initAll();
        }

        /**
         * Order matters only in that the serial model from config sets adIdentity first, which a
         * later applyAdMetadata call replaces with the caller's serial.
         */
        private ReportBuilder initAll() {
            initSdkInfo();
            loadConfig();
            loadInitConfig();
            initAppInfo();
            loadDeviceInfo();
            SerialModel serialModel = ConfigManager.getInstance().getOrCreateImplement(appContext).getSerialModel();
            if (serialModel != null) {
                applyAdMetadata(serialModel);
            }
            return this;
        }

        private ReportBuilder applyModel(AdModelData model) {
            modelAdapter = new EventReport.ModelAdapter(model);
            return this;
        }

        private ReportBuilder applyAdMetadata(SerialModel serial) {
            // Duration is stored as text; for example, a duration of 30 becomes "30".
            adIdentity = new EventReport.AdIdentity(serial.getSerialId(), "" + serial.getDuration());
            return this;
        }

        private ReportBuilder applyAdSlot(AdRequestContext slot) {
            responseAdapter = new EventReport.ResponseAdapter(slot);
            return this;
        }

        private ReportBuilder applyTag(String tag) {
            stringTag = new EventReport.StringTag(tag);
            return this;
        }

        private ReportBuilder initAppInfo() {
            appInfo = new EventReport.AppInfo(appContext);
            return this;
        }

        private ReportBuilder initSdkInfo() {
            sdkInfo = new EventReport.SdkInfo(appContext);
            return this;
        }

        private ReportBuilder loadConfig() {
            // configInfo stays null when there is no implementation or no config response.
            ConfigImpl configV2 = ConfigManager.getInstance().getOrCreateImplement(appContext);
            if (configV2 != null) {
                ConfigResponseModel configResponseModel = configV2.getConfig(true);
                if (configResponseModel != null) {
                    configInfo = new EventReport.ConfigInfo(configResponseModel);
                }

            }

            return this;
        }

        private ReportBuilder loadInitConfig() {
            ConfigImpl configV2 = ConfigManager.getInstance().getOrCreateImplement(appContext);
            if (configV2 != null) {
                // initConfigInfo stays null when no init config has been set.
                ASNPInitConfig asnpInitConfig = configV2.getInitConfig();
                if (asnpInitConfig != null) {
                    initConfigInfo = new EventReport.InitConfigInfo(asnpInitConfig);
                }
            }
            return this;
        }

        private ReportBuilder loadDeviceInfo() {
            IDeviceInterface deviceInterface = DeviceObtainManager.getInstance().getOrCreateImplement(appContext);
            deviceInfo = new EventReport.DeviceInfo2(deviceInterface);
            return this;
        }

        /**
         * Parts are added in a fixed order, and a new EventReport is created on each call.
         */
        public IBaseEventReportModel build(IStringEventEnum event) {
            EventReport report = new EventReport(event);
            report.add(modelAdapter);
            report.add(appInfo);
            report.add(sdkInfo);
            report.add(responseAdapter);
            report.add(deviceInfo);
            report.add(configInfo);
            report.add(initConfigInfo);
            report.add(adIdentity);
            report.add(stringTag);
            return report;
        }
    }

    public static IBaseEventReportModel createReportFromTag(Context context, IStringEventEnum event, String tag) {
        // Each factory call builds a new builder, so config and device info are re-read for every
        // report.
        return new ReportBuilder(context).applyTag(tag).build(event);

    }

    public static IBaseEventReportModel createReportFromAdSlot(Context context, IStringEventEnum event, AdRequestContext slotData) {
        return new ReportBuilder(context).applyAdSlot(slotData).build(event);
    }

    public static IBaseEventReportModel createReportFromAdMetadata(Context context, IStringEventEnum event, SerialModel serial) {
        // The passed serial overrides the ad identity taken from the configured serial model.
        return new ReportBuilder(context).applyAdMetadata(serial).build(event);
    }

    public static IBaseEventReportModel createReportFromModel(Context context, IStringEventEnum event, AdModelData model) {
        return new ReportBuilder(context).applyModel(model).build(event);
    }
}
