/*
 * Three lazy modes, with entries built once from values().
 */
package app.lazy;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum LazyMode {
	SYNCHRONIZED,
	PUBLICATION,
	NONE;

	private static final EnumEntries entries = EnumEntriesFactory.entriesOf(values());
}
