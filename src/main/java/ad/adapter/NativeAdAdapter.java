/*
 * Adapts one feed ad data object to the mediation layer's self-rendered native ad contract. Text,
 * image, price and app details are read on demand from adData. getAdMediaView builds a video
 * container and forwards playback events as notifyAdVideo* calls. prepare registers the rendered
 * view so exposure and click callbacks become notifyAdImpression and notifyAdClicked. destroy
 * clears adData, and every method null-checks it, so after destroy the getters return "", null or
 * 0 instead of throwing.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.multi.ad.api.NMNativeADEventListenerV2;
import com.seldenix.ssp.multi.ad.api.NMNativeADVideoListenerV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceNativeFeedAdDataV2;
import com.seldenix.ssp.multi.ad.event.MaterialTypeV2;
import com.anythink.core.api.ATAdAppInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;

public class NativeAdAdapter extends CustomNativeAd {
    private Context context;
    /**
     * Set only by the constructor and cleared only by destroy; every member below checks it before
     * use.
     */
    private SAAllianceNativeFeedAdDataV2 adData;

    public NativeAdAdapter(Context context, SAAllianceNativeFeedAdDataV2 adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public void destroy() {
        // The base class is torn down first. Nulling adData makes a second destroy skip
        // adData.destroy and sends later getters to their default branches.
        super.destroy();
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
    }

    @Override
    public ATAdAppInfo getAdAppInfo() {
        // The anonymous info object reads adData at each call, not at creation, so after destroy
        // its getters fall back to "" even if the object was fetched earlier.
        return new ATAdAppInfo() {
            @Override
            public long getAppSize() {
                // The size is not taken from the ad data and is always reported as 0.
                return 0;
            }

            @Override
            public String getAppVersion() {
                if (adData != null) {
                    return adData.getVersionName();
                }
                return "";
            }

            @Override
            public String getAppPrivacyUrl() {
                if (adData != null) {
                    return adData.getPrivacyUrl();
                }
                return "";
            }

            @Override
            public String getPublisher() {
                if (adData != null) {
                    return adData.getAppPublisher();
                }
                return "";
            }

            @Override
            public String getAppPermissonUrl() {
                if (adData != null) {
                    return adData.getPermissionUrl();
                }
                return "";
            }

            @Override
            public String getAppPackageName() {
                if (adData != null) {
                    return adData.getApkName();
                }
                return "";
            }

            @Override
            public String getAppName() {
                if (adData != null) {
                    return adData.getApkName();
                }
                return "";
            }

            @Override
            public String getDownloadCount() {
                // Unlike the string getters above, which fall back to "", the download count is
                // always null.
                return null;
            }
        };
    }

    @Override
    public Bitmap getAdLogo() {
        if (adData != null) {
            // The logo bitmap is built with the context given to the constructor.
            return adData.getLogoBitmap(context);
        }
        return null;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // Only video material yields a view. Image ads, a destroyed ad or a null context all
        // return null.
        if (adData != null && adData.getMediaType() == MaterialTypeV2.VIDEO && context != null) { // 视频广告
            // Start, end and error are forwarded to the mediation layer. Ready and pause are only
            // logged.
            NMNativeADVideoListenerV2 nmNativeAdVideoListener = new NMNativeADVideoListenerV2() {
                @Override
                public void onVideoReady() {
                    Log.i("YtFeedNativeAd", "onVideoReady");
                }

                @Override
                public void onVideoStart() {
                    Log.i("YtFeedNativeAd", "onVideoStart");
                    notifyAdVideoStart();
                }

                @Override
                public void onVideoPause() {
                    Log.i("YtFeedNativeAd", "onVideoPause");
                }

                @Override
                public void onVideoEnd() {
                    Log.i("YtFeedNativeAd", "onVideoEnd");
                    notifyAdVideoEnd();
                }

                @Override
                public void onVideoError(int code, String msg) {
                    Log.i("YtFeedNativeAd", "onVideoReady");
                    Log.e("YtFeedNativeAd", "onVideoError, code = " + code);
                    String error = "onVideoError:" + msg;
                    // The numeric code is passed as a string: code 3 with msg "timeout" becomes
                    // ("3", "onVideoError:timeout").
                    notifyAdVideoVideoPlayFail(String.valueOf(code), error);
                }
            };
            // Each call registers a new listener and builds a new container, so calling this twice
            // produces two separate frames.
            adData.registerVideoListener(nmNativeAdVideoListener);
            FrameLayout frameLayout = new FrameLayout(context);
            // MATCH_PARENT on both axes makes the container fill whatever parent the host places
            // it in.
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The ad data attaches its player inside the frame, and the frame is handed back for
            // the host to add to its layout.
            adData.bindVideoView(context, frameLayout);
            return frameLayout;
        }
        return null;
    }

    @Override
    public boolean isNativeExpress() {
        // false marks the ad as self-rendered, so the host lays it out from the getters and then
        // calls prepare.
        return false;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        // super.prepare runs before the null check, so base preparation happens even for a
        // destroyed ad.
        super.prepare(view, nativePrepareInfo);

        // This requires the click view list to be an ArrayList instance; any other List type makes
        // this cast throw.
        ArrayList<View> clickViewList = (ArrayList<View>) nativePrepareInfo.getClickViewList();
        // A destroyed ad returns here without registering any tracking, so no impression or click
        // will be reported.
        if (adData == null) {
            Log.e("YtFeedNativeAd", "prepare: native ad data is null");
            return;
        }
        if (view instanceof ViewGroup) {
            SAAllianceNativeFeedAdDataV2 nmNativeAd = adData;
            ViewGroup rootView = (ViewGroup) view;
            // The context passed to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            // The root view and the clickable views are handed to the ad data, and its exposure
            // and click callbacks are mapped to the mediation notifications.
            nmNativeAd.registerPACAViews(activity, rootView, clickViewList,
                    new NMNativeADEventListenerV2() {
                        @Override
                        public void onAdExposed() {
                            Log.i("YtFeedNativeAd", "onAdExposed: ");
                            notifyAdImpression();
                        }

                        @Override
                        public void onAdClicked() {
                            Log.i("YtFeedNativeAd", "onAdClicked: ");
                            notifyAdClicked();
                        }
                    });
        } else {
            // A plain View gets no registration, so neither impressions nor clicks are reported
            // for it.
            Log.e("YtFeedNativeAd", "prepare: native ad view need viewGroup");
        }
    }

    @Override
    public double getAppPrice() {
        if (adData != null) {
            // The price is parsed from the eCPM string: "12.5" yields 12.5, while an empty or
            // unparseable string falls through to 0.
            String ecpm = adData.getECPM();
            if (!ecpm.isEmpty()) {
                try {
                    return Double.parseDouble(ecpm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    @Override
    public String getDescriptionText() {
        if (adData != null) {
            return adData.getDesc();
        }
        return "";
    }

    @Override
    public String getIconImageUrl() {
        if (adData != null) {
            return adData.getIconUrl();
        }
        return "";
    }

    @Override
    public String getMainImageUrl() {
        if (adData != null) {
            // Only the first image URL is used. A null or empty list gives "".
            if (adData.getImgUrl() != null && !adData.getImgUrl().isEmpty()) {
                return adData.getImgUrl().get(0);
            }
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (adData != null) {
            return adData.getTitle();
        }
        return "";
    }


}
