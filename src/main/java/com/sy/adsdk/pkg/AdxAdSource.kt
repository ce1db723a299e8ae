package com.sy.adsdk.pkg

import android.os.Handler
import android.os.Looper
import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.misc.AdSettings2
import com.sy.adsdk.misc.RequestIdGenerator
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Asks the ADX ad server for ads: POST {base}/ad with JSON {appId, slotId, adType, count,
 * personalRecommend (the host's switch), requestId, ext}; the answer is {code, msg, ads: [ad JSON
 * as AdBean2.fromJson reads it]}, code 0 for success. The base URL is the system property
 * "syad.adx.url". The result comes on the main thread.
 */
object AdxAdSource {
    private val main = Handler(Looper.getMainLooper())

    fun request(config: AdCodeConfig, params: SYAdLoadParams?, done: (List<AdBean2>?, AdError?) -> Unit) {
        TaskExecutor.execute {
            val (ads, error) = try {
                fetch(config, params)
            } catch (t: Throwable) {
                SdkLogger.log(t)
                Pair(null, AdError(AdError.ERROR_AD_REQUEST.first, t.toString()))
            }
            main.post { done(ads, error) }
        }
    }

    private fun fetch(config: AdCodeConfig, params: SYAdLoadParams?): Pair<List<AdBean2>?, AdError?> {
        val base = System.getProperty("syad.adx.url")
            ?: return Pair(null, AdError(AdError.ERROR_AD_REQUEST.first, "no ad server set (syad.adx.url)"))
        val body = JSONObject()
            .put("appId", AdxInitState.config?.appId ?: "")
            .put("slotId", config.slotId ?: "")
            .put("adType", config.adType)
            .put("count", params?.adCount ?: 1)
            .put("personalRecommend", AdSettings2.personalRecommend)
            .put("requestId", RequestIdGenerator.generate())
            .put("ext", JSONObject(params?.ext?.mapValues { it.value.toString() } ?: emptyMap<String, String>()))
        val connection = URL("$base/ad").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val answer = JSONObject(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
            if (answer.optInt("code", -1) != 0) {
                return Pair(null, AdError(answer.optInt("code", -1), answer.optString("msg")))
            }
            val list = answer.optJSONArray("ads")
            val ads = (0 until (list?.length() ?: 0)).mapNotNull { list?.optJSONObject(it) }.map { AdBean2.fromJson(it) }
            return if (ads.isEmpty()) Pair(null, AdError(AdError.ERROR_NO_AD)) else Pair(ads, null)
        } finally {
            connection.disconnect()
        }
    }
}
