package xyz.calretra.amps.ad.unified.inter;

/** The host's listener on a unified native ad's negative feedback. */
public interface AMPSUnifiedNegativeFeedbackListener {
}
