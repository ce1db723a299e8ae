/*
 * Holds the outcome of one download (source URL, download id, total size, file name and path) and
 * carries it across a Parcel, where only the file name and path are written and read back.
 */
package com.seldenix.ssp.ad.ptgapi.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldenix.ssp.ad.DownloadResultCreator;

public class DownloadResult implements Parcelable {

    public static final Creator<DownloadResult> CREATOR = new DownloadResultCreator();
    public String url;
    public long downloadId;
    public long totalSize;
    public String fileName;
    public String filePath;

    /**
     * Reads in the same order writeToParcel writes, name then path; url stays null and downloadId
     * and totalSize stay 0 after unparceling.
     */
    public DownloadResult(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
    }

    public DownloadResult(String url, long downloadId, long totalSize, String fileName, String filePath) {
        this.url = url;
        this.downloadId = downloadId;
        this.totalSize = totalSize;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
    }

}
