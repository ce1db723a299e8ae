package com.seldenix.ssp.ad;

public final class SourceInfo {
    public final String url;
    public final long length;
    public final String mime;

    /**
     * The argument order is length, url, mime, which differs from the field order.
     */
    public SourceInfo(long j, String str, String str2) {
        this.url = str;
        this.length = j;
        this.mime = str2;
    }

    @Override
    public final String toString() {
        // Example output: SourceInfo{url='a', length=5, mime='b'}.
        StringBuilder sb = new StringBuilder("SourceInfo{url='");
        sb.append(this.url);
        sb.append('\'');
        sb.append(", length=");
        sb.append(this.length);
        sb.append(", mime='");
        sb.append(this.mime);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
