package xyz.calretra.ad;

/**
 * Something a Bindable tracker reports to.
 */
public interface AdSlot {
}
