package xyz.calretra.ad;

/**
 * Callback for an ad becoming ready, failing with an error model, or being released.
 */
public interface AdEventListener {
    void onReady(AdModel2 adModel, AdRequestContext requestContext);

    void onError(AdModel2 adModel, SerialModel e);

    void onRelease();

}
