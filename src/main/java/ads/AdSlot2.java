package ads;

import android.text.TextUtils;

import ads.AdStrategy.StrategyConfig;

import java.util.List;

/**
 * Immutable ad slot settings, copied from a Builder when the slot is built.
 */
public abstract class AdSlot2 {
    /**
     * 广告位id
     */
    protected final String slotId;
    /*
     * 请求广告条数
     */
    protected final int adCount;
    /**
     * 广告位宽高比率
     */
    protected final float[] sizeRatio;
    /**
     * 广告延迟超时
     */
    protected final long timeout;
    /**
     * builder的adType
     */
    protected final AdFormat adType;
    /**
     * 广告请求extra参数
     */
    protected final AdExtInfo extras;
    /**
     * 策略配置
     */
    private final StrategyConfig strategyConfig;
    private final List strategy;

    protected AdSlot2(Builder builder){
        slotId = builder.slotId;
        adCount = builder.adCount;
        sizeRatio = builder.sizeRatio;
        timeout = builder.timeout;
        adType = builder.adFormat();
        strategy = builder.strategy;
        // extras stays null when the extra JSON is null or empty.
        if(!TextUtils.isEmpty(builder.extJson)){
            extras = new AdExtInfo(builder.extJson);
        }else {
            extras = null;
        }
        strategyConfig = new StrategyImpl(builder);
    }

    /**
     * 获取请求广告的数量,默认最小为1
     *
     * @return 广告的数量
     */
    public int getCount(){
        // Counts of zero or below become 1. For example, 0 gives 1 and 3 gives 3.
        return adCount > 0 ? adCount : 1;
    }

    public AdFormat getAdFormat() {
        return adType;
    }

    /**
     * @return 宽高比率
     */
    public float[] getSize(){
        return sizeRatio;
    }

    /**
     * 广告行为配置
     * @return 配置信息
     */
    public StrategyConfig getStrategy() {
        return strategyConfig;
    }

    /**
     * 广告请求extra参数
     * @return extra数据
     */
    public AdExtInfo getExtras() {
        return extras;
    }
    /**
     * @return 广告位id
     */
    public  String getSlotId() {
        return slotId;
    }

    /**
     * @return 广告延迟超时
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * The int values are what getShowPolicy returns.
     */
    public enum  ShowPolicy{
        ALWAYS(0),
        WIFI_ONLY(1),
        NEVER(2);

        private final int value;

        ShowPolicy(int i) {
            value = i;
        }

        public int getValue() {
            return value;
        }
    }

    private static class StrategyImpl implements StrategyConfig{

        private final boolean skippable;
        private final int policy;
        private final boolean enabled;
        private final boolean muted;

        private StrategyImpl(Builder builder){
            skippable = builder.skippable;
            muted = builder.muted;
            policy = builder.policy;
            enabled = builder.enabled;
        }

        /**
         * 是否可跳过，默认为true
         *
         * @return 是否可跳过
         */
        @Override
        public boolean isSkippable() {
            return skippable;
        }
        /**
         * 广告展示策略
         *
         * @return 策略
         */
        @Override
        public int getShowPolicy() {
            return policy;
        }
        /**
         * 是否静音展示
         *
         * @return 是否静音展示
         */
        @Override
        public boolean isMuted() {
            return muted;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Defaults: size ratio {0, 0}, policy ALWAYS (0), not muted, skippable and enabled.
     */
    public abstract  static class Builder {

        private  String slotId;
        private  int adCount;
        private  float[] sizeRatio = new float[]{0f, 0f};
        private  long timeout;

        private List strategy;

        private String extJson;


        private int policy = ShowPolicy.ALWAYS.getValue();
        private boolean muted;
        private boolean skippable;
        private boolean enabled;

        public Builder() {
            this.muted = false;
            this.skippable = true;
            this.enabled = true;
        }

        /**
         * 设置广告位id
         * @param id 广告位id
         * @return adConfig
         */
        public AdSlot2 slotId(String id) {
            slotId = id;
            return build(this);
        }

        /**
         * 设置请求广告数量
         * @param count 数量
         * @return builder
         */
        protected Builder adCount(int count) {
            this.adCount = count;
            return this;
        }

        /**
         * 设置广告的期望宽高比例
         * @param widthRatio 宽
         * @param heightRatio 高
         * @return builder
         */
        protected Builder sizeRatio(float widthRatio, float heightRatio) {
            sizeRatio = new float[]{widthRatio, heightRatio};
            return this;
        }


        /**
         * 设置广告请求延迟超时
         * @param ms 毫秒
         * @return builder
         */
        protected Builder timeout(long ms) {
          timeout = ms;
          return this;
        }

        /**
         * 需要实现者强制声明广告的类型
         * @return {@see AdFormat}
         */
        protected abstract AdFormat adFormat();

        /**
         * build方法
         * @param builder builder
         * @return adConfig
         */
        protected abstract AdSlot2 build(Builder builder);
    }
}
