/*
 * Describes one download request and passes it between processes as a Parcel, so writeToParcel and
 * the Parcel constructor must keep the same field order. Two requests are equal when their URLs
 * match, so hash-based collections treat them as one request whatever their title, type or other
 * fields.
 */
package com.seldenix.ssp.ad.ptgapi.download.beans;

import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldenix.ssp.ad.DiskCacheEntry;
import com.seldenix.ssp.ad.RequestConfig;
import com.seldenix.ssp.ad.RequestInfoCreator;

public class RequestInfo implements Parcelable {

    public static final Creator<RequestInfo> CREATOR = new RequestInfoCreator();
    public String url;
    public String title;
    public String packageName;
    public int requestType;
    public Messenger messenger;

    public DiskCacheEntry params;
    public boolean silent;
    public RequestConfig requestConfig;

    public RequestInfo(String url) {
        this.url = url;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; requestConfig is never written,
     * so it stays null here.
     */
    public RequestInfo(Parcel in) {
        url = in.readString();
        title = in.readString();
        packageName = in.readString();
        requestType = in.readInt();
        messenger = in.readParcelable(Messenger.class.getClassLoader());
        params = (DiskCacheEntry) in.readSerializable();
        // silent travels as one byte, 1 for true and 0 for false.
        silent = in.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RequestInfo that = (RequestInfo) o;
        return TextUtils.equals(this.url, that.url);
    }

    @Override
    public final int hashCode() {
        // Hashes only url to match equals; a null url hashes to 0, and TextUtils.equals counts two
        // null urls as equal.
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(packageName);
        dest.writeInt(requestType);
        dest.writeParcelable(messenger, flags);
        dest.writeSerializable(params);
        dest.writeByte((byte) (silent ? 1 : 0));
    }


}
