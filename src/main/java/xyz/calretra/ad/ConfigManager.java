package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * Holds the one ConfigImpl.
 */
public class ConfigManager extends IAbstractManager<ConfigImpl> {

    private static class SingletonHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ConfigManager() {
    }

    @Override
    protected ConfigImpl createNewImpl(Context context) {
        return new ConfigImpl(context);
    }
}
