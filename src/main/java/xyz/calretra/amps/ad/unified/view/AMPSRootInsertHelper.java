package xyz.calretra.amps.ad.unified.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a channel's own root view between the host's root container and the views the host laid
 * out in it, so the channel sees the whole ad inside its view.
 */
public class AMPSRootInsertHelper {

    public static void insertRootView(AMPSUnifiedRootContainer rootContainer, ViewGroup sdkView) {
        if (rootContainer == null || sdkView == null || sdkView.getParent() == rootContainer) {
            return;
        }
        List<View> children = new ArrayList<>();
        for (int i = 0; i < rootContainer.getChildCount(); i++) {
            children.add(rootContainer.getChildAt(i));
        }
        rootContainer.removeAllViews();
        for (View child : children) {
            sdkView.addView(child);
        }
        if (sdkView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sdkView.getParent()).removeView(sdkView);
        }
        rootContainer.addView(sdkView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
