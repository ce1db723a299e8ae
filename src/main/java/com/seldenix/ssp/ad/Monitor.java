package com.seldenix.ssp.ad;

/**
 * The process-wide holder SdkBootstrap keeps (SdkBootstrap.globalHolder).
 */
public final class Monitor {
}
