/*
 * Holds one final BaseExpressLayout reference so it can be handed to other code as a single
 * object.
 */
package com.valnolix.ads.core.ui.widget;

public final class BaseExpressLayoutHolder {

    // 持有对外部 BaseExpressLayout 的引用
    public final BaseExpressLayout baseExpressLayout;

    // 构造函数:传入外部对象引用
    public BaseExpressLayoutHolder(BaseExpressLayout layout) {
        baseExpressLayout = layout;
    }
}
