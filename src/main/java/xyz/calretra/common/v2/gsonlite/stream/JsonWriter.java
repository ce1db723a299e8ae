package xyz.calretra.common.v2.gsonlite.stream;

import java.io.IOException;
import java.io.Writer;

import xyz.calretra.common.v2.gsonlite.JsonIOException;

/**
 * Writes JSON values one token at a time, over Gson's writer; failures are JsonIOExceptions.
 */
public class JsonWriter {

    private final com.google.gson.stream.JsonWriter mWriter;

    public JsonWriter(Writer out) {
        this(new com.google.gson.stream.JsonWriter(out));
    }

    protected JsonWriter(com.google.gson.stream.JsonWriter writer) {
        mWriter = writer;
    }

    protected com.google.gson.stream.JsonWriter writer() {
        return mWriter;
    }

    public JsonWriter nullValue() {
        try {
            mWriter.nullValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }
}
