/*
 * Builds the AdCallback that matches an interaction type name, passing the context and scoped view
 * id to each one.
 */
package xyz.calretra.ad;

import android.content.Context;

public class InteractionFactory {
    public static AdCallback createInteraction(Context context, String scopedViewId, String type, boolean hasInit) {
        // Switching on a null type throws NullPointerException, and an unknown type falls through
        // to null. Sensor and shake are created only when hasInit is true; otherwise they return
        // null.
        switch (type) {
            case "sensor":
                return hasInit ? new SensorInteraction(context, scopedViewId) : null;
            case "click":
                return new InteractiveAdView(context, scopedViewId);
            case "optt":
                return new ClickableAdView(context, scopedViewId);
            case "opts":
                return new OptionalTouchView(context, scopedViewId);
            case "opt":
                return new TouchListenerHost(context, scopedViewId);
            case "shake":
                return hasInit ? new ShakeInteraction(context, scopedViewId) : null;
            case "slide":
                return new SlideInteraction(context, scopedViewId);
        }
        return null;
    }
}
