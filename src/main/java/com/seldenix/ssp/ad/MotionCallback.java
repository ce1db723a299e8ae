package com.seldenix.ssp.ad;

/**
 * Motion callback taking four floats and a double per event.
 */
public interface MotionCallback {
    void onMotion(float f, float f2, float f3, double d, float f4);
}
