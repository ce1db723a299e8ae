/*
 * Takes an AdSlot subtype through setListener and can be reset.
 */
package xyz.calretra.ad;

public interface Bindable<T extends AdSlot, I, V> {
    void setListener(T slot);

    void reset();
}
