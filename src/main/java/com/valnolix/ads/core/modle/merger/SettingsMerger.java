package com.valnolix.ads.core.modle.merger;

/**
 * Registry slot the SDK creates; carries no rules of its own.
 */
public final class SettingsMerger {
}
