/*
 * Callback receiving a numeric error code and message when an ad load fails.
 */
package xyz.calretra.ad;

public interface AdLoadFailedListener {
    void onAdLoadFailed(int code, String message);
}
