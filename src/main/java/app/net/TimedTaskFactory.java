/*
 * Creates timed tasks using the default interval and attaches each one to the given context.
 * configure writes that same interval back onto an existing task.
 */
package app.net;

import android.content.Context;

import app.transport.TimedTask;
import app.transport.TransportRequest;
import app.transport.TransportTask;

public final class TimedTaskFactory extends TaskFactory {

	public final long interval;

	public TimedTaskFactory() {
		super(TimedTask.class);
		this.interval = TimedTask.DEFAULT_INTERVAL;
	}

	@Override
	public final TransportTask create(TransportRequest request, Context context) {
		final TimedTask task = new TimedTask(request, this.interval);
		task.attach(context);
		return task;
	}

	/**
	 * The task is cast to TimedTask, so any other task type throws ClassCastException here.
	 */
	@Override
	public final void configure(TransportTask task, Context _no_context_) {
		((TimedTask)task).interval = this.interval;
	}
}
