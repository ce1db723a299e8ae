package audio.player;

/**
 * Kinds of audio errors.
 */
public final class AudioErrors {
    /** The kind an AudioException carries. */
    public enum ErrorType {
    }
}
