/*
 * Splash skip-button label. A position of 3 gives "3s跳过"; zero or less gives the plain skip label.
 */
package com.valnolix.ads.core.ui.widget;

public final class SkipTextFormatter implements CountdownView.TextFormatter {
    public SkipTextFormatter(int marker) {
        this();
    }

    @Override
    public String format(int position, int seconds) {
        if (position <= 0) {
            return "跳过";
        }
        return String.valueOf(position) + "s跳过";
    }

    public SkipTextFormatter() {}
}
