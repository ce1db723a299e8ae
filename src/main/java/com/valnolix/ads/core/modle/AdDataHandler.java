package com.valnolix.ads.core.modle;

/**
 * Copies one part of a parsed ad onto its entry.
 */
public interface AdDataHandler {
    void handle(AdEntry entry, AdInfo info);
}
