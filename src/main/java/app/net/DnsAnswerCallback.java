/*
 * Pushes each DNS result into a shared queue, answer bytes on success and an exception otherwise,
 * so a reader must check each element's type.
 */
package app.net;

import android.net.DnsResolver;

import java.util.Locale;
import java.util.concurrent.LinkedTransferQueue;

public final class DnsAnswerCallback implements DnsResolver.Callback {
	public final LinkedTransferQueue answers;

	public DnsAnswerCallback(LinkedTransferQueue answers) {
		this.answers = answers;
	}

	@Override
	public void onAnswer(Object bytes, int rcode) {
		Object o = (byte[]) bytes;
		if (rcode != 0) {
			// Any nonzero response code replaces the bytes, e.g. rcode 3 queues an
			// IllegalStateException reading "query failed: 3".
			o = new IllegalStateException(String.format(Locale.ROOT, "query failed: %d", rcode));
		}
		answers.add(o);
	}

	@Override
	public void onError(DnsResolver.DnsException e) {
		answers.add(e);
	}
}
