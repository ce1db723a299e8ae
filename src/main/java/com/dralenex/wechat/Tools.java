/*
 * Shared helpers for the map bridge: a typed map lookup with a fallback, reading a whole file into
 * bytes, writing bytes to a named temp file, and lenient string-to-int parsing. The media-object
 * classes pair saveData with readData, so byte payloads cross the map as file paths.
 */
package com.dralenex.wechat;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

class Tools {
    static <T> T getOrDefault(Map<String, Object> data,String key,T defValue)
    {
        // The fallback applies only when the key is absent; a key present with a null value
        // returns null. The cast is unchecked, so a wrong type shows up only where the caller uses
        // the value.
        if(data.containsKey(key))
        {
            return (T) data.get(key);
        }
        return defValue;
    }

    static byte[] readData(String filePath)
    {
        // A null path, as when the map lacked the path key, yields null bytes without touching the
        // file system.
        if(filePath==null){return null;}
        try
        {
            File file = new File(filePath);
            byte[] data = new byte[(int) file.length()];
            FileInputStream fileInputStream = new FileInputStream(file);
            // keep reading until the whole buffer is filled
            int offset = 0;
            while (offset < data.length) {
                int dataLen = fileInputStream.read(data, offset, data.length - offset);
                offset += dataLen;
            }
            fileInputStream.close();
            return data;
        }catch (IOException e)
        {}
        return null;
    }

    static String saveData(String fileName, byte[] data)
    {
        // Files land in the app's temporary directory under the given fixed name, so a later save with the
        // same name overwrites the earlier one. Returns null if opening or writing fails.
        String filePath = new File(System.getProperty("java.io.tmpdir")).getAbsolutePath()+"/"+fileName;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(data);
            fileOutputStream.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        return filePath;
    }

    static int tryParse(String value)
    {
        // TextUtils.isEmpty covers both null and "", giving 0; "42" gives 42, while "4.2" or
        // "3000000000" throw NumberFormatException and also end as 0.
        if (TextUtils.isEmpty(value))
        {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
        }
        return 0;
    }
}
