// Stand-in for AndroidX ViewPager2 (not served): only its type is used (instanceof checks), so a plain FrameLayout.
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager2 extends FrameLayout {

    public ViewPager2(Context context) {
        super(context);
    }
}
