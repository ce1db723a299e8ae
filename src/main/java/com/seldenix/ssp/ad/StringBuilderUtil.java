/*
 * Appends key, separator and value to a builder and returns that same builder, so calls can be
 * chained.
 */
package com.seldenix.ssp.ad;

public abstract class StringBuilderUtil {

    public static StringBuilder appendSeparated(StringBuilder sb, String key, char separator, String value) {
        sb.append(key);
        sb.append(separator);
        sb.append(value);
        return sb;
    }
}
