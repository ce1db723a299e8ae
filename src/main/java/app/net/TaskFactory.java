/*
 * Abstract factory that stores a required, non-null request class and builds a transport task for
 * a request and context. configure is an optional hook that does nothing by default.
 */
package app.net;

import android.content.Context;

import app.transport.TransportRequest;
import app.transport.TransportTask;

public abstract class TaskFactory {

	public final Class requestClass;

	public TaskFactory(Class requestClass) {
		this.requestClass = (Class)Preconditions.requireNonNull(requestClass);
	}

	public abstract TransportTask create(TransportRequest request, Context context);

	public void configure(TransportTask task, Context context) {}
}
