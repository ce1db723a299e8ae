/*
 * Shared constants for the common package: its version identifiers and numeric code, and the
 * default character set name.
 */
package xyz.calretra.common.v2;

public class CommonConstants {

    public static final String COMMON_PACKAGE_VERSION_INCREMENTAL = "v2.250408";
    public static final String COMMON_PACKAGE_VERSION = "v2";
    public static final int COMMON_PACKAGE_VERSION_CODE = 200;
    public static final String COMMON_PACKAGE_FOLLOW_VERSION = "5.2.1.3";

    public static final String COMMON_DEFAULT_CHARSET = "UTF-8";
}
