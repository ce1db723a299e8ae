/*
 * A FileProvider that, when its ProviderInfo carries no authority, sets it to the package name
 * plus ".fileProvider" before normal attachment.
 */
package com.seldenix.ssp.ad.adsdk.lib.provider;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

public class PtgFileProvider extends FileProvider {

    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        if (info.authority == null) {
            info.authority = context.getPackageName() + ".fileProvider";
        }
        super.attachInfo(context, info);
    }
}
