/*
 * Keeps the current Android Activity and the Flutter plugin activity binding in static fields,
 * reached through the single INSTANCE, so any caller can fetch what was last stored.
 */
package app.activity;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public final class ActivityHolder {
	public static final ActivityHolder INSTANCE = new ActivityHolder();
	private static Activity activity = null;
	private static ActivityPluginBinding activityBinding = null;
	private ActivityHolder() {
	}
	/**
	 * Both getters return null until the matching setter runs, and passing null to a setter clears
	 * the stored value.
	 */
	public final ActivityPluginBinding getActivityBinding() {
		return activityBinding;
	}
	public final Activity getActivity() {
		return activity;
	}
	public final void setActivity(final Activity activity) {
		ActivityHolder.activity = activity;
	}
	public final void setActivityBinding(final ActivityPluginBinding activityBinding) {
		ActivityHolder.activityBinding = activityBinding;
	}
}
