package com.sy.adsdk.api.internal;

/**
 * Told when the app goes to the background and comes back.
 */
public interface IAppLifecycle {
    /**
     * @param activityCount activities started at that moment
     * @param foregroundMillis how long the app was in the foreground
     */
    void onAppBackground(int activityCount, long foregroundMillis);

    void onAppForeground(int activityCount);

    /**
     * Overrides only what it needs.
     */
    abstract class Wrapper implements IAppLifecycle {
        @Override
        public void onAppBackground(int activityCount, long foregroundMillis) {
        }

        @Override
        public void onAppForeground(int activityCount) {
        }
    }
}
