/*
 * Records crashes as encrypted JSON files under the app's files directory. Construction installs
 * the instance as the default uncaught-exception handler and keeps the previous handler to chain
 * to. After 60 seconds it checks that it is still installed. On a crash it filters by stack trace,
 * then buildCrashInfo collects device, app, exception, memory and session data, and writeCrashFile
 * serialises, encrypts and writes that data. A SessionRecorder is triggered on init and on each
 * move to background, and it gets getCrashDir as its directory source.
 */
package com.sy.adsdk.misc

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.sy.adsdk.api.internal.IAppLifecycle
import com.sy.adsdk.pkg.SdkLogger
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.Thread.UncaughtExceptionHandler
import java.util.Locale

class CrashHandler(@JvmField var context: Context) : UncaughtExceptionHandler {
    /**
     * The handler that was installed before this one. Every crash is passed on to it after
     * recording.
     */
    @JvmField
    var defaultHandler: UncaughtExceptionHandler? = null
    @JvmField
    var reporter = SessionRecorder()
    @JvmField
    var version = ""

    init {
        // The recorder resolves the crash directory through this lambda, which reads the current
        // context field.
        reporter.setCrashDirProvider { getCrashDir(this.context) }
        reporter.onTrigger("init")

        // Captured before the replacement so that the process's previous crash behaviour still
        // runs after this one.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)

        AppSessionState.addLifecycleListener(object : IAppLifecycle.Wrapper() {
            override fun onAppBackground(activityCount: Int, foregroundMillis: Long) {
                reporter.onTrigger("onAppBackground")
            }

            override fun onAppForeground(activityCount: Int) {
            }
        })
        ensureHandlerInstalled()
    }

    /**
     * Creates syad/crash under filesDir on first use. The result of mkdirs is ignored, so the
     * returned File may not exist if creation failed.
     */
    fun getCrashDir(context: Context): File {
        val dir = File(context.filesDir, "syad" + File.separator + "crash")
        val b = dir.exists()
        if (!b) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs()
        }
        return dir
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        var b = true
        // Unless all crashes are to be recorded, only exceptions whose own stack trace contains a
        // com.sy.adsdk frame are written. Frames of causes are not checked. For example, a crash
        // thrown entirely in app code is not written, but it is still tracked and chained.
        if (!SdkCallerFilter.shouldRecordAllCrashes(context)) {
            // 只记录堆栈中包含sdk类的异常
            b = false
            for (stackTraceElement in ex.stackTrace) {
                if (stackTraceElement.className.startsWith("com.sy.adsdk")) {
                    b = true
                    break
                }
            }
        }

        if (b) {
            // Failures while building or writing are logged and swallowed, so the chained handler
            // below still runs.
            try {
                val result = buildCrashInfo(ex, false)
                writeCrashFile(result)
            } catch (t: Throwable) {
                SdkLogger.error(t)
            }
        }

