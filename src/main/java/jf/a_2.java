package jf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * The updater's access to DownloadManager.
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public DownloadManager b(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The content uri of a finished download, readable by the installer; null until it succeeds. */
    public Uri d(Context context, long id) {
        return b(context).getUriForDownloadedFile(id);
    }
}
