/*
 * Sends SdkLog entries to the MSDK manager through one shared reporter.
 */
package app.sdklog;

import com.seldenix.ssp.ad.utils.ma.MSDKUtil;

import app.core.util.SdkLogger;

public class LogReporter {
    public static LogReporter instance = new LogReporter();

    public static LogReporter getInstance() {
        return instance;
    }

    public void report(SdkLog log) {
        if (log == null) {
            return;
        }
        // fill must run before getAllData is read, because the stage fields reach allData only
        // through fill; a null log is dropped without error.
        log.fill();
        SdkLogger.logInfoTagged("MSDKLog", "push log: " + log);
        MSDKUtil.getMSDKManager().reportLog(log.getAllData());
    }
}