        // Runs for every crash, whether it was recorded or not.
        EventTracker.getInstance().track("crash")
        defaultHandler?.uncaughtException(thread, ex)
    }

    /**
     * Runs once after 60000 ms. If another handler replaced this one in the meantime, that handler
     * becomes the chained one and this instance is reinstalled.
     */
    fun ensureHandlerInstalled() {
        TaskScheduler.runDelayed({
            if (Thread.getDefaultUncaughtExceptionHandler() != this) {
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(this)
            }
            Unit
        }, 60000L)
    }

    /**
     * fromSdkError only selects the eventid, "sdk_error" or "sdk_crash". uncaughtException passes
     * false.
     */
    fun buildCrashInfo(e: Throwable, fromSdkError: Boolean): Map<String, Any?> {
        val eventid = if (fromSdkError) {
            "sdk_error"
        } else {
            "sdk_crash"
        }

        // Fills the shared manufacturer field from Build only when it is still empty.
        if (TextUtils.isEmpty(DeviceInfo2.manufacturer)) {
            DeviceInfo2.manufacturer = android.os.Build.MANUFACTURER
        }

        val netMonitor = NetworkObserver.getInstance()
        netMonitor.refresh()
        val network = if (TextUtils.isEmpty(netMonitor.connType)) {
            ""
        } else {
            netMonitor.connType
        }

        val deviceInfo = mapOf(
            "manuf" to DeviceInfo2.manufacturer,
            "model" to DeviceInfo2.getModel(),
            "brand" to DeviceInfo2.getBrand(),
            "os_version" to DeviceInfo2.getOsVersion(),
            "screen" to DeviceInfo2.getScreenWidth(context).toString() + "x" + DeviceInfo2.getScreenHeight(context),
            "conn_type" to network,
            "locale" to Locale.getDefault().toString()
        )

        val appInfo = mapOf(
            "app_name" to AppInfo2.getAppName(context),
            "app_version" to AppInfo2.getAppVersion(context),
            "bundle_id" to AppInfo2.getBundleId(context)
        )

        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        e.printStackTrace(printWriter)

        val exception = mapOf(
            "message" to (e.message ?: ""),
            "stacktrace" to stringWriter.toString(),
            "cause" to (e.cause?.toString() ?: "")
        )

        // Values are whole megabytes. totalPss is in kilobytes, so 52300 becomes "51MB" through
        // integer division. A failure leaves this map partly or fully empty.
        val memoryInfo = mutableMapOf<String, String>()
        val context = AppSessionState.getContext()
        if (context != null) {
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val pids = intArrayOf(Process.myPid())
                val processMemoryInfoArray = activityManager.getProcessMemoryInfo(pids)
                if (processMemoryInfoArray.isNotEmpty()) {
                    val processMemoryInfo = processMemoryInfoArray[0]
                    val totalPss = processMemoryInfo.totalPss
                    memoryInfo["app_memory"] = (totalPss / 1024).toString() + "MB"
                }
                val systemMemoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(systemMemoryInfo)
                memoryInfo["sys_total_memory"] = (systemMemoryInfo.totalMem / (1024 * 1024)).toString() + "MB"
                memoryInfo["sys_avail_memory"] = (systemMemoryInfo.availMem / (1024 * 1024)).toString() + "MB"
            } catch (t: Throwable) {
            }
        }

        // 填充 DeviceId
        val deviceIdForRequest = if (!TextUtils.isEmpty(DeviceIdCache.deviceId)) {
            DeviceIdCache.deviceId
        } else {
            // Falls back to the stored preference, which defaults to empty. The value is cached
            // even when empty, so an empty cache triggers another read on the next call.
            val ctx = AppSessionState.getContext()
            val storedId = (SharedPrefs.get(ctx, "deviceId", "") as String?) ?: ""
            DeviceIdCache.deviceId = storedId
            storedId
        }

        // Nested maps become nested JSON objects when writeCrashFile wraps this map in a
        // JSONObject. ts is wall-clock milliseconds.
        val crashInfo = mapOf(
                "sessionid" to AppSessionState.sessionId,
                "ts" to System.currentTimeMillis(),
                "device" to deviceInfo,
                "app" to appInfo,
                "exception" to exception,
                "memory_info" to memoryInfo,

                "deviceid" to deviceIdForRequest,
                "eventid" to eventid,
                "foreground" to if (AppSessionState.foreground) 1 else 0,
                "appid" to (SdkConfigHolder.initConfig?.appId ?: ""),
                "oaid" to OaidProvider.getOaid(AppSessionState.getContext(), null),
                "dura" to AppSessionState.duration,
                "ver" to version,
                "plgver" to PluginVersion.version,
                "requestid" to RequestIdGenerator.generate()
        )
        return crashInfo
    }

    /**
     * Each call writes a new file named crash_<millis>.json. The file holds a wrapper with
     * crash_version 1 and the encrypted payload string, indented by 2. writeText replaces any
     * existing content.
     */
    @Throws(IOException::class, JSONException::class)
    fun writeCrashFile(map: Map<String, Any?>) {
        val crashDir = getCrashDir(context)
        val crashFile = File(crashDir, "crash_" + System.currentTimeMillis() + ".json")
        if (!crashFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            crashFile.createNewFile()
        }

        val jsonObject = JSONObject(map)
        val jsonString = jsonObject.toString()
        val encryptDataSecret = "CRASH_DATA_KEY_PLACEHOLDER_00000"
        val encryptData = CipherUtil.encrypt(jsonString, encryptDataSecret)
        val encryptRoot = JSONObject()
        encryptRoot.put("crash_version", 1)
        encryptRoot.put("crash_data", encryptData)

        crashFile.writeText(encryptRoot.toString(2))
    }
}
