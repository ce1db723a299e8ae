/*
 * Builds a template-ad view tree from the response material and reports its rendering progress
 * through a RenderObserver. handleEvent must run first: it creates NativeAdData through
 * AdViewFactory, which reads cached templates for the slot's ad type, and it sets up the
 * pending-view counter and a fresh ExpressRootLayout. destroy() then sizes the layout controller
 * and registers NativeRenderCallback. Each onShown attaches one view under the root or under its
 * parent's ViewGroup. ViewRenderListener counts views down until the last one fires RENDER_SUCCESS
 * and the scene's template is saved. show() releases the ad data and resets the dispatcher.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import biz.beizi.adn.ad.ad.nativead.render.view.asnp.prefab.ExpressRootLayout;
import config.AdConfig;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.log.SDKLog;

/**
 * 广告渲染器实现类
 */
public class ExpressAdRenderer implements AdView, AdLifecycle {

    private final Context context;
    private NativeAdData adData;
    private final AdSlot2 slotConfig;
    // 渲染状态监听
    private final RenderObserver eventDispatcher;
    // 广告视图容器
    private ExpressRootLayout expressContainer;

    // 剩余未渲染的视图数量
    private AtomicInteger pendingViewCount;
    /**
     * Scene id taken from the response's ad info; at render success it is the cache key under
     * which the creative's template is saved.
     */
    private String sceneId;

    /**
     * Comes from AdManager2 and is cast, so the constructor throws ClassCastException if
     * getOrCreateImplement returns any other type.
     */
    private final TemplateCache materialCache;

    public ExpressAdRenderer(Context activity, AdSlot2 config) {
        this.context = activity;
        this.slotConfig = config;

        // 初始化各组件
        eventDispatcher = new RenderObserver();
        materialCache = ( TemplateCache)  AdManager2.getInstance().getOrCreateImplement(activity);
    }

    /**
     * 分发渲染失败事件
     */
    private void dispatchFailure(AdInteractionEvent event) {
        // The event is null when the failure concerns the whole ad rather than one view, as in
        // displayAd and destroy.
        eventDispatcher.dispatchRenderState( AdEvent2.EventType.RENDER_FAILED, event);
    }

    /**
     * Writes into the array returned by getSize and does not make a new one; only splash slots get
     * defaults, e.g. {0, 600} on a splash slot becomes {screenWidth, 600}.
     */
    private float[] resolveSize(AdSlot2 config) {
        float[] viewSize = config.getSize();
        // 处理开屏广告的全屏尺寸
        if (config.getAdType()==AdFormat.SPLASH) {
            if (viewSize[0] <= 0) {
                viewSize[0] = ScreenUtil.getScreenWidth(context);
            }
            if (viewSize[1] <= 0) {
                viewSize[1]  = ScreenUtil.getScreenHeight(context);
            }
        }
        return viewSize;
    }

    /**
     * Returns null when the config or its response is missing, and the factory receives that null.
     */
    private AdResponse.AdMaterialInfo extractRenderConfig(AdConfig config) {
        return (config != null && config.getResponse() != null)
                ? config.getResponse().getMaterialInfo()
                : null;
    }

