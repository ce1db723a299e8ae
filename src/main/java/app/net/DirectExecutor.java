/*
 * Runs each task synchronously on the calling thread, logging any throwable it raises instead of
 * propagating it.
 */
package app.net;

import java.util.concurrent.Executor;

public abstract class DirectExecutor {

	public static void runDirectly(Runnable runnable) {
		try {
			runnable.run();
		} catch (Throwable ctx) {
			Logger.log(2, "_ah", "%s encountered error during direct execution", runnable, ctx);
		}
	}

	public static final Executor DIRECT_EXECUTOR = DirectExecutor::runDirectly;

}
