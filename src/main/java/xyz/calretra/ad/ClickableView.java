package xyz.calretra.ad;

import android.view.View;

/**
 * A view with a part of its own that counts as an interactive click.
 */
public interface ClickableView {
    void setInteractiveClickListener(View.OnClickListener listener);
}
