package xyz.calretra.common.tool.utils;

/** Checks on the running app. */
public class SystemUtil {

    /** Whether a class of an SDK is on the class path. */
    public static boolean hasSdk(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
