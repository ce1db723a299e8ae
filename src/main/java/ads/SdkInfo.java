/*
 * Pairs a package name and version with a display name derived once from the package name in the
 * constructor; getVersion returns an empty string for a null or empty version.
 */
package ads;

import android.text.TextUtils;

public class SdkInfo {
    private final String packageName;
    private final String version;
    private final String sdkName;

    /**
     * A null packageName throws NullPointerException from contains() in resolveSdkName, so callers
     * must pass a non-null name.
     */
    SdkInfo(String packageName, String version) {
        this.packageName = packageName;
        this.version = version;
        this.sdkName = resolveSdkName(packageName);
    }

    private String resolveSdkName(String packageName) {
        if (packageName.contains("")) {
            return "";
        } else if (packageName.contains("xyz.calretra.common")) {
            return "CalreTra-Foundation";
        } else {
            return "";
        }
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return TextUtils.isEmpty(version) ? "" : version;
    }
}
