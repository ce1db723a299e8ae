/*
 * Process-wide singleton that holds a theme mode with light and dark fallback colors, and rewrites
 * hex color strings for that mode. init takes effect once and turns AUTO into DARK when the system
 * night mode is on. resolveColor then returns valid colors unchanged in light mode, inverts grey
 * shades in dark mode, and substitutes a fallback color for malformed channels. Call init before
 * the first resolveColor.
 */
package ads;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorThemeManager {
    private boolean initialized;
    private ThemeConfig.ThemeMode mode;
    private String lightColor;
    private String darkColor;

    public boolean isDarkMode() {
        return this.mode == ThemeConfig.ThemeMode.UI_MODEL_DARK;
    }

    public void init(Context context, ThemeConfig.ThemeMode mode, String lightColor, String darkColor) {
        // Only the first call takes effect; later calls with another mode or colors are ignored
        // for the life of the process.
        if (initialized) return;
        initialized = true;
        this.mode = mode;
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        if (TextUtils.isEmpty(this.lightColor)) {
            this.lightColor = "";
        }

        if (TextUtils.isEmpty(this.darkColor)) {
            this.darkColor = "";
        }

        boolean sysDark = isSystemDarkMode(context);
        // AUTO stays AUTO on a light system, and resolveColor then takes the parsing path but
        // never inverts and falls back to the light color.
        if (mode == ThemeConfig.ThemeMode.UI_MODEL_AUTO && sysDark) {
            this.mode = ThemeConfig.ThemeMode.UI_MODEL_DARK;
        }


    }


    public static ColorThemeManager getInstance() {
        return ColorThemeManager.InstanceHolder.instance;
    }

    public String resolveColor(String color) {
        try {
            // Light mode only checks the full pattern: "#1A2B3C" comes back unchanged, and
            // anything else returns the light fallback color.
            if (mode == ThemeConfig.ThemeMode.UI_MODEL_LIGHT) {
                if (matchesHex(color)) {
                    return color;
                }else {
                    return lightColor;
                }
            }
            // Worked example in dark mode: "#80333333" gives a="80" and r=g=b="33" (51);
            // 255-51=204, so the result is "#80CCCCCC".
            String value = color.replace("#", "");
            String a = "FF";
            String r, g, b;
            int len = value.length();
            if (len == 6) {
                r = value.substring(0, 2);
                g = value.substring(2, 4);
                b = value.substring(4, 6);
            } else if (len == 8) {
                a = value.substring(0, 2);
                if (isInvalidHex(a)) {
                    a = "FF";
                }
                r = value.substring(2, 4);
                g = value.substring(4, 6);
                b = value.substring(6, 8);
            } else {
                // Lengths other than 6 or 8 set the channels to black in dark mode, white
                // otherwise: "#ABC" becomes "#FFFFFFFF" in dark mode and comes back unchanged in
                // AUTO.
                r = g = b = mode == ThemeConfig.ThemeMode.UI_MODEL_DARK ? "00" : "FF";
            }

            boolean validHex = true;
            // A non-hex channel, as in "#GG1122", yields "#" plus alpha plus the mode's fallback
            // color without its "#", upper-cased.
            if (isInvalidHex(r) || isInvalidHex(g) || isInvalidHex(b)) {
                validHex = false;
            }
            if (validHex) {
                int R = parseHex(r);
                int G = parseHex(g);
                int B = parseHex(b);
                // 暗色模式下反转灰度色
                if (R == G && G == B && mode == ThemeConfig.ThemeMode.UI_MODEL_DARK) {
                    String hex = toHex(0xFF - R).toUpperCase();
                    color = "#" + a + hex + hex + hex;
                }
                return color;
            } else {
                return "#" + a + (mode == ThemeConfig.ThemeMode.UI_MODEL_DARK ? darkColor.replace("#", "") : lightColor.replace("#", "")).toUpperCase();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return color;
    }

    public boolean matchesHex(String item) {
        try {
            // Requires a leading "#" followed by exactly 6 or 8 hex digits; any exception while
            // matching yields false.
            Pattern p = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
            Matcher m = p.matcher(item);
            boolean ret = m.matches();
            return ret;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    /**
     * Reads the night bits of the current resource configuration; a missing configuration or any
     * failure counts as not dark.
     */
    private boolean isSystemDarkMode(Context context) {
        try {
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration != null) {
                int uiMode = configuration.uiMode;
                return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return false;
    }

    private int parseHex(String substring) {
        return Integer.parseInt(substring, 16);
    }

    private String toHex(int i) {
        // Pads single digits so a channel stays two characters: 12 becomes "0c", which
        // resolveColor then upper-cases.
        String ret = Integer.toHexString(i);
        if (ret.length() == 1) {
            ret = "0" + ret;
        }
        return ret;
    }

    private boolean isInvalidHex(String hex) {
        try {
            if (TextUtils.isEmpty(hex)) {
                return true;
            }
            // matches() needs the whole string to be two hex digits, so "0G" and "123" are both
            // invalid.
            Pattern p = Pattern.compile("[0-9a-fA-F]{2}");
            Matcher m = p.matcher(hex);
            boolean ret = m.matches();
            return !ret;
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static abstract class InstanceHolder {
        static final ColorThemeManager instance = new ColorThemeManager();
    }

}
