/*
 * Callback that takes three axis floats, a double magnitude and a rotation float.
 */
package com.seldenix.ssp.ad;

public interface MotionCallback {
    void onMotion(float x, float y, float z, double magnitude, float rotation);
}
