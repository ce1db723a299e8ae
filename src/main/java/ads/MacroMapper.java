/*
 * Captures the string values used to fill ad macros at construction: event code, session id,
 * current time, retry count, source type and a set of touch measurements. Each touch measurement
 * is kept as a raw number and as a value converted from pixels to dip. The constructor reads the
 * RenderState and AdContext once and, when touch info exists, runs the fill methods in a fixed
 * order. Touch position, move, size and delta values are recorded only when retryCount equals the
 * event code of the click or gesture interactive trigger; otherwise they become the -999
 * placeholder.
 */
package ads;

import android.content.Context;

import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.model.IBaseMacrosMappingModel;

import ads.InteractiveEvent.InteractiveTrigger;
import touch.TouchInfo;

/**
 * 宏映射
 */
public class MacroMapper extends IBaseMacrosMappingModel {

    private final String sessionId;
    private final String timestamp;
    private final String eventCode;
    /**
     * Touch macro strings stay null when the context has no touch info; each Raw variant holds the
     * same number as its plain counterpart.
     */
    private String radiusValue, radiusDip;
    private String timeValue, timeDip;
    private String forceValue, forceDip;
    private String pressureValue, pressureDip;
    private String touchDuration, touchCount;
    private String touchX, touchXDip, touchXRaw, touchXRawDip;
    private String touchY, touchYDip;
    private String moveX, moveXDip, moveXRaw, moveXRawDip;
    private String moveY, moveYDip;
    private String sizeX, sizeXDip, sizeXRaw, sizeXRawDip;
    private String sizeY, sizeYDip;
    private String deltaX, deltaXDip, deltaXRaw, deltaXRawDip;
    private String deltaY, deltaYDip;
    private int retryCount;
    private String retryCountText;
    private final String sourceType;
    private final Context appContext;
    /**
     * Placeholder written to the trigger-gated touch macros when the trigger check fails.
     */
    private final String defaultValue = "-999";

    MacroMapper(Context ctx, RenderState state, AdContext ac) {
        // The application context is kept, and toDip uses it for every pixel-to-dip conversion.
        appContext = ctx.getApplicationContext();
        // record values
        eventCode = "" + state.getEventCode();
        sessionId = ac.getSessionId();
        // This is the wall-clock time in milliseconds when the mapper is built, not the time of
        // the touch.
        timestamp = "" + System.currentTimeMillis();
        retryCount = ac.getRetryCount();
        sourceType = ac.getSourceType();
        // A retry count of -1 becomes an empty string; for example, 2 gives "2".
        retryCountText = retryCount != -1 ? ("" + retryCount) : "";
        TouchInfo touchInfo = ac.getTouchInfo();
        if (touchInfo != null) {
            fillRadiusMacros(touchInfo);
            fillTimeMacros(touchInfo);
            fillForceMacros(touchInfo);
            fillPressureMacros(touchInfo);
            fillTouchMacros(touchInfo);
            fillMoveMacros(touchInfo);
            fillSizeMacros(touchInfo);
            fillDeltaMacros(touchInfo);
        }
    }

