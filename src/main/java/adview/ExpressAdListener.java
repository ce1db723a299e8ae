/*
 * Load listener that receives the loaded ads as a list.
 */
package adview;

import ads.AdLoadListener;

import java.util.List;

public interface ExpressAdListener extends AdLoadListener {

    void onAdLoaded(List list);

}
