package xyz.calretra.amps.ad.unified.inter;

/** The host's listener on a unified native ad's exposure and clicks. */
public interface AMPSUnifiedAdEventListener {
    void onADExposed();

    void onADClicked();

    void onADExposeError(int code, String message);
}
