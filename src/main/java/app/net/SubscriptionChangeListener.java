/*
 * Subscription-list callback that passes its SubscriptionProvider to the provider's consumer
 * whenever subscriptions change.
 */
package app.net;

import android.telephony.SubscriptionManager;

import androidx.core.util.Consumer;

public final class SubscriptionChangeListener extends SubscriptionManager.OnSubscriptionsChangedListener {
	public final SubscriptionProvider owner;

	public SubscriptionChangeListener(SubscriptionProvider owner) {
		this.owner = owner;
	}

	@Override
	public final void onSubscriptionsChanged() {
		var owner = this.owner;
		// Read once; a null consumer means the event is dropped.
		Consumer consumer = owner.consumer;
		if (consumer != null) {
			consumer.accept(owner);
		}
	}
}
