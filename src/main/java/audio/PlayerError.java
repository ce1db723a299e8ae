package audio;

/**
 * An error a player reports through its onError callback.
 */
public class PlayerError {
}
