/*
 * Static helpers: a shared empty String array, get-or-create on a map's "*" key, and an ArraySet
 * factory.
 */
package app.net;

import android.util.ArraySet;

import androidx.core.util.Function;

import java.util.Map;
import java.util.Set;

public abstract class CollectionUtils {
	public static final String[] EMPTY_STRINGS = new String[0];

	public static Object computeWildcard(Map map, Function creator) {
		// The creator receives "*"; an existing entry is returned without calling it.
		return map.computeIfAbsent("*", creator::apply);
	}

	public static Set newArraySet(int capacity) {
		return new ArraySet<>(capacity);
	}
}
