/*
 * Handles DownloadManager broadcasts. On ACTION_DOWNLOAD_COMPLETE it compares the finished
 * download id with the value from c_2.d and acts only when they are equal. It then obtains a Uri
 * through a_2. When the Uri is non-null, the result of c_2.b decides between calling c_2.i with
 * that Uri and removing the download id through a_2.a().b(context). Each step passes a message to
 * kf.a_2.a().c. On ACTION_NOTIFICATION_CLICKED it opens the system downloads screen.
 */
package com.lorlanor.update.lib.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import jf.a_2;

import kf.c_2;

/**
 * 下载完毕进行apk安装的接收器
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //如果下载状态是下载完毕的状态
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            //获取到下载完成的downloadApkId
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // getLongExtra yields -1 when the id extra is missing, so such a broadcast matches
            // only if the stored value is also -1.
            long localDownloadApkId = c_2.d(context);
            if (downloadApkId == localDownloadApkId) {
                Uri uri = a_2.a().d(context, downloadApkId);
                kf.a_2.a().c("Updater：Receiver download complete downloadApkId=" + downloadApkId + ", uri=" + uri);
                if (uri != null) {
                    if (c_2.b(context, uri)) {
                        kf.a_2.a().c("Updater：Receiver download complete start install UI with local apk");
                        c_2.i(context, uri);
                    } else {
                        kf.a_2.a().c("Updater：Receiver download complete ****************remove download file id********************* downloadApkId=" + downloadApkId);
                        a_2.a().b(context).remove(downloadApkId);
                    }
                }
            } else {
                // Completions with any other download id are only reported here and are not acted
                // on.
                kf.a_2.a().c("Updater：Receiver download complete. ******************ApkId!=localId****************");
            }


        } else {
            if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                Intent viewDownloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // A receiver's context is not an activity, so the new activity must start in a new
                // task.
                viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewDownloadIntent);
            }
        }
    }
}
