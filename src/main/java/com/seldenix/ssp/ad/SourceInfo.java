/*
 * Immutable holder for a media source's url, length and mime type, with a readable toString.
 */
package com.seldenix.ssp.ad;

public final class SourceInfo {
    public final String url;
    public final long length;
    public final String mime;

    /**
     * Length comes first here, unlike the field order; url and mime are both Strings, so passing
     * them in swapped order still compiles.
     */
    public SourceInfo(long length, String url, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }

    @Override
    public final String toString() {
        // Builds text such as SourceInfo{url='a', length=5, mime='b'}; a null string prints as
        // null.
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
