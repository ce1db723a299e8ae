package xyz.calretra.ad.publish.ad.unified;

import java.util.List;

/**
 * App details for download-type ads.
 */
public interface IUnifiedDownloadInfo {
    /**
     * @return 应用版本号
     */
    String getVersion();

    /**
     * @return 应用名
     */
    String getName();

    /**
     * @return 应用包名
     */
    String getPackageName();

    /**
     * @return 应用大小
     */
    String getSize();

    /**
     * @return 应用MD5
     */
    String getApkMD5();

    /**
     * @return 开发者
     */
    String getDeveloper();

    /**
     * @return appIcon Url
     */
    String getIconUrl();

    /**
     * @return 隐私协议
     */
    String getPolicy();

    /**
     * @return 隐私协议URL
     */
    String getPolicyUrl();

    /**
     * @return 权限信息
     */
    List<IPermissionInfo> getPermission();

    String getPermissionUrl();

    /**
     * @return App介绍
     */
    String getAppIntroduction();

    interface IPermissionInfo {
        /**
         * @return 获取权限类型
         */
        String getPermissionType();

        /**
         * @return 获取权限标题
         */
        String getTitle();

        /**
         * @return 获取权限描述
         */
        String getDescribe();
    }
}
