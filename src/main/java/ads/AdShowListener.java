package ads;

/**
 * Called once the ad has been shown.
 */
public interface AdShowListener {
    void onAdShown();
}
