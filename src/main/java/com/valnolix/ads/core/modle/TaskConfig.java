package com.valnolix.ads.core.modle;

/**
 * The reward task the ad asks for: its type, how long (s) the user must stay in the advertised
 * content, and after how many seconds of playing the task appears.
 */
public final class TaskConfig {
    public int taskType;
    public float taskDuration;
    public float taskAppearDelay;
}
