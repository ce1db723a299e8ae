package com.seldenix.ssp.ad.adsdk.lib.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldenix.ssp.ad.AdErrorImplCreator;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * The Ptg SDK's AdError. platform and source name the network that failed; source is not
 * parcelled.
 */
public class AdErrorImpl implements AdError, Parcelable {
    public static final Parcelable.Creator CREATOR = new AdErrorImplCreator();

    public String platform;
    public int code;
    public String message;
    public Throwable cause;
    public int type;
    public String detail;
    public String source;

    public AdErrorImpl() {
    }

    public AdErrorImpl(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeSerializable(cause);
        dest.writeInt(type);
        dest.writeString(detail);
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "', source=" + source + "}";
    }
}
