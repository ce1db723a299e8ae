package com.seldenix.ssp.multi.ad.compat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type whose name and members must all be kept (beans read by name from JSON).
 */
@Target(ElementType.TYPE)
public @interface SDKKeepAllV2 {
}
