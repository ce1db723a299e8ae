package com.valnolix.ads.core.modle;

/**
 * The reward task the ad asks for.
 */
public final class TaskConfig {
}
