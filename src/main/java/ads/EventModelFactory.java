/*
 * Builds event report models that snapshot app, device, request, config, context and session
 * timing data, plus one part chosen by the caller: a request record, a timing, SDK info or a
 * placement ID. Each static entry point creates a fresh builder, whose constructor gathers the
 * shared parts, then sets its one extra part and builds. Parts whose source is missing stay null
 * on the model.
 */
package ads;

import android.content.Context;

import xyz.calretra.common.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.analyse.model.IStringEventEnum;

public abstract class EventModelFactory {
    private static class EventModelBuilder {
        private final Context context;
        private EventReportModel.ContextReport contextReport;
        private EventReportModel.AppReport appReport;
        private EventReportModel.SdkReport sdkReport;
        private EventReportModel.DeviceReport deviceReport;
        private EventReportModel.RequestReport requestReport;
        private EventReportModel.ConfigReport configReport;
        private EventReportModel.TimingReport timingReport;
        private EventReportModel.SlotReport slotReport;
        private EventReportModel.RecordReport recordReport;

        private EventModelBuilder(Context context) {
            // Keeps the application context so the builder holds no reference to an activity.
            this.context = context.getApplicationContext();
            init();
        }

        private EventModelBuilder init() {
            initAppReport();
            initRequestReport();
            initConfigReport();
            initContextReport();
            initDeviceReport();
            // 包含Timing
            AdRequestImpl requestImpl = (AdRequestImpl) AdSdkManager.getInstance().getOrCreateImplement(context);
            SessionTiming timing = requestImpl.getSessionTiming();
            if (timing != null) {
                withTiming(timing);
            }
            return this;
        }

        private EventModelBuilder withRecord(AdRequestRecord record) {
            recordReport = new EventReportModel.RecordReport(record);
            return this;
        }

        private EventModelBuilder withTiming(SessionTiming timing) {
            // Duration is turned into text by string concatenation, so 1500 becomes "1500".
            timingReport = new EventReportModel.TimingReport(timing.getSerialId(), "" + timing.getDuration());
            return this;
        }

        private EventModelBuilder withSdkInfo(SdkInfo sdkInfo) {
            sdkReport = new EventReportModel.SdkReport(sdkInfo);
            return this;
        }

        /**
         * 放置广告位信息
         *
         * @param placementId 广告位ID
         */
        private EventModelBuilder withSlot(String placementId) {
            slotReport = new EventReportModel.SlotReport(placementId);
            return this;
        }

        private EventModelBuilder initContextReport() {
            contextReport = new EventReportModel.ContextReport(context);
            return this;
        }

        private EventModelBuilder initAppReport() {
            appReport = new EventReportModel.AppReport(context);
            return this;
        }

        private EventModelBuilder initDeviceReport() {
            DeviceInfoData deviceInfoData = (DeviceInfoData) DeviceInfoManager.getInstance().getOrCreateImplement(context);
            deviceReport = new EventReportModel.DeviceReport(deviceInfoData.getDeviceInterface());
            return this;
        }

        private EventModelBuilder initRequestReport() {
            AdRequestImpl requestImpl = (AdRequestImpl) AdSdkManager.getInstance().getOrCreateImplement(context);
            if (requestImpl != null) {
                // The request report stays null when there is no implementation or no request
                // parameters.
                ColorInfo.AdRequestParams adRequestParams = requestImpl.getRequestParams(true);
                if (adRequestParams != null) {
                    requestReport = new EventReportModel.RequestReport(adRequestParams);
                }
            }
            return this;
        }

        private EventModelBuilder initConfigReport() {
            AdRequestImpl requestImpl = (AdRequestImpl) AdSdkManager.getInstance().getOrCreateImplement(context);
            if (requestImpl != null) {
                ThemeConfig.AdConfigResponse adConfigResponse = requestImpl.getConfigResponse();
                if (adConfigResponse != null) {
                    configReport = new EventReportModel.ConfigReport(adConfigResponse);
                }
            }
            return this;
        }

        public IBaseEventReportModel build(IStringEventEnum event) {
            // Every part is set whether null or not; only the one filled by the entry point
            // differs between calls.
            EventReportModel reportModel = new EventReportModel(event);
            // 广告请求
            reportModel.setRecordReport(recordReport);
            // 填入上下文
            reportModel.setContextReport(contextReport);
            // 填入应用数据
            reportModel.setAppReport(appReport);
            // 填入SDK数据
            reportModel.setSdkReport(sdkReport);
            // 填入设备数据
            reportModel.setDeviceReport(deviceReport);
            // 填入请求数据
            reportModel.setRequestReport(requestReport);
            // 填入请求Config数据
            reportModel.setConfigReport(configReport);
            // 填入请求Timing数据
            reportModel.setTimingReport(timingReport);
            // 广告位
            reportModel.setSlotReport(slotReport);
            return reportModel;
        }
    }

    public static IBaseEventReportModel fromRecord(Context context, IStringEventEnum event, AdRequestRecord record) {
        return new EventModelBuilder(context)
                .withRecord(record)
                .build(event);
    }

    /**
     * The given timing overwrites any timing report gathered from the session in the constructor.
     */
    public static IBaseEventReportModel fromTiming(Context context, IStringEventEnum event, SessionTiming timing) {
        return new EventModelBuilder(context)
                .withTiming(timing)
                .build(event);
    }

    public static IBaseEventReportModel fromSdkInfo(Context context, IStringEventEnum event, SdkInfo info) {
        return new EventModelBuilder(context)
                .withSdkInfo(info)
                .build(event);
    }

    /**
     * The parameter hello is used as the placement ID for the slot report.
     */
    public static IBaseEventReportModel fromString(Context context, IStringEventEnum event, String hello) {
        return new EventModelBuilder(context)
                .withSlot(hello)
                .build(event);
    }
}
