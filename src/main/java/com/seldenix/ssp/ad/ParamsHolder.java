/*
 * Serializable pair of untyped maps held in public, mutable fields.
 */
package com.seldenix.ssp.ad;

import java.io.Serializable;
import java.util.Map;

/** 参数持有者 */
public final class ParamsHolder implements Serializable {
    public Map first;
    public Map second;
}
