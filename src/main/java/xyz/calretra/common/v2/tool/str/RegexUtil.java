package xyz.calretra.common.v2.tool.str;

import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexUtil {

    private RegexUtil() {
    }

    /**
     * Replaces every occurrence of each macro key in the text with its value; null values give "".
     */
    public static String replaceMacros(String text, Map<String, String> macros) {
        if (TextUtils.isEmpty(text) || macros == null) {
            return text;
        }
        String result = text;
        for (Map.Entry<String, String> entry : macros.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            result = result.replaceAll(Pattern.quote(entry.getKey()), Matcher.quoteReplacement(value));
        }
        return result;
    }
}
