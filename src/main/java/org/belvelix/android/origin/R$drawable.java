/*
 * Holds the resource id of the drawable ic_origin_close_24dp; not instantiable.
 */
package org.belvelix.android.origin;

public final class R$drawable {
    public static final int ic_origin_close_24dp = 2131232285;

    private R$drawable() {
    }
}
