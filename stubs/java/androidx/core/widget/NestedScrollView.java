// Stand-in for AndroidX Core's NestedScrollView (not served): only its type is used (instanceof checks), so a plain FrameLayout.
package androidx.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {

    public NestedScrollView(Context context) {
        super(context);
    }
}
