/*
 * Pairs a long timestamp with an arbitrary value in final fields.
 */
package app.net;

public final class TimestampedValue {

	public final long timestamp;
	public final Object value;

	public TimestampedValue(long timestamp, Object value) {
		this.timestamp = timestamp;
		this.value = value;
	}
}
