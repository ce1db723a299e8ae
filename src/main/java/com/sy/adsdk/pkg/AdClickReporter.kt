package com.sy.adsdk.pkg

object AdClickReporter {
    /**
     * Uploads what a shake view measured while it was up.
     */
    object ShakeInfoUploader {
        fun upload(bean: AdBean2?, info: Map<String, String>) {
            bean ?: return
            EventReporter.getInstance().report("sdk_ad_shake_info", bean.createEventParams().apply { putAll(info) })
        }
    }
}
