package com.seldenix.ssp.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldenix.ssp.ad.ptgapi.download.beans.RequestInfo;

/**
 * Rebuilds RequestInfo objects from a Parcel.
 */
public final class RequestInfoCreator implements Parcelable.Creator<RequestInfo> {
    @Override
    public RequestInfo createFromParcel(Parcel parcel) {
        return new RequestInfo(parcel);
    }

    @Override
    public RequestInfo[] newArray(int size) {
        return new RequestInfo[size];
    }
}
