package app.lazy;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Builds a Lazy on the Kotlin runtime's lazy; the mode names match LazyThreadSafetyMode's.
 */
public final class LazyCreator {

	public static <T> Lazy<T> create(final Function0<? extends T> init) {
		return wrap(LazyKt.lazy(init));
	}

	public static <T> Lazy<T> createWithMode(final LazyMode mode, final Function0<? extends T> init) {
		return wrap(LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), init));
	}

	private static <T> Lazy<T> wrap(final kotlin.Lazy<? extends T> lazy) {
		return new Lazy<T>() {
			@Override
			public T getValue() {
				return lazy.getValue();
			}

			@Override
			public boolean isInitialized() {
				return lazy.isInitialized();
			}

			@Override
			public String toString() {
				return lazy.toString();
			}
		};
	}
}