    /**
     * 将广告视图添加到容器
     */
    private void attachView(AdInteractionEvent event) {
        AdInteractionData adView = event.getView();
        // A view that was never created is reported as a failure and nothing is attached.
        if (adView == null) {
            dispatchFailure(event);
            return;
        }
        View view = (View) adView;

        // 确定父容器
        ViewGroup parentContainer;
        // With no parent event the view is the root, so the container's own size is set here.
        // Example: slot {0, 300} with template params 320x250 gives width 320 and keeps height
        // 300; slot height 200 would become 250.
        if (event.getParentEvent() == null) {
            parentContainer = expressContainer;
            // 初始化根布局
            float[] size = resolveSize(slotConfig);
            int width = (int) size[0];
            int height = (int) size[1];
            ViewGroup.LayoutParams layoutParam = event.getLayoutController().getLayoutParams();
            if (layoutParam != null) {
                if (width == 0) {
                    width = layoutParam.width > 0 ? layoutParam.width : RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
                // The template height wins unless the slot asks for a larger height; a
                // non-positive template height falls back to WRAP_CONTENT.
                if (height == 0 || height <= layoutParam.height) {
                    height = layoutParam.height > 0 ? layoutParam.height : RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
            } else {
                width = width == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : width;
                height = height == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : height;
            }

            ViewGroup.LayoutParams rootLayoutParms = new RelativeLayout.LayoutParams(width, height);
            parentContainer.setLayoutParams(rootLayoutParms);
        } else {
            AdInteractionData parentAdView = event.getParentEvent().getView();
            // A child whose parent view is not a ViewGroup is placed directly in the root
            // container.
            parentContainer = (parentAdView instanceof ViewGroup) ? (ViewGroup)parentAdView : expressContainer;
        }

        ViewGroup.LayoutParams parms = event.getLayoutController().getLayoutParams();
        adView.setExpressRoot(expressContainer);
        // Views on layer 1 are inserted at index 0, so they are drawn beneath their siblings;
        // others are appended. The callback lets each view report back to decrement
        // pendingViewCount.
        if (parentContainer != null && parms != null) {
            // 特殊处理跳过/关闭按钮
            if (view instanceof SkipButtonView || view instanceof CloseButtonView) {
                parms.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // 设置布局参数
            view.setLayoutParams(parms);
            // 添加新视图

            parentContainer.addView(view, adView.getLayer() == 1? 0 : parentContainer.getChildCount());
            // 设置渲染回调
            adView.setCallback(new ViewRenderListener());

        } else {
            dispatchFailure(event);
        }

        // Runs even after a failure; it needs the container created by handleEvent.
        expressContainer.requestLayout();
    }

    /**
     * Returns true only when a response exists and the factory produced valid ad data. Each call
     * replaces adData, the counter and the container.
     */
    @Override
    public boolean handleEvent(AdConfig config) {
        if (config.getResponse() != null) {
            // 创建广告数据
            eventDispatcher.deactivate(null);
            AdResponse.AdMaterialInfo materialInfo = extractRenderConfig(config);
            adData = AdViewFactory.getInstance().createAdView(context, materialInfo, new MaterialProvider() {
                @Override
                public List getMaterials(String sceneId) {
                    // The factory chooses the scene id, and templates are looked up under the
                    // slot's ad type.
                    return materialCache.getTemplates(slotConfig.getAdType(), sceneId);
                }
            });
            // 初始化待渲染视图计数和容器
            pendingViewCount = new AtomicInteger(adData != null ? adData.getViewCount() : 0);
            // A new container on every call, so a view obtained earlier from getExpressView is no
            // longer the one that gets filled.
            expressContainer = new ExpressRootLayout(context);

            if (adData!=null && adData.isValid()) {
                if (materialInfo != null && materialInfo.getAdInfo() != null) {
                    // Set only for valid data; otherwise the value from an earlier call remains.
                    sceneId = materialInfo.getAdInfo().getSceneId();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 获取渲染事件分发器
     */
    @Override
    public RenderListener getAdEvents() {
        return eventDispatcher;
    }

    /**
     * 获取广告视图容器
     */
    @Override
    public View getExpressView() {
        return expressContainer;
    }

    /**
     * 渲染广告视图
     */
    private void displayAd(NativeAdData adData) {
        AdInteractionEvent actionEvent = adData.getEvent();
        // With no layout controller, or a size array that does not have two entries, a failure
        // with a null event is reported.
        if (actionEvent.getLayoutController() != null) {
            // 设置容器尺寸
            float[] viewSize = resolveSize(slotConfig);
            SDKLog.i("Render", "\u5e7f\u544a\u5c55\u793a\u5927\u5c0f " + viewSize[0] + " " + viewSize[1]);
            if (viewSize.length == 2) {
                int width = (int) viewSize[0];
                int height = (int) viewSize[1];
                // Width goes to setState and height to setWidth. reset() then runs layout, which
                // calls back onShown for each view.
                actionEvent.getLayoutController().setState(width);
                actionEvent.getLayoutController().setWidth(height);
                actionEvent.getLayoutController().addListener(new NativeRenderCallback());
                actionEvent.getLayoutController().reset();
                return;
            }
        }
        dispatchFailure(null);
    }

    /**
     * Starts rendering: it activates the dispatcher and lays out valid ad data, or else reports
     * failure. onClosed also calls it to render again.
     */
    @Override
    public void destroy() {
        if (adData!=null &&adData.isValid()) {
            eventDispatcher.activate();
            displayAd(adData);
        } else {
            dispatchFailure(null);
        }
    }

    /**
     * After this, adData is null, so later view callbacks send no per-view events and destroy
     * reports failure until handleEvent runs again.
     */
    @Override
    public void show() {
        if (adData!=null) {
            adData.release();
            adData = null;
        }
        if (eventDispatcher!=null) {
            eventDispatcher.reset();
        }
    }


    /**
     * 视图回调监听
     */
    private class ViewRenderListener implements ViewCallback {
        @Override
        public void onViewFailed(String path) {
            if (adData != null) {
                AdInteractionEvent event = adData.getEvent(path);
                dispatchFailure(event);
            }
        }

        @Override
        public void onViewRendered(String path) {
            if (adData !=null) {
                AdInteractionEvent event = adData.getEvent(path);
                eventDispatcher.dispatchRenderState(AdEvent2.EventType.SINGLE_VIEW_RENDERED, event);
            }
            // 最后一个视图渲染完成时通知成功
            if (pendingViewCount != null && pendingViewCount.decrementAndGet() == 0) {
                String creativeId ="";
                if (adData != null) {
                    creativeId = adData.getSceneId();
                }
                // The template is saved only when both ids are non-empty; creativeId stays "" once
                // adData has been released.
                if (!TextUtils.isEmpty(sceneId) && !TextUtils.isEmpty(creativeId)) {
                    materialCache.saveTemplate(slotConfig.getAdType(), sceneId, creativeId);
                }
                eventDispatcher.dispatchRenderState(AdEvent2.EventType.RENDER_SUCCESS, null);
            }
        }
    }

    /**
     * 广告布局回调监听
     */
    private class NativeRenderCallback implements AdLayoutListener {
        @Override
        public void onShown(AdInteractionEvent event) {
            // 挂接到广告视图容器
            attachView(event);
        }

        @Override
        public void onClosed(AdInteractionEvent event) {
            // 通知广告数据后重新渲染
            if (adData != null) {
                adData.notifyClosed();
                destroy();
            }
        }
    }
}
