package kd;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import jf.a_2;
import kf.c_2;

/**
 * Downloads an update APK with DownloadManager and stores the download id where
 * ApkInstallReceiver reads it, so the finished download is installed.
 */
public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    private boolean force;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * A forced download replaces the stored one; otherwise a stored download still pending or
     * running is kept and its id returned.
     */
    public UpdateManager setForce(boolean force) {
        this.force = force;
        return this;
    }

    /** Returns the download id, or -1 for a missing or non-http(s) URL. */
    public int download(UpdateConfig config) {
        Context context = config.context;
        DownloadManager manager = a_2.a().b(context);
        long stored = c_2.d(context);
        if (stored != -1) {
            int status = status(manager, stored);
            if (!force && (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING)) {
                return (int) stored;
            }
            manager.remove(stored);
        }
        if (config.apkUrl == null) {
            return -1;
        }
        Uri uri = Uri.parse(config.apkUrl);
        DownloadManager.Request request;
        try {
            request = new DownloadManager.Request(uri);
        } catch (IllegalArgumentException e) {
            kf.a_2.a().c("Updater：bad apk url " + config.apkUrl);
            return -1;
        }
        String name = uri.getLastPathSegment();
        request.setTitle(config.title)
                .setDescription(config.description)
                .setMimeType(c_2.APK_MIME_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                        name != null && name.endsWith(".apk") ? name : "update.apk");
        long id = manager.enqueue(request);
        c_2.e(context, id);
        kf.a_2.a().c("Updater：download started id=" + id + ", url=" + config.apkUrl);
        return (int) id;
    }

    /** Percent of the stored download; 100 once it is done, 0 when there is none. */
    public int getProgress(Context context) {
        long id = c_2.d(context);
        if (id == -1) {
            return 0;
        }
        try (Cursor cursor = a_2.a().b(context).query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                return 100;
            }
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            return total > 0 ? (int) (done * 100 / total) : 0;
        }
    }

    private static int status(DownloadManager manager, long id) {
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            return cursor != null && cursor.moveToFirst()
                    ? cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) : -1;
        }
    }
}
