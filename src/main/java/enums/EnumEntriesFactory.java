package enums;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Wraps an enum's values() array as its EnumEntries; the array is not copied again.
 */
public final class EnumEntriesFactory {

	public static <E extends Enum<E>> EnumEntries<E> entriesOf(final E[] values) {
		return new Entries<>(values);
	}

	private static final class Entries<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E>, RandomAccess {
		private final E[] values;

		Entries(E[] values) {
			this.values = values;
		}

		@Override
		public E get(int index) {
			return values[index];
		}

		@Override
		public int size() {
			return values.length;
		}
	}
}
