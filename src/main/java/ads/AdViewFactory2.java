/*
 * Static factory that builds a MacroMapper from a context, an ad event and a request record.
 */
package ads;

import android.content.Context;

public abstract class AdViewFactory2 {
    public static MacroMapper create(Context context, AdEvent adEvent, AdRequestRecord record) {
        return new MacroMapper(context, adEvent, record);
    }
}
