/*
 * Base for ad renderers: init stores the context, slot id and display model, pulls the native
 * model out of that display model, and makes a new tracker through the createHelper hook;
 * getTracker hands out that tracker, so it is null until init has run.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;

public abstract class AbstractAdRender implements AdAction, TrackerHolder {
    protected RenderEventTracker renderHelper;
    protected String spaceId;
    protected NativeModel nativeModel;
    protected Context context;
    protected DisplayModel displayModel;

    /**
     * Subclasses can override this to supply their own tracker; init calls it on every run, so
     * each init replaces the earlier tracker.
     */
    protected RenderEventTracker createHelper() {
        return new RenderEventTracker();
    }

    @Override
    public void init(Context context, String spaceId, DisplayModel model) {
        this.context = context;
        this.renderHelper = createHelper();
        this.spaceId = spaceId;
        this.displayModel = model;
        // A null display model leaves nativeModel null as well, so subclasses need to check it
        // before use.
        this.nativeModel = model != null ? model.getNativeModel() : null;
    }


    @Override
    public Bindable getTracker() {
        return renderHelper;
    }
}
