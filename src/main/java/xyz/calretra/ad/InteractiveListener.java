package xyz.calretra.ad;

/**
 * Hears a native ad being clicked: release is the click.
 */
public interface InteractiveListener extends Releasable {
}
