/*
 * Completes a bidding session exactly once, either with an error or with ad data, resetting state,
 * invoking the subclass callback and finishing the completion helper in that order.
 */
package com.valnolix.ads.core;

import com.valnolix.ads.core.controller.AdLoadState;
import com.valnolix.ads.core.controller.StateController;
import com.valnolix.ads.core.interfaces.IValnoLixMaterialData;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.utils.AdCompletionHelper;

public abstract class BiddingAdHandler extends BiddingAdSession {

    public BiddingAdHandler(AdRequest request) {
        super(request);
        // Java runs the field initializers before this line, so stateController and
        // exposureController are already set when the helper receives them.
        helper = new AdCompletionHelper(request, stateController, exposureController);
    }


    public final StateController stateController = new StateController();
    public final AdLoadState exposureController = new AdLoadState();
    public final AdCompletionHelper helper;
    public boolean bidSucceeded;

    public final void notifyFailure(AdError error) {
        // The shared destroyed flag lets only the first of notifyFailure or notifySuccess take
        // effect; later calls return silently.
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        stateController.reset();
        onError(error);
        helper.completed = true;
        helper.finish();
    }


    public final void notifySuccess(IValnoLixBiddingAdData data) {
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        stateController.reset();
        // Data that does not implement IValnoLixMaterialData leaves materialData null.
        materialData = data instanceof IValnoLixMaterialData ? (IValnoLixMaterialData) data : null;
        onAdReady(data);
        helper.completed = true;
        helper.finish();
        // Set only after the callback and finish have run, so onAdReady still sees it false.
        bidSucceeded = true;
    }

    public abstract void onAdReady(IValnoLixBiddingAdData data);

}
