package kf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * The updater's stored download id and the APK install.
 */
public class c_2 {

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String PREFS = "updater";
    private static final String KEY_DOWNLOAD_ID = "download_id";

    /** The stored download id, -1 when none. */
    public static long d(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_DOWNLOAD_ID, -1);
    }

    /** Stores the id of the update download. */
    public static void e(Context context, long id) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_DOWNLOAD_ID, id).apply();
    }

    /** Whether the file is an APK: a zip archive, starting with PK\3\4. */
    public static boolean b(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] head = new byte[4];
            return in != null && in.read(head) == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
        } catch (IOException | SecurityException e) {
            a_2.a().c("Updater：cannot read " + uri + ": " + e);
            return false;
        }
    }

    /** Opens the system installer on the APK. */
    public static void i(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
