/*
 * Countdown label for the reward screen. A positive position such as 5 gives "5s｜跳过"; zero or less
 * gives the reward-received skip label.
 */
package com.valnolix.ads.core.ui.widget;

public final class RewardSkipTextFormatter implements CountdownView.TextFormatter {
    @Override
    public String format(int position, int seconds) {
        if (position <= 0) {
            return "成功领取奖励｜跳过";
        }
        return String.valueOf(position) + "s｜跳过";
    }
}
