/*
 * Controls an ad's layout: mode, state and width accessors, style entries set by key and value,
 * padding and layout params, a reset, and listeners told when the ad is shown or closed.
 */
package ads;

import android.widget.RelativeLayout;

public interface AdLayoutController {

    int getMode();

    void setMode(int mode);

    void addListener(AdLayoutListener listener);

    void setStyle(String key, String value);

    int getState();

    void setState(int state);

    int getWidth();

    void setWidth(int width);

    void reset();

    RelativeLayout.LayoutParams getLayoutParams();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    interface AdLayoutListener {
        void onShown(AdInteractionEvent data);

        void onClosed(AdInteractionEvent data);
    }
}
