/*
 * Immutable record of cell entries, child config nodes, a version and flags, written to a
 * ProtoWriter as two message lists and two ints.
 */
package app.net;

import java.util.Arrays;

public final class RecordSet implements Writable {
	public static final RecordSet EMPTY =
			new RecordSet(new CellRecord[0], 0, new ConfigNode[0], 0);

	public final CellRecord[] entries;
	public final int version;
	public final ConfigNode[] children;
	public final int flags;

	public RecordSet(CellRecord[] entries, int version, ConfigNode[] children, int flags) {
		this.entries = entries;
		this.version = version;
		this.children = children;
		this.flags = flags;
	}

	@Override
	public final void writeTo(ProtoWriter w) {
		// The tags and order here fix the written output; changing either changes what readers
		// see.
		w.writeMessages(10, entries);
		w.writeInt(16, version);
		w.writeMessages(26, children);
		w.writeInt(32, flags);
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof RecordSet)) {
			return false;
		}

		var u = (RecordSet) other;
		// Arrays are compared element by element, not by identity.
		return this == u || Arrays.equals(entries, u.entries) && version == u.version
				&& Arrays.equals(children, u.children) && flags == u.flags;
	}

	@Override
	public final int hashCode() {
		// Uses only version and flags; equal sets always share both, so it agrees with equals,
		// while the arrays add no spread.
		return Integer.hashCode(version) ^ Integer.hashCode(flags);
	}

	@Override
	public final String toString() {
		// Always the empty string.
		return "";
	}
}
