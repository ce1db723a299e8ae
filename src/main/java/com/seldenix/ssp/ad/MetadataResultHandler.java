/*
 * Handles the result of a metadata lookup for a download URL. On success it caches the
 * ResourceInfo under the URL, then takes out the list of requests waiting on that URL. Each
 * request whose status code is 45 or 47, or that has no status, gets code 42, is broadcast with
 * its status and is then submitted to the service's executor. On failure it only reports an error
 * for its own request, and the waiting list stays in place.
 */
package com.seldenix.ssp.ad;

import android.content.Intent;

import com.seldenix.ssp.ad.ptgapi.download.DownloadService;
import com.seldenix.ssp.ad.ptgapi.download.beans.RequestInfo;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class MetadataResultHandler {
    public final DownloadService service;
    public final RequestInfo requestInfo;

    /**
     * 构造函数
     *
     * @param service     下载服务类
     * @param requestInfo 请求信息
     */
    public MetadataResultHandler(DownloadService service, RequestInfo requestInfo) {
        this.service = service;
        this.requestInfo = requestInfo;
    }

    /**
     * 资源元数据请求结果回调
     *
     * @param success 是否成功
     * @param url  下载地址
     * @param info 文件信息
     */
    public final void onMetadata(boolean success, final String url, ResourceInfo info) {
        if (success) {
            // Each shared map is locked on its own object. The metadata is stored before any
            // waiting request is started.
            synchronized (this.service.metadataCache) {
                this.service.metadataCache.put(url, info);
            }
            List<DownloadRequest> queue;
            synchronized (this.service.waitingRequests) {
                // Removing the list under the lock hands it to this call alone, so a later success
                // for the same URL finds nothing to restart.
                queue = (List) this.service.waitingRequests.remove(url);
            }
            if (queue != null) {
                for (DownloadRequest download : queue) {
                    ThreadPoolExecutor executor = this.service.executor;
                    DownloadStatus status = download.status;
                    // A request without a status counts as code 47 and is started, but no code is
                    // written back to it.
                    int code = status != null ? status.code : 47;
                    if (code != 45 && code != 47) {
                        continue;
                    }
                    if (status != null) {
                        status.code = 42;
                    }
                    // The broadcast uses the request URL as its action and is sent before the
                    // request is queued on the executor.
                    Intent intent = new Intent();
                    intent.setAction(download.info.url);
                    intent.putExtra("download_extra", download.status);
                    download.context.sendBroadcast(intent);
                    executor.execute(download);
                }
            }
        } else {
            DownloadService.reportError(this.requestInfo, new RuntimeException("download metadata fail"));
        }
    }
}
