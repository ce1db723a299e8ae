package xyz.calretra.amps.inner;

import xyz.calretra.amps.base.AMPSBaseAdapter;

/** Where a bidding adapter's C2S result goes: the core's auction. */
public interface AMPSAdBiddingListener {
    void onC2SBiddingSuccess(AMPSBaseAdapter adapter, int ecpm);

    void onC2SBiddingFail(AMPSBaseAdapter adapter, String code, String message);
}
