package app.net;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Keeps the caller's queue by reference rather than a copy.
 */
public final class IdentifierQueueListener implements IIdentifierListener {
	public final LinkedBlockingQueue queue;

	public IdentifierQueueListener(LinkedBlockingQueue queue) {
		this.queue = queue;
	}
}
