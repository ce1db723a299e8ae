/*
 * Supplies two orderings for ad view data: ViewNode objects by their key read as an integer, and
 * RenderModel objects by layer and then by uid read as an integer. Each getter returns a new
 * comparator instance.
 */
package xyz.calretra.ad;

import java.util.Comparator;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class AdComparators {

    /**
     * Sorts ascending by numeric key; for example keys "2" and "10" compare as 2 < 10, so "2"
     * comes first, unlike a plain string compare.
     */
    private static class ShowOrderComparator implements Comparator<ViewNode> {
        @Override
        public int compare(ViewNode left, ViewNode right) {
            int leftOrder = StringUtil.parseInt(left.getKey());
            int rightOrder = StringUtil.parseInt(right.getKey());
            if (leftOrder < rightOrder) {
                return -1;
            }
            return leftOrder == rightOrder ? 0 : 1;
        }
    }

    public static Comparator<ViewNode> getShowOrderComparator() {
        return new ShowOrderComparator();
    }


    private static class RenderComparator implements Comparator<RenderModel> {
        @Override
        public int compare(RenderModel left, RenderModel right) {
            // Lower layers sort first, so layer 1 goes before layer 3 whatever the uids are; the
            // uid only decides between models on the same layer.
            if (left.getLayer() < right.getLayer()) {
                return -1;
            } else if (left.getLayer() == right.getLayer()) {
                int comp = StringUtil.parseInt(left.getUid());
                int destComp = StringUtil.parseInt(right.getUid());
                // A smaller uid on the same layer returns -1, a larger one returns 1, and equal
                // uids compare equal.
                if (comp < destComp) {
                    return -1;
                } else if (comp > destComp) {
                    return 1;
                }
            } else {
                return 1;
            }
            return 0;
        }
    }

    public static Comparator<RenderModel> getRenderComparator() {
        return new RenderComparator();
    }

}
