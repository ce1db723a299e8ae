/*
 * Holds three integer view-id resource constants; the class cannot be instantiated.
 */
package org.belvelix.android.origin;

public final class R$id {
    public static final int expandable = 2131363561;

    public static final int interstitial = 2131364027;

    public static final int none = 2131365590;

    private R$id() {
    }
}
