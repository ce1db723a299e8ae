/*
 * Callbacks for when an ad is shown, closed and exposed.
 */
package adview;

public interface AdEventListener {

    void onAdShown();

    void onAdClosed();

    void onAdExposure();

}
