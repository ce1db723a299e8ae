package com.sy.adsdk.ui.view

/**
 * Marks the interaction widgets an ad view hosts.
 */
interface KeepView
