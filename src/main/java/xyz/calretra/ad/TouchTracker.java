/*
 * Interface for objects that follow touches on an ad view, plus a plain holder for one gesture's
 * data. TouchInfo keeps a down point and an up point in two forms, raw and plain, wall-clock times
 * for both, and a view's position and measured size. Its setters are package-private, so only code
 * in this package fills it, while anyone may read it. TouchInfoFactory.create returns a new
 * TouchTrackerImpl on every call.
 */
package xyz.calretra.ad;

import android.view.MotionEvent;
import android.view.View;

public interface TouchTracker {
    class TouchInfo {
        private float rawDownX;
        private float rawDownY;

        private long downTime;

        private float downX;
        private float downY;

        private float upX;
        private float upY;

        private float rawUpX;
        private float rawUpY;

        private long upTime;

        private int viewWidth;
        private int viewHeight;

        private float viewX;
        private float viewY;

        /**
         * Package-private, so instances are created only inside this package.
         */
        TouchInfo() {
        }

        public float getRawDownX() {
            return rawDownX;
        }

        void setRawDown(float rawDownX, float rawDownY) {
            this.rawDownX = rawDownX;
            this.rawDownY = rawDownY;
        }

        public float getRawDownY() {
            return rawDownY;
        }

        public long getDownTime() {
            return downTime;
        }

        /**
         * Wall-clock milliseconds; the up time minus this gives the press length, e.g. 1180 - 1000
         * = 180 ms.
         */
        void markDownTime() {
            this.downTime = System.currentTimeMillis();
        }

        public float getDownX() {
            return downX;
        }

        void setDown(float downX, float downY) {
            this.downX = downX;
            this.downY = downY;
        }

        public float getDownY() {
            return downY;
        }

        public float getUpX() {
            return upX;
        }

        void setUp(float upX, float upY) {
            this.upX = upX;
            this.upY = upY;
        }

        public float getUpY() {
            return upY;
        }

        public long getUpTime() {
            return upTime;
        }

        void markUpTime() {
            this.upTime = System.currentTimeMillis();
        }

        public float getRawUpX() {
            return rawUpX;
        }

        void setRawUp(float rawUpX, float rawUpY) {
            this.rawUpX = rawUpX;
            this.rawUpY = rawUpY;
        }

        public float getRawUpY() {
            return rawUpY;
        }

        public int getViewHeight() {
            return viewHeight;
        }

        public int getViewWidth() {
            return viewWidth;
        }

        public float getViewX() {
            return viewX;
        }

        public float getViewY() {
            return viewY;
        }

        /**
         * getX and getY include the view's translation, and the measured sizes stay 0 until the
         * view has been measured.
         */
        void captureView(View view) {
            this.viewX = view.getX();
            this.viewY = view.getY();
            this.viewWidth = view.getMeasuredWidth();
            this.viewHeight = view.getMeasuredHeight();
        }
    }

    void onTouch(MotionEvent event);

    TouchInfo getTouchInfo();

    void onViewTouch(View parent, View target, MotionEvent event);

    void bindView(View view);

    class TouchInfoFactory {
        public static TouchTracker create() {
            return new TouchTrackerImpl();
        }
    }
}
