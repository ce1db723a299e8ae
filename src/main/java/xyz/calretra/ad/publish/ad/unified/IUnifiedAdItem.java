/*
 * Unified ad item delivered by IUnifiedAdListener.onAdLoaded. It exposes the creative's data plus
 * binding calls that attach the ad to the app's own views. Binding covers the root container with
 * its clickable views, the media view, extra action views and a negative feedback view. Bind
 * failures go to the listener set through setBindAdListener. The getters supply title,
 * description, logo, icon and image URLs, action text, layout pattern, and download details for
 * app-install ads.
 */
package xyz.calretra.ad.publish.ad.unified;

import android.app.Activity;
import android.view.View;

import java.util.List;

import xyz.calretra.ad.ad.nativead.basic.IBasicNativeAdItem;
import xyz.calretra.ad.publish.ad.unified.view.ASNPUnifiedExpressContainer;
import xyz.calretra.ad.publish.ad.unified.view.ASNPUnifiedMediaView;

public interface IUnifiedAdItem extends IBasicNativeAdItem {

    void bindAdToRootContainer(Activity activity, ASNPUnifiedExpressContainer expressContainer, List<View> clickViews);


    void setBindAdListener(IUnifiedAdBindListener ASNPAdNativeAdBindListener);

    void bindAdToMediaView(Activity activity, ASNPUnifiedMediaView mediaView);

    void bindAdActionView(List<View> clickViews);

    void bindNegativeFeedbackView(View clickView, String[] excludeArr);

    /* ----------------------------------------- getter --------------------------------------- */

    /**
     * @return 广告标题
     */
    String getTitle();

    /**
     * @return 广告描述
     */
    String getDesc();

    /**
     * @return 广告Logo url
     */
    String getAdLogoUrl();

    /**
     * @return 应用下载类广告的应用icon url
     */
    String getIconUrl();

    /**
     * @return 图片url列表
     */
    List<String> getImagesUrl();

    /**
     * @return main图片（或下载应用icon）url
     */
    String getMainImageUrl();

    /**
     * @return 行动按钮文案
     */
    String getActionButtonText();

    /**
     * 获取当前模版模板
     */
    ASNPUnifiedPattern getAdPattern();

    /**
     * @return 是否是应用下载类广告
     */
    boolean isDownloadAd();

    /**
     * @return 下载类广告信息
     */
    IUnifiedDownloadInfo getDownloadInfo();

}
