/*
 * Gives an integer coverage reading for an ad view.
 */
package xyz.calretra.ad;

public interface ViewCoverageSource {
    int getCoverage();
}
