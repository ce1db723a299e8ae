package xyz.calretra.amps.base;

import xyz.calretra.amps.common.AMPSError;

/** The events every format adapter reports once the core has asked it to load. */
public interface AMPSBaseAdAdapterListener {
    void onAdLoad();

    void onAdFailed(AMPSError error);

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onAdShowFailed(AMPSError error);
}
