/*
 * Static entry points that pass an initializer to LazyCreator, with or without a LazyMode, and
 * return its Lazy.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

public abstract class LazyFactory extends LazyBase {
	public static Lazy lazy(final Function0 init) {
		return LazyCreator.create(init);
	}

	public static Lazy lazyWithMode(final LazyMode mode, final Function0 init) {
		return LazyCreator.createWithMode(mode, init);
	}
}
