package com.valnolix.ads.common.utils;

public final class ElapsedTimer {
    public static long startTime = 0L;
    public static long endTime = 0L;

    public static long getElapsed() {
        return endTime - startTime;
    }

    public static void markEnd() {
        endTime = System.currentTimeMillis();
    }
}
