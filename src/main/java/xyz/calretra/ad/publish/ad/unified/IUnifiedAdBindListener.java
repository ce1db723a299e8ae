/*
 * Callback reporting that binding a unified ad to its views failed; it is registered through
 * setBindAdListener.
 */
package xyz.calretra.ad.publish.ad.unified;

public interface IUnifiedAdBindListener {
    void onAdBindError();
}
