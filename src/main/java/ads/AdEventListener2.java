/*
 * Callback interface with three argument-free notifications for an ad's exposure, showing and
 * closing.
 */
package ads;

public interface AdEventListener2 {
    void onAdExposure();

    void onAdShown();

    void onAdClosed();
}
