package xyz.calretra.ad;

/**
 * A listener that is told which tracker it was bound to.
 */
public interface BindableListener<B> extends AdSlot {
    void bind(B bindable);
}
