package xyz.calretra.common.v2.gsonlite.stream;

import java.io.IOException;
import java.io.Reader;

import xyz.calretra.common.v2.gsonlite.JsonIOException;

/**
 * Reads JSON values one token at a time, over Gson's reader; failures are JsonIOExceptions.
 */
public class JsonReader {

    private final com.google.gson.stream.JsonReader mReader;

    public JsonReader(Reader in) {
        this(new com.google.gson.stream.JsonReader(in));
    }

    protected JsonReader(com.google.gson.stream.JsonReader reader) {
        mReader = reader;
    }

    public JsonToken peek() {
        try {
            return JsonToken.valueOf(mReader.peek().name());
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void nextNull() {
        try {
            mReader.nextNull();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
