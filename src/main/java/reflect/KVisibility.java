/*
 * Four member visibility levels.
 */
package reflect;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum KVisibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    /**
     * EnumEntries built once from values().
     */
    private static final EnumEntries entries = EnumEntriesFactory.entriesOf(values());
}
