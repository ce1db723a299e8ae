/*
 * Declares an empty abstract type with no fields or methods.
 */
package app.net;

public abstract class BaseResult {}
