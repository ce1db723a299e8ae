/*
 * Contract for objects that can be released with one call.
 */
package xyz.calretra.ad;

public interface Releasable {
    void release();
}
