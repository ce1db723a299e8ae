package com.valnolix.ads.common.utils;

public interface VisibilityCallback {
    void onVisibilityChanged(boolean visible, boolean forced);
}
