/*
 * Reads a Boolean flag from the configuration's flag map. It returns the default when the config,
 * the map or the key is missing, or when the value is not a Boolean; for example, the string
 * "true" still yields the default.
 */
package ads;

import java.util.Map;

/**
 * 配置工具类
 * Utility class for config operations
 */
abstract class ConfigUtil {
    static boolean getBooleanFlag(ThemeConfig.AdConfigResponse config, String key, boolean defaultValue) {
        if (config != null) {
            Map map = config.getFlags();
            if (map != null) {
                Object value = map.get(key);
                if (value instanceof Boolean) {
                    return (Boolean) value;
                }
            }
        }
        return defaultValue;
    }
}
