/*
 * Computes the lowercase hex MD5 of a file's whole content. File2byte reads the file fully into
 * memory, and getFileMD5 digests those bytes and writes each digest byte as two hex digits, so a
 * 16-byte MD5 gives a 32-character string. A read failure or a missing MD5 algorithm is logged and
 * yields an empty string instead of an exception.
 */
package xyz.calretra.common.v2.tool.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import xyz.calretra.common.v2.log.SDKLog;

public final class FileVerify {

    /**
     * Maps a value from 0 to 15 to its lowercase hex digit.
     */
    private static final String[] strHex = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Throwing here blocks instances even when the private constructor is reached through
     * reflection.
     */
    private FileVerify() {
        throw new RuntimeException("class don't need new instance");
    }

    private static byte[] File2byte(File file) {
        byte[] result = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The file is read in 1024-byte chunks until read returns -1 at end of file.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            fileInputStream.close();
            byteArrayOutputStream.close();
            // ByteArrayOutputStream.close has no effect, so its bytes can still be taken after it
            // is closed.
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            SDKLog.stack(e);
            return result;
        }
    }

    public static String getFileMD5(File file) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // A null from File2byte means the file could not be read; an empty string is returned
            // then.
            byte[] bytes = File2byte(file);
            if (bytes == null) {
                return stringBuffer.toString();
            }
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; for example 0xAB
                // is -85, becomes 171, and 171/16=10 and 171%16=11 give "ab".
                int value = b;
                if (value < 0) {
                    value += 256;
                }
                stringBuffer.append(strHex[value / 16]);
                stringBuffer.append(strHex[value % 16]);
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            SDKLog.stack(e);
            return stringBuffer.toString();
        }
    }

    public static String getFileMD5(String filePath) {
        // A path that does not exist makes FileInputStream fail, which ends as an empty string.
        return getFileMD5(new File(filePath));
    }
}
