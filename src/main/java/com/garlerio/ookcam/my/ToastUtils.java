package com.garlerio.ookcam.my;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the native screens. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToastById(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
