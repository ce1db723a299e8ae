package com.seldenix.ssp.ad;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the SDK's downloads go: the app's download folder.
 */
public abstract class DownloadFileUtil {

    public static String buildFileName(String name, String extension) {
        return name + extension;
    }

    public static File getDownloadFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return new File(dir, fileName);
    }

    public static boolean exists(File file) {
        return file != null && file.exists() && file.length() > 0;
    }
}
