/*
 * Rebuilds an AdErrorImpl from a Parcel by reading its six fields in a fixed order, and creates
 * AdErrorImpl arrays of the requested size when Parcelable arrays are unmarshalled.
 */
package com.seldenix.ssp.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;

public final class AdErrorImplCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AdErrorImpl[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        AdErrorImpl adErrorImpl = new AdErrorImpl();
        // Reads must follow the order the fields were written in (string, int, string,
        // serializable, int, string), because a Parcel has no field names.
        adErrorImpl.platform = parcel.readString();
        adErrorImpl.code = parcel.readInt();
        adErrorImpl.message = parcel.readString();
        adErrorImpl.cause = (Throwable) parcel.readSerializable();
        adErrorImpl.type = parcel.readInt();
        adErrorImpl.detail = parcel.readString();
        return adErrorImpl;
    }
}
