package ad.location;

import xyz.calretra.common.v2.location.ILocation;

/**
 * 广告位置
 */
public interface AdLocation2  extends ILocation {
}
