/*
 * Declares an empty abstract type with no members, fields or methods.
 */
package app.net;

public abstract class AbstractHandle {}
