package com.valnolix.ads.core.reward;

/**
 * Image URLs of the reward task overlay (confirm, fail, success, tap hint, finger, task and tip
 * backgrounds); empty ones are left out.
 */
public final class RewardTaskImages {
    public static String confirmBg = "";
    public static String failBg = "";
    public static String successBg = "";
    public static String tapImage = "";
    public static String fingerImage = "";
    public static String taskBg = "";
    public static String tipImage = "";
}
