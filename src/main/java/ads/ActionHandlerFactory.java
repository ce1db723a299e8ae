/*
 * Maps an option string to a new interaction handler for the given context, returning null for
 * unknown options and for sensor-driven options when sensors are not allowed.
 */
package ads;

import android.content.Context;

public abstract class ActionHandlerFactory {

    public static ActionInfo create(Context context, String opt, boolean allowSensor) {
        // A null opt throws NullPointerException from the string switch; with allowSensor false,
        // "shake", "sensor" and "mixed" return null while "click" still builds a handler.
        switch (opt){
            case "shake": return allowSensor ? new ShakeActionHandler(context) : null;
            case "click": return new ClickActionHandler(context);
            case "optt": return new SdkConfigHolder(context);
            case "opt": return new TouchAdPresenter(context);
            case "opts": return new OptsActionHandler(context);
            case "sensor": return allowSensor ? new SensorActionHandler(context) : null;
            case "mixed": return allowSensor ? new MixedActionHandler(context) : null;
            case "slide": return new GestureAdTouchHandler(context);
            default: break;
        }
        return null;
    }
}
