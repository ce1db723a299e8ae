/*
 * Mutable holder for a download's resolved metadata: file path, size and MIME type. Note that the
 * constructor takes size first, before path.
 */
package com.seldenix.ssp.ad;

public final class ResourceInfo {
    public String path;
    public long size;
    public String mimeType;

    public ResourceInfo(long size, String path, String mimeType) {
        this.path = path;
        this.size = size;
        this.mimeType = mimeType;
    }

    public final String getPath() {
        return path;
    }

    public final long getSize() {
        return size;
    }

    public final String getMimeType() {
        return mimeType;
    }
}
