/*
 * Holds the integer identifier of one animation resource.
 */
package cm.pass.sdk;

public final class R$anim {
    public static final int umcsdk_anim_loading = 2130772101;

    private R$anim() {
    }
}
