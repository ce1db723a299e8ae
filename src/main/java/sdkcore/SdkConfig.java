package sdkcore;

/**
 * Init state of the device-id SDK: whether init ran and what it returned.
 */
public abstract class SdkConfig {
    public static boolean initialized;
    public static boolean initResult;
}
