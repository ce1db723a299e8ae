/*
 * Mirrors the left-image template: the base render puts text before the image for this type, and
 * the privacy badge and shake view swap bottom corners.
 */
package com.valnolix.ads.core.nativeex.template;

import android.view.Gravity;

public final class RightImageLeftTextTemplate extends LeftImageRightTextTemplate {

    @Override
    public int getCtaGravity() {

        return Gravity.BOTTOM | Gravity.LEFT;
    }

    @Override
    public void onContentAdded() {
    }

    @Override
    public int getShakeGravity() {
        return Gravity.BOTTOM | Gravity.RIGHT;
    }
}
