/*
 * Collects the values that fill click tracking macros, where each field tagged with MacrosReplace
 * holds the string for its named token. The constructor sets the action code, request id,
 * timestamp and interactive type, then, when the request context carries touch info, helper
 * methods copy the view's position and size and the down and up touch points. Each geometry value
 * is stored twice: as pixels and as dips through toDip. Touch points are recorded only for a click
 * or gesture trigger; any other type gets the placeholder instead.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.model.IBaseMacrosMappingModel;
import xyz.calretra.common.v2.model.annotation.MacrosReplace;

public class ClickMacros extends IBaseMacrosMappingModel {

    /**
     * Taken from getApplicationContext in the constructor and read only by toDip.
     */
    private final Context appContext;
    /**
     * Written to every touch point field when the type is neither a click nor a gesture trigger;
     * view position and size never use it.
     */
    private final String placeholder = "-999";
    @MacrosReplace(macros = "__ACTION__")
    private final String action;

    @MacrosReplace(macros = "__REQUESTUUID__")
    private final String requestUuid;

    @MacrosReplace(macros = "__TS__")
    private final String timestamp;
    @MacrosReplace(macros = "__DOWN_TS__")
    private String downTs;
    @MacrosReplace(macros = "__UP_TS__")
    private String upTs;
    @MacrosReplace(macros = "__ADX__")
    private String adX;
    @MacrosReplace(macros = "__ADY__")
    private String adY;
    @MacrosReplace(macros = "__ABS_ADX__")
    private String absAdX;
    @MacrosReplace(macros = "__ABS_ADY__")
    private String absAdY;
    @MacrosReplace(macros = "__WIDTH__")
    private String width;
    @MacrosReplace(macros = "__HEIGHT__")
    private String height;
    @MacrosReplace(macros = "__ABS_WIDTH__")
    private String absWidth;
    @MacrosReplace(macros = "__ABS_HEIGHT__")
    private String absHeight;
    @MacrosReplace(macros = "__SRC_DOWN_X__")
    private String srcDownX;
    @MacrosReplace(macros = "__SRC_DOWN_Y__")
    private String srcDownY;
    @MacrosReplace(macros = "__SRC_UP_X__")
    private String srcUpX;
    @MacrosReplace(macros = "__SRC_UP_Y__")
    private String srcUpY;
    @MacrosReplace(macros = "__AD_DOWN_X__")
    private String adDownX;
    @MacrosReplace(macros = "__AD_DOWN_Y__")
    private String adDownY;
    @MacrosReplace(macros = "__AD_UP_X__")
    private String adUpX;
    @MacrosReplace(macros = "__AD_UP_Y__")
    private String adUpY;
    @MacrosReplace(macros = "__MAT_DOWN_X__")
    private String matDownX;
    @MacrosReplace(macros = "__MAT_DOWN_Y__")
    private String matDownY;
    @MacrosReplace(macros = "__MAT_UP_X__")
    private String matUpX;
    @MacrosReplace(macros = "__MAT_UP_Y__")
    private String matUpY;
    @MacrosReplace(macros = "__ABS_SRC_DOWN_X__")
    private String absSrcDownX;
    @MacrosReplace(macros = "__ABS_SRC_DOWN_Y__")
    private String absSrcDownY;
    @MacrosReplace(macros = "__ABS_SRC_UP_X__")
    private String absSrcUpX;
    @MacrosReplace(macros = "__ABS_SRC_UP_Y__")
    private String absSrcUpY;
    @MacrosReplace(macros = "__ABS_AD_DOWN_X__")
    private String absAdDownX;
    @MacrosReplace(macros = "__ABS_AD_DOWN_Y__")
    private String absAdDownY;
    @MacrosReplace(macros = "__ABS_AD_UP_X__")
    private String absAdUpX;
    @MacrosReplace(macros = "__ABS_AD_UP_Y__")
    private String absAdUpY;
    @MacrosReplace(macros = "__ABS_MAT_DOWN_X__")
    private String absMatDownX;
    @MacrosReplace(macros = "__ABS_MAT_DOWN_Y__")
    private String absMatDownY;
    @MacrosReplace(macros = "__ABS_MAT_UP_X__")
    private String absMatUpX;
    @MacrosReplace(macros = "__ABS_MAT_UP_Y__")
    private String absMatUpY;

    /**
     * Interactive type from the request context; the four touch point helpers compare it with the
     * click and gesture trigger codes.
     */
    private int eventType;
    @MacrosReplace(macros = "__INTERACTIVE__")
    private String interactive;

    /**
     * All three arguments are dereferenced here, so none may be null.
     */
    ClickMacros(Context context, AdEvent event, AdRequestContext adRequestContext) {
        appContext = context.getApplicationContext();
        action = event.getEventCode() + "";
        requestUuid = adRequestContext.getRequestUuid();
        // Wall-clock milliseconds taken when this object is built, not when the touch happened.
        timestamp = System.currentTimeMillis() + "";
        eventType = adRequestContext.getInteractiveType();
        // -1 maps to an empty string and any other type to its number, e.g. 3 becomes "3".
        interactive = eventType == -1 ? "" : eventType + "";
        TouchTracker.TouchInfo touchInfo = adRequestContext.getTouchInfo();
        // Without touch info, every position, size and touch point field stays null, and so do
        // downTs and upTs.
        if (touchInfo == null) {
            return;
        }
        // Each helper writes only its own fields, so the order of these calls does not change the
        // result.
        applyAbsAdX(touchInfo);
        applyAbsAdY(touchInfo);
        applyWidth(touchInfo);
        applyHeight(touchInfo);
        applySourcePoints(touchInfo);
        applyAdPoints(touchInfo);
        applyMatPoints(touchInfo);
        applyUpAdPoints(touchInfo);
    }

    /**
     * Fills the down X fields: the touch's down X goes to the ad and material fields, and the raw
     * down X, held in the local srcTouchDownY, goes to the source fields.
     */
    private void applySourcePoints(TouchTracker.TouchInfo touchInfo) {
        float srcTouchDownX = touchInfo.getDownX();
        float srcTouchDownY = touchInfo.getRawDownX();

        if (eventType == InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER.getEventCode() || eventType == InteractionActions.InteractionType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            // downTs is set only here and only for click or gesture triggers; in every other case
            // it stays null rather than taking the placeholder.
            downTs = touchInfo.getDownTime() + "";
            adDownX = srcTouchDownX + "";
            absAdDownX = toDip(srcTouchDownX) + "";

            matDownX = srcTouchDownX + "";
            absMatDownX = toDip(srcTouchDownX) + "";

            srcDownX = srcTouchDownY + "";
            absSrcDownX = toDip(srcTouchDownY) + "";
        } else {
            adDownX = placeholder;
            absAdDownX = placeholder;

            matDownX = placeholder;
            absMatDownX = placeholder;

            srcDownX = placeholder;
            absSrcDownX = placeholder;
        }

    }

    /**
     * Y counterpart of applySourcePoints: down Y goes to the ad and material fields, and the raw
     * down Y (local adTouchDownY) goes to the source fields.
     */
    private void applyAdPoints(TouchTracker.TouchInfo touchInfo) {
        float adTouchDownX = touchInfo.getDownY();
        float adTouchDownY = touchInfo.getRawDownY();
        if (eventType == InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER.getEventCode() || eventType == InteractionActions.InteractionType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {

            adDownY = adTouchDownX + "";
            absAdDownY = toDip(adTouchDownX) + "";

            matDownY = adTouchDownX + "";
            absMatDownY = toDip(adTouchDownX) + "";

            srcDownY = adTouchDownY + "";
            absSrcDownY = toDip(adTouchDownY) + "";
        } else {

            adDownY = placeholder;
            absAdDownY = placeholder;

            matDownY = placeholder;
            absMatDownY = placeholder;

            srcDownY = placeholder;
            absSrcDownY = placeholder;
        }

    }

    /**
     * Fills the up X fields and upTs the same way: up X goes to ad and material, and the raw up X
     * (local touchUpY) goes to source.
     */
    private void applyMatPoints(TouchTracker.TouchInfo touchInfo) {
        float touchUpX = touchInfo.getUpX();
        float touchUpY = touchInfo.getRawUpX();
        if (eventType == InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER.getEventCode() || eventType == InteractionActions.InteractionType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            upTs = touchInfo.getUpTime() + "";

            adUpX = touchUpX + "";
            absAdUpX = toDip(touchUpX) + "";

            matUpX = touchUpX + "";
            absMatUpX = toDip(touchUpX) + "";

            srcUpX = touchUpY + "";
            absSrcUpX = toDip(touchUpY) + "";

        } else {
            adUpX = placeholder;
            absAdUpX = placeholder;

            matUpX = placeholder;
            absMatUpX = placeholder;

            srcUpX = placeholder;
            absSrcUpX = placeholder;
        }


    }

    /**
     * Fills the up Y fields: up Y goes to ad and material, and the raw up Y goes to source.
     */
    private void applyUpAdPoints(TouchTracker.TouchInfo touchInfo) {
        float touchUpX = touchInfo.getUpY();
        float touchUpY = touchInfo.getRawUpY();
        if (eventType == InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER.getEventCode() || eventType == InteractionActions.InteractionType.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            adUpY = touchUpX + "";
            absAdUpY = toDip(touchUpX) + "";

            matUpY = touchUpX + "";
            absMatUpY = toDip(touchUpX) + "";

            srcUpY = touchUpY + "";
            absSrcUpY = toDip(touchUpY) + "";

        } else {
            adUpY = placeholder;
            absAdUpY = placeholder;

            matUpY = placeholder;
            absMatUpY = placeholder;

            srcUpY = placeholder;
            absSrcUpY = placeholder;
        }
    }

    private void applyHeight(TouchTracker.TouchInfo touchInfo) {
        float tmpHeight = touchInfo.getViewHeight();
        // Concatenating a float keeps its decimal part, e.g. a height of 120 pixels is written as
        // "120.0".
        height = tmpHeight + "";
        absHeight = toDip(tmpHeight) + "";
    }

    private void applyWidth(TouchTracker.TouchInfo touchInfo) {
        float tmpWidth = touchInfo.getViewWidth();
        width = tmpWidth + "";
        absWidth = toDip(tmpWidth) + "";
    }

    /**
     * View position and size are filled for every interaction type, unlike the touch points.
     */
    private void applyAbsAdX(TouchTracker.TouchInfo touchInfo) {
        float tmpAdX = touchInfo.getViewX();
        adX = tmpAdX + "";
        absAdX = toDip(tmpAdX) + "";
    }

    private void applyAbsAdY(TouchTracker.TouchInfo touchInfo) {
        float tmpAdX = touchInfo.getViewY();
        adY = tmpAdX + "";
        absAdY = toDip(tmpAdX) + "";
    }

    /**
     * Converts pixels to dips with ScreenUtil against the app context, then turns the result into
     * a string.
     */
    private String toDip(float pxValue) {
        return ScreenUtil.Calculate.px2dip(appContext, pxValue) + "";
    }

}
