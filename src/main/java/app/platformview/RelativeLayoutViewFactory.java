/*
 * Wraps one RelativeLayout supplied by the caller as a Flutter platform view. Each create call
 * returns a new PlatformView, but every one of them hands back that same layout from getView.
 * Creation arguments use the standard message codec but are not read.
 */
package app.platformview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class RelativeLayoutViewFactory extends PlatformViewFactory {

    private RelativeLayout layout;

    public RelativeLayoutViewFactory(RelativeLayout layout) {
        super(StandardMessageCodec.INSTANCE);
        this.layout = layout;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new PlatformView() {
            @Override
            public View getView() {
                return layout;
            }

            @Override
            public void dispose() {

            }
        };
    }
}
