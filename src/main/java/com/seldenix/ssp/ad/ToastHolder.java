package com.seldenix.ssp.ad;

import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * The SDK's last toast, so a new one replaces it.
 */
public abstract class ToastHolder {
    public static WeakReference<Toast> lastToast = new WeakReference<>(null);
}
