package xyz.calretra.ad;

/**
 * AD通用回调类
 *
 * @param <T> data
 * @param <M> model
 */
public interface AdCallback<T, M> {

    /**
     * 设置数据
     */
    void render(T data, AdType adType);

    /**
     * 展示广告视图
     */
    void show();

    /**
     * 销毁
     */
    void destroy();

    /**
     * 设置model对象
     */
    void setModel(M model);

    /**
     * 请求监听器
     */
    void setListener(final AdAction adListener);

    /**
     * The view was attached to, or detached from, its window.
     */
    default void onViewAttached() {
    }

    default void onViewDetached() {
    }
}
