/*
 * Models an HTTP request whose connection is opened through the base class's replaceUserData,
 * which stores a pair of the opening thread and the connection. connect calls openConnection that
 * way. If the result's first element is this request, connect tears the new connection down and
 * returns null. Otherwise it applies the method, headers, output flag and timeouts.
 * onStateReleased and disconnectAndInterrupt tear down a stored pair.
 */
package app.net;

import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpRequest extends UrlRequestBase {

	public final String method;
	public final List headers;
	public final ByteBuffer body;

	public HttpRequest(RequestBuilder builder) {
		super(builder, builder.url);
		this.method = builder.method;
		// Copying the headers means later changes to the builder's list don't reach the request; a
		// null list becomes an immutable empty list.
		this.headers = (builder.headers == null) ? Collections.<Object>emptyList() : new ArrayList<>(builder.headers);
		this.body = builder.body;
	}

	@Override
	public final void onStateReleased(Object state) {
		if (state instanceof Pair) {
			disconnectAndInterrupt((Pair<?, ?>)state);
		}
	}

	// Opens the connection and pairs it with the calling thread; an IOException is returned, not thrown.
	public static Object openConnection(Object urlOrError) {
		if (!(urlOrError instanceof URL)) {
			throw new IllegalStateException("expected request URL");
		}
		try {
			return Pair.create(Thread.currentThread(), ((URL)urlOrError).openConnection());
		} catch (IOException ctx) {
			return ctx;
		}
	}

	public static void disconnectAndInterrupt(Pair<?, ?> state) {
		// Only a different thread is interrupted, so teardown on the opening thread never
		// interrupts itself.
		if (state.first != Thread.currentThread()) {
			try {
				((Thread)state.first).interrupt();
			} catch (Throwable ctx) {
				Logger.log(2, "_at", "failed to interrupt request service thread", ctx);
			}
		}
		try {
			((HttpURLConnection)state.second).disconnect();
		} catch (Throwable ctx) {
			Logger.log(2, "_at", "failed to close request connection", ctx);
		}
	}

	public final void configureConnection(HttpURLConnection connection) throws ProtocolException {
		connection.setRequestMethod(this.method);
		for (Pair header : (List<Pair>)this.headers) {
			connection.addRequestProperty((String)header.first, (String)header.second);
		}
		// Output is enabled exactly when a body is present.
		connection.setDoOutput(this.body != null);
		connection.setInstanceFollowRedirects(false);
		// Connect and read timeouts are each 30000 ms, that is 30 seconds.
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		connection.setUseCaches(!this.followRedirects);
	}

	public final HttpURLConnection connect() throws IOException {
		Pair<?, ?> state = this.<Object, Object>replaceUserData(HttpRequest::openConnection);
		if (state == null) {
			return null;
		} else if (state.second instanceof Throwable) {
			throw new IOException((Throwable)state.second);
		}
		if (state.first == this) {
			disconnectAndInterrupt((Pair<?, ?>)state.second);
			return null;
		}

		try {
			this.configureConnection((HttpURLConnection)((Pair<?, ?>)state.second).second);
		} catch (IOException ctx) {
			// A ProtocolException from setRequestMethod becomes an unchecked
			// IllegalStateException.
			throw new IllegalStateException("failed to prepare connection", ctx);
		}
		return (HttpURLConnection)((Pair<?, ?>)state.second).second;
	}
}
