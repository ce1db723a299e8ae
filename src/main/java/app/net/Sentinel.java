/*
 * Declares an empty abstract type that has no members.
 */
package app.net;

public abstract class Sentinel {}
