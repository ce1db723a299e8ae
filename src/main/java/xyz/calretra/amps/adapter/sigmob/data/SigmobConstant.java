package xyz.calretra.amps.adapter.sigmob.data;

/**
 * Art the Sigmob native ad draws in code.
 */
public class SigmobConstant {
    /** The dislike close icon, a PNG in Base64 (placeholder: a small grey square). */
    public static final String sigmob_icon_dislike_close =
            "iVBORw0KGgoAAAANSUhEUgAAAAwAAAAMCAYAAABWdVznAAAAFklEQVR42mPo6Oj4TwpmGNUwqgE7BgACmHUA6RrJngAAAABJRU5ErkJggg==";
}
