package xyz.calretra.ad;

/**
 * An interaction that runs while its view is shown.
 */
public interface StartableInteraction {
    void start();

    void stop();
}
