/*
 * Serializes itself into a ProtoWriter; writeMessage wraps each call in a nested length-prefixed
 * field.
 */
package app.net;

public interface Writable {
    void writeTo(final ProtoWriter writer);
}
