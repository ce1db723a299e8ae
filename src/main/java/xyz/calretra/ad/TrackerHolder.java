/*
 * Supplies a Bindable tracker, as ExpressAdRender does with its observer.
 */
package xyz.calretra.ad;

public interface TrackerHolder {
    Bindable getTracker();
}
