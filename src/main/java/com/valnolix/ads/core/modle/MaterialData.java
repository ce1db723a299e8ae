/*
 * Bidding view of one AdEntry. The constructor copies the ecpm, ids, texts, image list and logo
 * URL once. notifyWin and notifyLoss each build a BidEvent carrying the request id and send it to
 * one of two tracker lists through TrackingManager.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.common.track.TrackingManager;
import com.valnolix.ads.common.track.event.BidEvent;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.interfaces.IValnoLixMaterialData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MaterialData implements IValnoLixMaterialData {
    /**
     * Values are read once, so later changes to the entry's scalar fields do not show here; the
     * two tracker lists are the entry's own list objects.
     */
    public final long ecpm;
    public final List winTrackers;
    public final List lossTrackers;
    public final String requestId;
    public final String creativeId;
    public final int adMaterialType;
    public final String description;
    public final String title;
    public final List imageInfoList;
    public final String logoUrl;

    public MaterialData(AdEntry entry) {
        this.ecpm = entry.getInfo().getEcpm();
        this.winTrackers = entry.getAttrList();
        this.lossTrackers = entry.getTrackerList();
        this.requestId = entry.getId();
        this.creativeId = entry.getInfo().getCreativeId();
        this.adMaterialType = entry.getInfo().getAdMaterialType();
        this.description = entry.getInfo().getDescription();
        this.title = entry.getInfo().getTitle();
        this.imageInfoList = entry.getInfo().getImageInfoList();
        this.logoUrl = entry.getInfo().getLogoUrl();
    }

    @Override
    public final long getEcpm() {
        return this.ecpm;
    }

    @Override
    public final void notifyWin(float price) {
        // The event carries the ecpm narrowed to int, with code 1; an ecpm above Integer.MAX_VALUE
        // would wrap.
        BidEvent event = new BidEvent((int) this.ecpm, 1, "bid_win", this.requestId);
        TrackingManager.track(this.winTrackers, event);
    }

    @Override
    public final void notifyLoss(float price, IValnoLixBiddingAdData.LOSS_REASON reason, String message) {
        // The bid price is truncated toward zero, e.g. 12.9 becomes 12, and the loss reason's code
        // fills the second argument.
        BidEvent event = new BidEvent((int) price, reason.code, "bid_fail", this.requestId);
        TrackingManager.track(this.lossTrackers, event);
    }

    @Override
    public final String getCreativeId() {
        return this.creativeId;
    }

    @Override
    public final int getAdMaterialType() {
        return this.adMaterialType;
    }

    @Override
    public final Map getExtra() {
        // Always an immutable empty map; callers cannot add to it.
        return Collections.emptyMap();
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final List getImageInfoList() {
        return this.imageInfoList;
    }

    @Override
    public final String getLogoUrl() {
        return this.logoUrl;
    }
}
