package nativead;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.ad.publish.ad.unified.IUnifiedDownloadInfo;

/**
 * The app a native ad downloads, over the unified item's download info.
 */
public class AdInfo {

    /** One permission the app asks for. */
    public static class PermissionItem {
        private final IUnifiedDownloadInfo.IPermissionInfo info;

        PermissionItem(IUnifiedDownloadInfo.IPermissionInfo info) {
            this.info = info;
        }

        public String getTitle() {
            return info.getTitle();
        }

        public String getContent() {
            return info.getDescribe();
        }
    }

    private final IUnifiedDownloadInfo info;

    AdInfo(IUnifiedDownloadInfo info) {
        this.info = info;
    }

    public String getPackageName() {
        return info.getPackageName();
    }

    public String getName() {
        return info.getName();
    }

    public String getDeveloper() {
        return info.getDeveloper();
    }

    public String getVersion() {
        return info.getVersion();
    }

    public String getIconUrl() {
        return info.getIconUrl();
    }

    public String getSize() {
        return info.getSize();
    }

    public String getDescription() {
        return info.getAppIntroduction();
    }

    public String getPermissionUrl() {
        return info.getPermissionUrl();
    }

    public List<PermissionItem> getPermissionList() {
        List<IUnifiedDownloadInfo.IPermissionInfo> permissions = info.getPermission();
        if (permissions == null) {
            return null;
        }
        List<PermissionItem> items = new ArrayList<>();
        for (IUnifiedDownloadInfo.IPermissionInfo permission : permissions) {
            items.add(new PermissionItem(permission));
        }
        return items;
    }

    public String getPrivacyPolicyUrl() {
        return info.getPolicyUrl();
    }

    public String getPrivacyPolicyText() {
        return info.getPolicy();
    }
}