    /**
     * Converts a pixel value to dip through ScreenUtil using the stored context and returns its
     * string form.
     */
    private String toDip(float value) {
        return "" + ScreenUtil.Calculate.px2dip(appContext, value);
    }
    private void fillTouchMacros(TouchInfo touchInfo) {
        // touch values
        float tx = touchInfo.getTouchX();
        float ty = touchInfo.getTouchY();
        // Real values are recorded only when retryCount matches the click or gesture trigger's
        // event code; in the other branch touchDuration is not assigned and stays null.
        if(retryCount == InteractiveTrigger.CLICK_INTERACTIVE_TRIGGER.getEventCode() || retryCount == InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER.getEventCode()){
            touchDuration = "" + touchInfo.getTouchDuration();
            touchX = "" + tx;
            touchXDip = "" + toDip(tx);
            touchXRaw = "" + tx;
            touchXRawDip = "" + toDip(tx);
            touchY = "" + ty;
            touchYDip = "" + toDip(ty);
        }else{
            touchX = defaultValue;
            touchXDip = defaultValue;
            touchXRaw = defaultValue;
            touchXRawDip = defaultValue;
            touchY = defaultValue;
            touchYDip = defaultValue;
        }


    }
    private void fillMoveMacros(TouchInfo touchInfo) {
        // move values
        float mx = touchInfo.getMoveX();
        float my = touchInfo.getMoveY();

        // Uses the same trigger check as fillTouchMacros, so move offsets become -999 whenever the
        // check fails.
        if(retryCount == InteractiveTrigger.CLICK_INTERACTIVE_TRIGGER.getEventCode() || retryCount == InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER.getEventCode()){
            moveX = "" + mx;
            moveXDip = "" + toDip(mx);
            moveXRaw = "" + mx;
            moveXRawDip = "" + toDip(mx);
            moveY = "" + my;
            moveYDip = "" + toDip(my);
        }else{
            moveX = defaultValue;
            moveXDip = defaultValue;
            moveXRaw = defaultValue;
            moveXRawDip = defaultValue;
            moveY = defaultValue;
            moveYDip = defaultValue;
        }
    }
    private void fillSizeMacros(TouchInfo touchInfo) {
        // size values
        float sx = touchInfo.getSizeX();
        float sy = touchInfo.getSizeY();

        if(retryCount == InteractiveTrigger.CLICK_INTERACTIVE_TRIGGER.getEventCode() || retryCount == InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            // touchCount is set only here, so it stays null when the trigger check fails.
            touchCount = "" + touchInfo.getTouchCount();
            sizeX = "" + sx;
            sizeXDip = "" + toDip(sx);
            sizeXRaw = "" + sx;
            sizeXRawDip = "" + toDip(sx);
            sizeY = "" + sy;
            sizeYDip = "" + toDip(sy);
        }else{
            sizeX = defaultValue;
            sizeXDip = defaultValue;
            sizeXRaw = defaultValue;
            sizeXRawDip = defaultValue;
            sizeY = defaultValue;
            sizeYDip = defaultValue;
        }
    }
    private void fillDeltaMacros(TouchInfo touchInfo) {
        // delta values
        float dx = touchInfo.getDeltaX();
        float dy = touchInfo.getDeltaY();

        // Delta values follow the same trigger rule, falling back to -999 for all six fields.
        if(retryCount == InteractiveTrigger.CLICK_INTERACTIVE_TRIGGER.getEventCode() || retryCount == InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER.getEventCode()){
            deltaX = "" + dx;
            deltaXDip = "" + toDip(dx);
            deltaXRaw = "" + dx;
            deltaXRawDip = "" + toDip(dx);
            deltaY = "" + dy;
            deltaYDip = "" + toDip(dy);
        }else{
            deltaX = defaultValue;
            deltaXDip = defaultValue;
            deltaXRaw = defaultValue;
            deltaXRawDip = defaultValue;

            deltaY = defaultValue;
            deltaYDip = defaultValue;

        }
    }
    /**
     * Pressure, force, radius and time have no trigger check and are written whenever touch info
     * exists, each as a raw string and a dip string.
     */
    private void fillPressureMacros(TouchInfo touchInfo) {
        // pressure values
        float p = touchInfo.getPressure();
        pressureValue = "" + p;
        pressureDip = "" + toDip(p);
    }
    private void fillForceMacros(TouchInfo touchInfo) {
        // force values
        float f = touchInfo.getForce();
        forceValue = "" + f;
        forceDip = "" + toDip(f);
    }

    private void fillRadiusMacros(TouchInfo touchInfo) {
        // radius values
        float r = touchInfo.getRadius();
        radiusValue = "" + r;
        radiusDip = "" + toDip(r);
    }
    private void fillTimeMacros(TouchInfo touchInfo) {
        // time values
        float t = touchInfo.getTime();
        timeValue = "" + t;
        timeDip = "" + toDip(t);
    }

}
