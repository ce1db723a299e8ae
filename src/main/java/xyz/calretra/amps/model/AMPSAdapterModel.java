package xyz.calretra.amps.model;

import java.util.List;

import xyz.calretra.amps.init.AMPSInitAdapterConfig;

/**
 * One channel slot of an AMPS space as the core hands it to an adapter: the channel's own slot id,
 * its init config, the configured eCPM, the timeout, the size and count asked for, and whether the
 * slot bids.
 */
public class AMPSAdapterModel {
    private final String channelName;
    private final String spaceId;
    private final AMPSInitAdapterConfig ampsInitAdapterConfig;
    private final int ecpm;
    private final int timeout;
    private final int expressViewWidth;
    private final int expressViewHeight;
    private final int adCount;
    private final boolean bidding;
    private final List<Integer> templateTypes;

    public AMPSAdapterModel(String channelName, String spaceId, AMPSInitAdapterConfig ampsInitAdapterConfig,
                            int ecpm, int timeout, int expressViewWidth, int expressViewHeight,
                            int adCount, boolean bidding, List<Integer> templateTypes) {
        this.channelName = channelName;
        this.spaceId = spaceId;
        this.ampsInitAdapterConfig = ampsInitAdapterConfig;
        this.ecpm = ecpm;
        this.timeout = timeout;
        this.expressViewWidth = expressViewWidth;
        this.expressViewHeight = expressViewHeight;
        this.adCount = adCount;
        this.bidding = bidding;
        this.templateTypes = templateTypes;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public AMPSInitAdapterConfig getAmpsInitAdapterConfig() {
        return ampsInitAdapterConfig;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getTimeout() {
        return timeout;
    }

    /** In px. */
    public int getExpressViewWidth() {
        return expressViewWidth;
    }

    /** In px. */
    public int getExpressViewHeight() {
        return expressViewHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    public boolean isBidding() {
        return bidding;
    }

    public List<Integer> getTemplateTypes() {
        return templateTypes;
    }
}
