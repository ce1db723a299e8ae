package xyz.calretra.ad;

import android.text.TextUtils;

/**
 * Turns template values into what the views take: colours as #AARRGGBB or #RRGGBB text.
 */
public final class ResourceResolver {

    private static final ResourceResolver INSTANCE = new ResourceResolver();

    private ResourceResolver() {
    }

    public static ResourceResolver getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the missing '#' to a hex colour; other text is returned as it is.
     */
    public String resolve(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        String trimmed = value.trim();
        if (!trimmed.startsWith("#") && trimmed.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            return "#" + trimmed;
        }
        return trimmed;
    }
}
