package com.sy.adsdk.pkg

import com.sy.adsdk.adx.ui.view.AdxContainerView

/**
 * A newly bound ad resets the view's state.
 */
class AdBindCallback(private val view: AdxContainerView) : (AdBean2?) -> Unit {
    override fun invoke(bean: AdBean2?) {
        view.onReset()
    }
}
