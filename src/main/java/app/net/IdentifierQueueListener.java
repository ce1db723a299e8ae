package app.net;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Keeps the caller's queue by reference rather than a copy.
 */
public final class IdentifierQueueListener implements IIdentifierListener {
	public final LinkedBlockingQueue queue;

	public IdentifierQueueListener(LinkedBlockingQueue queue) {
		this.queue = queue;
	}

	@Override
	public void onSupport(IdSupplier supplier) {
		// The queue holds no null, so a call without a supplier adds nothing.
		if (supplier != null) {
			queue.offer(supplier);
		}
	}
}
