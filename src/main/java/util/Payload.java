package util;

/**
 * The data that a leaf box carries; its shape belongs to the box type that holds it.
 */
public interface Payload {
}
