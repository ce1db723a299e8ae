/*
 * Declares an empty abstract base class with no members.
 */
package app.net;

public abstract class ValueBase {}
