/*
 * Holds the settings for one ad request: position id, user id, extra info, load timeout, view
 * size, and mute and shake flags. Instances are made through the nested Builder, which copies its
 * fields in build, and newBuilder turns a scene back into a Builder so a variant can be derived.
 * enableShake is the only setting with a setter on the built scene.
 */
package com.seldenix.ssp.multi.ad.api.nv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public class SASceneMV2 {

    /**
     * Fluent builder: each setter stores one value and returns this, so calls chain, and unset
     * fields keep the defaults below.
     */
    @SDKKeepV2
    public static class Builder {

        /**
         * Shake and mute default to true, view size to 0 by 0, timeout to 0 and strings to null.
         */
        private boolean enableShake = true;
        private int expressViewHeight = 0;
        private int expressViewWidth = 0;
        private String extraInfo;
        private int loadTimeOut;
        private String posId;
        private String userId;
        private boolean videoMuted = true;

        public SASceneMV2.Builder setEnableShake(boolean autoShake) {
            this.enableShake = autoShake;
            return this;
        }

        public SASceneMV2.Builder setExpressViewSize(int expressViewWidth, int expressViewHeight) {
            this.expressViewWidth = expressViewWidth;
            this.expressViewHeight = expressViewHeight;
            return this;
        }

        public SASceneMV2.Builder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public SASceneMV2.Builder setLoadTimeOut(int loadTimeOut) {
            this.loadTimeOut = loadTimeOut;
            return this;
        }

        public SASceneMV2.Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public SASceneMV2.Builder setUserId(String userID) {
            this.userId = userID;
            return this;
        }

        public SASceneMV2.Builder setVideoMuted(boolean videoMuted) {
            this.videoMuted = videoMuted;
            return this;
        }

        /**
         * Copies every builder field into a new scene, so later changes to the builder do not
         * touch scenes already built.
         */
        public SASceneMV2 build() {
            SASceneMV2 mv2 = new SASceneMV2();
            mv2.posId = this.posId;
            mv2.videoMuted = this.videoMuted;
            mv2.expressViewWidth = this.expressViewWidth;
            mv2.expressViewHeight = this.expressViewHeight;
            mv2.userId = this.userId;
            mv2.extraInfo = this.extraInfo;
            mv2.loadTimeout = this.loadTimeOut;
            mv2.enableShake = this.enableShake;
            return mv2;
        }

    }

    private boolean enableShake = true;
    private int expressViewHeight;

    private int expressViewWidth;

    private String extraInfo;

    private int loadTimeout;

    private String posId;

    private String userId;

    /**
     * This field has no initializer, but build always sets it, so for built scenes the builder's
     * default of true carries over.
     */
    private boolean videoMuted;

    public int getExpressViewHeight() {
        return this.expressViewHeight;
    }

    public int getExpressViewWidth() {
        return this.expressViewWidth;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public int getLoadTimeout() {
        return this.loadTimeout;
    }

    public String getPosId() {
        return this.posId;
    }

    @SuppressWarnings("unused")
    public String getUserId() {
        return this.userId;
    }

    public boolean isEnableShake() {
        return this.enableShake;
    }

    public boolean isVideoMuted() {
        return this.videoMuted;
    }

    /**
     * Returns a fresh builder preloaded with this scene's position id, mute flag, view size, user
     * id, extra info and timeout, so a caller can change a few settings and build a new scene.
     */
    public SASceneMV2.Builder newBuilder() {
        return new SASceneMV2.Builder()
                .setPosId(posId)
                .setVideoMuted(videoMuted)
                .setExpressViewSize(expressViewWidth, expressViewHeight)
                .setUserId(userId)
                .setExtraInfo(extraInfo)
                .setLoadTimeOut(loadTimeout);
    }

    /**
     * Changes this instance in place rather than producing a new scene.
     */
    public void setEnableShake(boolean autoShake) {
        this.enableShake = autoShake;
    }

    /**
     * Debug string lists the request settings with strings quoted; for example posId "p1" prints
     * as posId='p1'.
     */
    @Override
    public String toString() {
        return "SAScene{" +
                "posId='" + posId + '\'' +
                ", videoMuted=" + videoMuted +
                ", expressViewWidth=" + expressViewWidth +
                ", expressViewHeight=" + expressViewHeight +
                ", userId='" + userId + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", loadTimeout=" + loadTimeout +
                '}';
    }

}
