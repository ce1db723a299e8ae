package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * The SDK's settings: the init config the app gives, and the config response the server sends.
 * The last response is kept in the SDK's preferences and read back on start; each new one is
 * handed to the listeners and its templates go to the TemplateCache.
 */
public class ConfigImpl {

    private static final String SP_KEY_CONFIG = "asnpConfig";

    /**
     * Told when a config has been handled by the SDK.
     */
    public interface ConfigCallback {
        void onConfigLoaded(ConfigResponseModel model);
    }

    private final Context context;
    private final List<ConfigLoadCallback> listeners = new CopyOnWriteArrayList<>();
    private volatile ASNPInitConfig initConfig;
    private volatile ConfigResponseModel configResponse;
    private boolean strategyRegistered;

    ConfigImpl(Context context) {
        this.context = context.getApplicationContext();
        String cached = AdSpHelper.getString(this.context, AdSpHelper.getSpFileName(), SP_KEY_CONFIG, "");
        if (!TextUtils.isEmpty(cached)) {
            configResponse = new ConfigResponseModel(JsonUtil.parseJSONObject(cached));
        }
    }

    /**
     * Starts the SDK with the app's config; the first start registers the strategy events, which
     * take their filters from this config response and every later one.
     */
    public void init(ASNPInitConfig config) {
        this.initConfig = config;
        if (!strategyRegistered) {
            strategyRegistered = true;
            AdManager.getInstance().getOrCreateImplement(context).register();
        }
    }

    public ASNPInitConfig getConfig() {
        return initConfig;
    }

    public ASNPInitConfig getInitConfig() {
        return initConfig;
    }

    /**
     * The config response in use (the cached one until the server's arrives), or null.
     */
    public ConfigResponseModel getConfigResponse(boolean refresh) {
        return configResponse;
    }

    /**
     * How many ads the ad cache holds.
     */
    public int getCacheCount() {
        return AdCacheManagerHolder.getInstance().getOrCreateImplement(context).getCount();
    }

    /**
     * Refreshes the ad cache: ads stored too long are dropped, so the next loads fetch new ones.
     */
    public void refreshCache() {
        AdCacheManagerHolder.getInstance().getOrCreateImplement(context).clearStale();
    }

    /**
     * A listener hears every later config, and the current one at once if there is one.
     */
    public void addConfigListener(ConfigLoadCallback listener) {
        listeners.add(listener);
        ConfigResponseModel current = configResponse;
        if (current != null) {
            listener.onConfigLoaded(current, null, false);
        }
    }

    /**
     * Takes a config response from the server; JSON that does not parse is dropped.
     */
    public void updateConfig(String json, ConfigCallback callback) {
        if (!JsonUtil.isValidJson(json)) {
            return;
        }
        ConfigResponseModel model = new ConfigResponseModel(JsonUtil.parseJSONObject(json));
        if (model.hasParseException()) {
            return;
        }
        configResponse = model;
        AdSpHelper.saveString(context, AdSpHelper.getSpFileName(), SP_KEY_CONFIG, json);
        RenderModelManager.getInstance().getOrCreateImplement(context).saveTemplates(model.getTemplates());
        for (ConfigLoadCallback listener : listeners) {
            listener.onConfigLoaded(model, callback, true);
        }
        if (callback != null) {
            callback.onConfigLoaded(model);
        }
    }
}
