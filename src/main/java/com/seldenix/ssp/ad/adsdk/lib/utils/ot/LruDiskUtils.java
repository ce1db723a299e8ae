package com.seldenix.ssp.ad.adsdk.lib.utils.ot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seldenix.ssp.ad.DiskCacheEditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's disk cache: one file per key in the app's cache dir (ptg_cache). Past MAX_BYTES the
 * least recently written files are dropped.
 */
public final class LruDiskUtils {
    private static final long MAX_BYTES = 50L * 1024 * 1024;
    private static volatile LruDiskUtils instance;

    public final File dir;
    public final Map<String, DiskCacheEditor> transactionMap = new HashMap<>();

    private LruDiskUtils(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static LruDiskUtils get(Context context) {
        if (instance == null) {
            synchronized (LruDiskUtils.class) {
                if (instance == null) {
                    instance = new LruDiskUtils(new File(context.getApplicationContext().getCacheDir(), "ptg_cache"));
                }
            }
        }
        return instance;
    }

    public File file(String key) {
        return new File(dir, key);
    }

    /**
     * null when the entry is missing or no image.
     */
    public Bitmap getAsBitmap(String key) {
        File f = file(key);
        return f.exists() ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
    }

    public DiskCacheEditor transaction(String key) {
        return new DiskCacheEditor(this, file(key));
    }

    public void put(String key, String value) {
        DiskCacheEditor editor = transaction(key);
        try (FileOutputStream out = new FileOutputStream(editor.file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            editor.file.delete();
            return;
        }
        editor.commit();
    }

    /**
     * null when the entry is missing.
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > MAX_BYTES; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
