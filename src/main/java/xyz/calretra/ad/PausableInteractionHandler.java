package xyz.calretra.ad;

/**
 * An interaction that stops while its ad is off screen.
 */
public interface PausableInteractionHandler {
    void pause();

    void resume();
}
