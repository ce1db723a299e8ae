/*
 * Declares an abstract class with no fields or methods.
 */
package app.net;

public abstract class EmptyBase2 {}
