/*
 * Declares an empty abstract type with no members at all.
 */
package app.net;

public abstract class Marker2 {}
