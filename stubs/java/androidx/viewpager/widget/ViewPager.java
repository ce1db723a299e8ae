// Stand-in for AndroidX ViewPager (not served): shows one page of its adapter at a time; setCurrentItem
// turns to a page and tells the page change listener. There is no swipe animation.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current = -1;
    private Object currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (currentItem != null) {
            this.adapter.destroyItem(this, current, currentItem);
        }
        this.adapter = adapter;
        current = -1;
        currentItem = null;
        if (adapter != null && adapter.getCount() > 0) {
            show(0);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return Math.max(current, 0);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) {
            return;
        }
        show(item);
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    private void show(int item) {
        if (currentItem != null) {
            adapter.destroyItem(this, current, currentItem);
        }
        current = item;
        currentItem = adapter.instantiateItem(this, item);
    }
}
