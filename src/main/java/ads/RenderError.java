package ads;

/**
 * Reasons a render can fail.
 */
public enum RenderError {
    INVALID_MEDIA_STRUCT,
    NODE_RENDER_FAILED,
    NULL_EXPRESS_VIEW,
    RENDER_PREPARED_ERROR
}
