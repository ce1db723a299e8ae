/*
 * Creates an object by reflection from a class name under a fixed package prefix, and returns null
 * if lookup or no-argument construction fails.
 */
package app.core.util;

/**
 * <p>创建广告适配器。</p>
 */
public abstract class AdapterFactory {

    public static Object createInstance(String name) {
        Object object = null;
        try {
            String fullPath = "com.seldenix.ssp.multi.ad.core.custom." + name;
            Class<?> clazz = Class.forName(fullPath);
            object = clazz.newInstance();
        } catch (Exception ignore) {
        }
        return object;
    }
}
