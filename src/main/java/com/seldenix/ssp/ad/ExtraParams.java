package com.seldenix.ssp.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra parameters a request carries into its tracking URLs; callers lock on params.
 */
public final class ExtraParams {
    public final Map<String, String> params = new HashMap<>();
}
