package ads;

/**
 * Receives an error code and reason when an ad fails to load.
 */
public interface AdLoadListener {
    void onAdLoadFailed(int code, String reason);
}
