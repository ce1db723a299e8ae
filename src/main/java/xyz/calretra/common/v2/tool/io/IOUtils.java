/*
 * Copies data between streams, readers and writers and reads whole inputs into strings, turning
 * every failure into an undeclared throw through rethrow. Byte streams are read fully into memory
 * and decoded as UTF-8 unless another charset is named. None of the streams or writers passed in
 * is closed; each write loop flushes after every chunk, and only closeQuietly closes anything.
 */
package xyz.calretra.common.v2.tool.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.Flushable;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class IOUtils
{

    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Used as the byte count for stream copies and the char count for reader copies.
     */
    private static final int DEFAULT_BYTE_BUFFER = 8 * 1024;

    public static String read(InputStream in) {
        return read(in, DEFAULT_CHARSET);
    }

    public static String read(InputStream in, String charsetName) {
        try {
            // An unknown charset name raises UnsupportedEncodingException, which propagates
            // unchanged through rethrow.
            return new String(toByteArray(in), charsetName);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static byte[] toByteArray(InputStream in) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            write(in, output);
            output.close();
            return output.toByteArray();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void write(InputStream in, OutputStream output) {
        try {
            byte[] buffer = new byte[DEFAULT_BYTE_BUFFER];
            int n = 0;
            // Flushing after every chunk pushes data on as it is copied, at the cost of one flush
            // per 8 KiB.
            while (-1 != (n = in.read(buffer))) {
                output.write(buffer, 0, n);
                output.flush();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static String read(Reader reader) {
        return read(reader, DEFAULT_CHARSET);
    }

    public static String read(Reader reader, String charsetName) {
        try {
            // The reader's chars are copied as they are, so the text does not pass through a
            // byte encoding.
            StringWriter writer = new StringWriter();
            write(reader, writer);
            return writer.toString();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void write(Reader reader, OutputStream output) {
        // This OutputStreamWriter uses the platform default charset and is never closed, so the
        // stream stays open and only the per-chunk flushes push text out.
        OutputStreamWriter writer = new OutputStreamWriter(output);
        write(reader, writer);
    }

    public static void write(Reader reader, Writer writer) {
        try {
            char[] buffer = new char[DEFAULT_BYTE_BUFFER];

            int n = 0;

            while (-1 != (n = reader.read(buffer))) {
                writer.write(buffer, 0, n);
                writer.flush();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }


    public static void write(OutputStream output, byte[] data) {
        try {
            // Null data is ignored and nothing is written or flushed.
            if (null != data) {
                output.write(data);
                output.flush();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void write(Writer writer, byte[] data) {
        write(writer, data, DEFAULT_CHARSET);
    }

    public static void write(Writer writer, byte[] data, String charsetName) {
        // Charset.forName runs outside any try block, so an unknown name throws its own unchecked
        // exception here.
        write(writer, data, Charset.forName(charsetName));
    }

    public static void write(Writer writer, byte[] data, Charset charset) {
        try {
            if (null != data) {
                // The bytes are decoded with the given charset into a string, and that text is
                // written.
                writer.write(new String(data, charset));
                writer.flush();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private IOUtils() {
    }

    /**
     * A null argument is ignored, and any Exception thrown by close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    public static void flushQuietly(Flushable flushable) {
        if (null != flushable) {
            try {
                flushable.flush();
            } catch (Exception e) {

            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
