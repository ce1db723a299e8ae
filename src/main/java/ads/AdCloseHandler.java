/*
 * Closes the acted-on view only when it is a CloseableView; for any other view the action does
 * nothing.
 */
package ads;

import android.view.View;

/**
 * 负责广告关闭。
 * Handles ad closing.
 */
public class AdCloseHandler extends BaseClickHandler {

    @Override
    public void onItemAction(View target, int groupPos) {
        if (target instanceof CloseableView) {
            CloseableView closeableView = (CloseableView) target;
            closeableView.close();
        }
    }
}
