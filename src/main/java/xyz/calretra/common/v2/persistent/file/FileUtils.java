package xyz.calretra.common.v2.persistent.file;

import android.text.TextUtils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean hasFile(File dir, String fileName) {
        return dir != null && !TextUtils.isEmpty(fileName) && new File(dir, fileName).isFile();
    }

    /**
     * The files of the directory last modified before the deadline (ms); an empty array when none.
     */
    public static File[] filterFileByExpire(File dir, final long deadline) {
        if (dir == null || !dir.isDirectory()) {
            return new File[0];
        }
        File[] files = dir.listFiles(file -> file.isFile() && file.lastModified() < deadline);
        return files == null ? new File[0] : files;
    }

    /**
     * Total size of the files under the directory, subdirectories included.
     */
    public static long getFolderSizeByte(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSizeByte(file);
            }
        }
        return size;
    }
}
