package xyz.calretra.ad;

/**
 * Hears the activity callbacks an ActivityCallbackProvider gives.
 */
public interface ActivityCallbackListener {
}
