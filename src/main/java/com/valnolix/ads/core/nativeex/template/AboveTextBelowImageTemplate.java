package com.valnolix.ads.core.nativeex.template;

/**
 * Marks the express template the builder lays out itself (templates 15 and 16); it has no
 * members of its own.
 */
public final class AboveTextBelowImageTemplate {
}
