/*
 * Parcelable creator that rebuilds a DownloadResult through its Parcel constructor and allocates a
 * DownloadResult array of the requested size.
 */
package com.seldenix.ssp.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldenix.ssp.ad.ptgapi.download.DownloadResult;

public final class DownloadResultCreator implements Parcelable.Creator<DownloadResult> {
    @Override
    public final DownloadResult createFromParcel(Parcel parcel) {
        return new DownloadResult(parcel);
    }

    @Override
    public final DownloadResult[] newArray(int size) {
        return new DownloadResult[size];
    }
}
