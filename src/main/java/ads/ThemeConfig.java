package ads;

/**
 * The SDK's display theme.
 */
public final class ThemeConfig {

    private ThemeConfig() {
    }

    /**
     * Light, dark, or following the system.
     */
    public enum ThemeMode {
        UI_MODEL_LIGHT,
        UI_MODEL_DARK,
        UI_MODEL_AUTO
    }
}
