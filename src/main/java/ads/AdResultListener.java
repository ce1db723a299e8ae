package ads;

/**
 * Reports whether an ad request produced an ad or an error.
 */
public interface AdResultListener {
    void onAdReceived();

    void onAdError(AdResultError error);
}
