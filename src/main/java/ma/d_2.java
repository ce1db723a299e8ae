package ma;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A text appearance: the size, typeface and colour that a paint is given.
 */
public class d_2 {

    public float textSize;
    public Typeface typeface = Typeface.DEFAULT;
    public int textColor;

    /** Applies what changes the measured width: typeface and size. */
    public void j(Context context, TextPaint textPaint, f_2 callback) {
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
    }

    /** Applies what a draw needs: the measure state and the colour. */
    public void i(Context context, TextPaint textPaint, f_2 callback) {
        j(context, textPaint, callback);
        textPaint.setColor(textColor);
    }
}
