/*
 * Contract for a native ad: read access to its content and layout pattern, registration of its
 * views, dialog display for an activity, and an error listener. The nested Factory's create builds
 * a NativeAdImpl from the given context, ad data, config and ad context and returns it through
 * this interface.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import ad.model.NativeAdData;
import nativead.AdBindErrorListener;
import nativead.AdInfo;
import nativead.AdPattern;
import nativeview.AdDialogInfo;
import nativeview.AdViewInfo;

public interface NativeAd2 extends BaseAd {
    /**
     * 广告数据
     */
    public AdInfo getAdData();



    /**
     * The image list is a raw List, so element types are not checked here.
     */
    public void setImagesUrl(List imagesUrl);

    /**
     * 注册view
     * @param activity
     * @param viewInfo
     * @param imageViewList
     */
    public void registerView(Activity activity, AdViewInfo viewInfo, List imageViewList);
    public String getTitle();
    public String getDesc();
    public String getAdLogoUrl();
    public String getIconUrl();
    public List getImagesUrl();
    public AdPattern getAdPattern();
    public String getActionButtonText();
    public String getMainImageUrl();


    public void setAdEventListener(AdBindErrorListener adEventListener);

    public void showDialog(Activity activity, AdDialogInfo adDialogInfo);



    abstract class Factory {

        // factory method
        public static NativeAd2 create(Context context, NativeAdData adData , AdConfig adConfig, AdContext adContext) {
            NativeAdImpl ad = new NativeAdImpl(context, adData , adConfig, adContext);
            return ad;
        }
    }

}
