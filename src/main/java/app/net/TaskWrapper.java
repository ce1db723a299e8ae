/*
 * Wraps a Runnable with a token, picking one implementation by platform level.
 */
package app.net;

import android.os.Build;

public abstract class TaskWrapper {
	public static final TaskWrapper INSTANCE =
			Build.VERSION.SDK_INT >= 33 ? new TiramisuTaskWrapper() : new LegacyTaskWrapper();

	public abstract Runnable wrap(Runnable r, Object token);
}
