package xyz.calretra.common.v2.gsonlite.internal.bind;

import xyz.calretra.common.v2.gsonlite.JsonElement;
import xyz.calretra.common.v2.gsonlite.stream.JsonWriter;

/**
 * Builds a JSON tree from the tokens written to it.
 */
public final class JsonTreeWriter extends JsonWriter {

    public JsonTreeWriter() {
        super(new com.google.gson.internal.bind.JsonTreeWriter());
    }

    /**
     * The tree written so far.
     */
    public JsonElement get() {
        return new JsonElement(((com.google.gson.internal.bind.JsonTreeWriter) writer()).get());
    }
}
