package com.seldenix.ssp.ad;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The policy's experiment settings; code reading experiments locks on the list.
 */
public final class ExperimentManager {
    public static final ExperimentManager instance = new ExperimentManager();

    public volatile JSONObject experimentConfig;
    public final List<Object> experiments = new ArrayList<>();
}
