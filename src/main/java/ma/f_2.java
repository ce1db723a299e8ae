package ma;

import android.graphics.Typeface;

/**
 * Told when the font of a text appearance is ready, or could not be had.
 */
public abstract class f_2 {

    public abstract void b(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void a(int reason);
}
