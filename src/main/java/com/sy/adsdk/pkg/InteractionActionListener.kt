package com.sy.adsdk.pkg

import com.sy.adsdk.adx.ad.splash.view.AdxSplashView
import com.sy.adsdk.ui.view.AdInteractionView

/**
 * The splash's interaction actions click the ad: click 1, shake 3, slide 4, wipe 5.
 */
class InteractionActionListener(private val view: AdxSplashView) : AdInteractionView.InteractionListenerAdapter() {
    override fun onClickAction() = view.handleClick(1)
    override fun onShakeAction() = view.handleClick(3)
    override fun onSlideAction() = view.handleClick(4)
    override fun onWipeComplete() = view.handleClick(5)
}
