package com.valnolix.ads.core.ui.widget;

/**
 * Countdown text while the reward task runs: seconds left of the task.
 */
public final class TaskCountdownFormatter implements CountdownView.TextFormatter {
    public final int durationMs;

    public TaskCountdownFormatter(int durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public String format(int currentLabSecond, int totalLabSecond) {
        return currentLabSecond <= 0 ? "任务完成" : currentLabSecond + "s";
    }
}
