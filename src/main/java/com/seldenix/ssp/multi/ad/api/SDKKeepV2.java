package com.seldenix.ssp.multi.ad.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a public SDK type whose name must be kept.
 */
@Target(ElementType.TYPE)
public @interface SDKKeepV2 {
}
