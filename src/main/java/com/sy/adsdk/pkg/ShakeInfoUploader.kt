package com.sy.adsdk.pkg

/**
 * Reports an ad's click (with where it landed and what made it) and its show; the show also marks
 * the ad valid.
 */
object ShakeInfoUploader {
    fun upload(bean: AdBean2?, clickInfo: ClickInfo, from: Int) {
        bean ?: return
        EventReporter.getInstance().report("sdk_ad_click", bean.createEventParams().apply {
            put("from", from)
            put("w", clickInfo.width)
            put("h", clickInfo.height)
            put("dx", clickInfo.downX)
            put("dy", clickInfo.downY)
            put("ux", clickInfo.upX)
            put("uy", clickInfo.upY)
        })
    }

    /**
     * @param pending the show came with a click before the exposure was seen
     */
    fun uploadShow(bean: AdBean2, pending: Boolean) {
        bean.valid = true
        bean.isShown = true
        EventReporter.getInstance().report("sdk_ad_show", bean.createEventParams().apply {
            put("pending", pending)
        })
    }
}
