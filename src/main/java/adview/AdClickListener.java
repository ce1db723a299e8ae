/*
 * Callback interface with one method, onAdClicked, for ad clicks.
 */
package adview;

public interface AdClickListener {

    void onAdClicked();

}
