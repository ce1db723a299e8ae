package xyz.calretra.ad;

/**
 * Something that gives a JSON text, such as a request body.
 */
public interface JsonSource {
    String getJson();
}
