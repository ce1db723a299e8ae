package xyz.calretra.common.v2.gsonlite.internal.bind;

import xyz.calretra.common.v2.gsonlite.JsonElement;
import xyz.calretra.common.v2.gsonlite.stream.JsonReader;

/**
 * Reads the tokens of a JSON tree.
 */
public final class JsonTreeReader extends JsonReader {
    public JsonTreeReader(JsonElement element) {
        super(new com.google.gson.internal.bind.JsonTreeReader(element.getTree()));
    }
}
