/*
 * Telephony callback that, when the active data subscription changes, hands its
 * SubscriptionProvider to that provider's current consumer.
 */
package app.net;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyCallback.ActiveDataSubscriptionIdListener;

import androidx.core.util.Consumer;

public final class DataSubscriptionListener extends TelephonyCallback
		implements ActiveDataSubscriptionIdListener {
	public final SubscriptionProvider owner;

	public DataSubscriptionListener(SubscriptionProvider owner) {
		this.owner = owner;
	}

	@Override
	public final void onActiveDataSubscriptionIdChanged(int subId) {
		var owner = this.owner;
		// The consumer is read once into a local, so the null check and the call see the same
		// value; with no consumer the change is dropped.
		Consumer consumer = owner.consumer;
		if (consumer != null) {
			consumer.accept(owner);
		}
	}
}
