package ads;

/**
 * Callbacks for SDK initialisation, a loaded ad, and load failure.
 */
public interface AdInitCallback {
    public void initSuccess();

    public void onAdLoaded();

    public void onAdFailed(AdError error);
}
