package xyz.calretra.common.v2.gsonlite;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import xyz.calretra.common.v2.gsonlite.internal.bind.JsonTreeReader;
import xyz.calretra.common.v2.gsonlite.internal.bind.JsonTreeWriter;
import xyz.calretra.common.v2.gsonlite.stream.JsonReader;
import xyz.calretra.common.v2.gsonlite.stream.JsonToken;
import xyz.calretra.common.v2.gsonlite.stream.JsonWriter;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter<T> {
    /**
     * Reads one JSON value (an array, object, string, number, boolean or null) and converts it to a
     * Java object. Returns the converted object.
     */
    public abstract T read(JsonReader reader);

    /**
     * Writes one JSON value (an array, object, string, number, boolean or null) for {@code value}.
     *
     * @param value the Java object to write. May be null.
     */
    public abstract void write(JsonWriter jsonWriter, T value);

    /**
     * Converts {@code value} to a JSON document written to {@code out}.
     *
     * @param value the Java object to convert. May be null.
     */
    public final void toJson(Writer out, T value) {
        // The writer is neither flushed nor closed here, so out stays owned by the caller.
        write(new JsonWriter(out), value);
    }

    /**
     * Converts {@code value} to a JSON tree and returns the result.
     *
     * @param value the Java object to convert. May be null.
     */
    public final JsonElement toJsonTree(T value) {
        try {
            // IOException may still be thrown undeclared by write; this keeps the catch legal
            if (false) {
                throw (IOException) null;
            }
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            return jsonWriter.get();
        } catch (IOException e) {
            // Checked I/O failures are rethrown unchecked, so callers need no throws clause.
            throw new JsonIOException(e);
        }
    }

    /**
     * Converts {@code value} to a JSON document and returns the result.
     *
     * @param value the Java object to convert. May be null.
     */
    public final String toJson(T value) {
        StringWriter stringWriter = new StringWriter();
        try {
            // IOException may still be thrown undeclared by write; this keeps the catch legal
            if (false) {
                throw (IOException) null;
            }
            toJson(stringWriter, value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return stringWriter.toString();
    }

    /**
     * Converts the JSON tree in {@code jsonTree} to a Java object.
     *
     * @param jsonTree the Java object to convert. May be {@code null}.
     */
    public final T fromJsonTree(JsonElement jsonTree) {
        try {
            // IOException may still be thrown undeclared by read; this keeps the catch legal
            if (false) {
                throw (IOException) null;
            }
            // The tree is read directly through a JsonTreeReader instead of being turned into text
            // first.
            JsonReader jsonReader = new JsonTreeReader(jsonTree);
            return read(jsonReader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Converts the JSON document read from {@code json} to a Java object.
     */
    public final T fromJson(Reader json) {
        // The reader is not closed here, so json stays owned by the caller.
        JsonReader reader = new JsonReader(json);
        return read(reader);
    }

    /**
     * Converts the JSON document in {@code json} to a Java object.
     */
    public final T fromJson(String json) {
        return fromJson(new StringReader(json));
    }

    /**
     * Returns an adapter that reads a JSON null as {@code null} and writes {@code null} as a JSON
     * null, delegating all other values to this adapter.
     */
    public final TypeAdapter<T> nullSafe() {
        // Each call returns a new wrapper. Nulls are handled before delegation, so the wrapped
        // adapter never sees a JSON null or a null value.
        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader reader) {
                // peek leaves the token unread, so nextNull must consume it before null is
                // returned.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }

            @Override
            public void write(JsonWriter writer, T value) {
                if (value == null) {
                    writer.nullValue();
                } else {
                    TypeAdapter.this.write(writer, value);
                }
            }
        };
    }
}
