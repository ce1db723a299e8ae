/*
 * Declares an abstract class with no members, usable only as a supertype.
 */
package app.net;

public abstract class EmptyBase { }
