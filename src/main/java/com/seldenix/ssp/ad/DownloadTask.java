/*
 * Runnable that fetches a download's metadata (path, size, MIME type) away from the caller's
 * thread and passes the outcome to a MetadataResultHandler. On success the handler gets true, the
 * request URL and the ResourceInfo. On any exception it gets false and null, and the error is then
 * reported for the request.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.ptgapi.download.DownloadService;
import com.seldenix.ssp.ad.ptgapi.download.beans.RequestInfo;

public final class DownloadTask implements Runnable{
    public final DownloadService service;
    public final RequestInfo info;
    public final MetadataResultHandler resultHandler;

    /**
     * 构造函数
     *
     * @param service       下载服务类
     * @param info          请求信息
     * @param resultHandler 结果回调
     */
    public DownloadTask(DownloadService service, RequestInfo info, MetadataResultHandler resultHandler) {
        this.service = service;
        this.info = info;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        try {
            DownloadService service = this.service;
            RequestInfo info = this.info;
            // fetchMetadata is static and takes the service explicitly, along with the request's
            // url, title and packageName.
            ResourceInfo metadata = DownloadService.fetchMetadata(service, info.url, info.title, info.packageName);
            if (resultHandler != null) {
                resultHandler.onMetadata(true, this.info.url, metadata);
            }
        } catch (Exception e) {
            // A null handler skips only this callback; reportError still runs for every failure.
            if (resultHandler != null) {
                resultHandler.onMetadata(false, info.url, null);
            }
            DownloadService.reportError(info, e);
        }
    }
}
