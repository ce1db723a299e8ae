/*
 * Asks AdRenderer whether it supports an identifier for the running application, and fetches that
 * identifier from it.
 */
package app.oaid;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class OpenIdHelper {
	private static Method currentApplicationMethod = null;
	public static final boolean isSupported() {
		Context context = null;
		try {
			// Application context obtained through ActivityThread.currentApplication() by reflection
			if (currentApplicationMethod == null) {
				// The Method is kept in a static field, so after one successful lookup later calls
				// only invoke it.
				currentApplicationMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
				currentApplicationMethod.setAccessible(true);
			}
			// A null receiver works because currentApplication is static.
			context = (Context) currentApplicationMethod.invoke(null);

		} catch (Exception e) {
			android.util.Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
		}
		// Any reflection failure is logged and leaves context null, so support is reported as
		// false instead of an exception being thrown.
		if (context == null) {
			return false;
		}
		AdRenderer manager = AdRenderer.getInstance();
		return manager.checkSupport(context, false);

	}

	public static String getOpenId(Context context) {
		AdRenderer manager = AdRenderer.getInstance();
		// Passes the application context together with the renderer's own idType.
		return manager.getId(context.getApplicationContext(), manager.idType);
	}
}
