package xyz.calretra.ad;

/**
 * An event of an ad's life, told apart by its code.
 */
public interface AdEvent {
    int getEventCode();
}
