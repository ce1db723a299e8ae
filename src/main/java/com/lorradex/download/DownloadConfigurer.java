/*
 * Declares a fluent setup contract for downloads: each configure overload takes one component,
 * picked by its parameter type, and returns a DownloadConfigurer so calls can be chained, and
 * apply() then ends the setup.
 */
package com.lorradex.download;

import androidx.annotation.NonNull;

import com.lorradex.callback.DownloadCallback;
import com.lorradex.components.CompleteDirPolicy;
import com.lorradex.components.DownloadDispatcher;
import com.lorradex.components.DownloadGuard;
import com.lorradex.components.DownloadInterceptor;
import com.lorradex.components.InterruptListener;
import com.lorradex.components.OutputStreamChecker;
import com.lorradex.components.ProgressListener;
import com.lorradex.components.RetryPolicy;
import com.lorradex.components.TaskTracker;
import com.lorradex.components.InterstitialAd2;
import com.lorradex.downloader.DownloaderBuilder;
import com.lorradex.storage.StorageChecker;
import com.lorradex.storage.StoragePathProvider;

public interface DownloadConfigurer {

    /**
     * 设置下载构造器
     *
     * @param downloaderBuilder
     */
    DownloadConfigurer configure(DownloaderBuilder downloaderBuilder);

    /**
     * This is the only overload that takes a plain String; because overloads are chosen by static
     * type, passing an untyped null literal to configure would be ambiguous and fail to compile.
     */
    DownloadConfigurer configure(String key);

    DownloadConfigurer configure(@NonNull InterstitialAd2 interstitialAd2);

    DownloadConfigurer configure(@NonNull RetryPolicy retryPolicy);

    DownloadConfigurer configure(@NonNull DownloadInterceptor downloadInterceptor);

    DownloadConfigurer configure(DownloadDispatcher downloadDispatcher);

    DownloadConfigurer configure(@NonNull OutputStreamChecker outputStreamChecker);

    DownloadConfigurer configure(@NonNull InterruptListener interruptListener);

    DownloadConfigurer configure(@NonNull ProgressListener progressListener);

    DownloadConfigurer configure(@NonNull DownloadCallback downloadCallback);

    /**
     * The parameter is named needCompleteDir but typed CompleteDirPolicy; overload resolution goes
     * only by that type.
     */
    DownloadConfigurer configure(CompleteDirPolicy needCompleteDir);

    DownloadConfigurer configure(DownloadGuard downloadGuard);

    DownloadConfigurer configure(StoragePathProvider storagePathProvider);

    DownloadConfigurer configure(StorageChecker storageChecker);

    /**
     * This is the last chainable overload; apply() returns void, so nothing can be chained after
     * it.
     */
    DownloadConfigurer configure(@NonNull TaskTracker taskTracker);

    /**
     * 完成配置
     */
    void apply();
}
