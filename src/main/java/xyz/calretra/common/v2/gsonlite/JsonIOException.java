package xyz.calretra.common.v2.gsonlite;

/**
 * An I/O or syntax failure while reading or writing JSON, unchecked.
 */
public class JsonIOException extends RuntimeException {
    public JsonIOException(Throwable cause) {
        super(cause);
    }
}
