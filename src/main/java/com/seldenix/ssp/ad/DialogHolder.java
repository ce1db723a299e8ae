package com.seldenix.ssp.ad;

import android.app.Dialog;

/**
 * The dialog a reward page has open (download confirmation, feedback), so closing the page can
 * dismiss it.
 */
public abstract class DialogHolder {
    public static Dialog dialog;
}
