/*
 * Dispatcher task that fetches regulations for a TransportSession and, under the session's lock,
 * stores and publishes them when they differ from the current ones in a way that counts.
 */
package app.net;

import app.transport.TransportSession;

import java.util.concurrent.ScheduledExecutorService;

public final class RegulationsUpdateTask extends Dispatcher {
	public final TransportSession manager;

	public RegulationsUpdateTask(TransportSession manager, ScheduledExecutorService scheduledExecutor) {
		super(scheduledExecutor);
		this.manager = manager;
	}

	@Override
	public final void updateRegulations() {
		var manager = this.manager;
		RegulationsState regulations;
		try {
			regulations = manager.fetchRegulations();
		} catch (Exception e) {
			Logger.log(2, "_j", "failed to update regulations", e);
			// Falling back to the current state lets the comparison below find no change, so a
			// failed fetch publishes nothing.
			regulations = manager.regulations;
		}

		synchronized (manager) {
			var dispatcher = manager.dispatcher;
			// The result is applied only while the dispatcher reports state 2; otherwise it is
			// discarded.
			if (dispatcher.stateOf(dispatcher.stateKey) == 2) {
				// Publish only when the id or one of the three flag bits changed.
				if (!manager.regulations.id.equals(regulations.id)
						|| ((manager.regulations.flags & 1) != 0) != ((regulations.flags & 1) != 0)
						|| ((manager.regulations.flags & 2) != 0) != ((regulations.flags & 2) != 0)
						|| ((manager.regulations.flags & 4) != 0) != ((regulations.flags & 4) != 0)) {
					// Other flag bits are ignored: the same id with flags 0 and then 8 keeps the
					// old state and publishes nothing.
					manager.regulations = regulations;
					manager.regulationsListener.publish(regulations);
				}
			}
		}
	}
}
