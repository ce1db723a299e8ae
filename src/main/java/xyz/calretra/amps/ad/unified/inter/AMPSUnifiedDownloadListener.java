package xyz.calretra.amps.ad.unified.inter;

/** The host's listener on the download a unified native ad starts. */
public interface AMPSUnifiedDownloadListener {
    void onDownloadProgressUpdate(int progress);

    void onDownloadPaused(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
