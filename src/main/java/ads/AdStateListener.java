/*
 * Receives state changes with their timing, ad errors with their request record, and resets.
 */
package ads;

public interface AdStateListener {
    void onStateChanged(AdReportCode code, SessionTiming sessionTiming);

    void onAdError(AdReportCode code, AdRequestRecord record);

    void onReset();
}
