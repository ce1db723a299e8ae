package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ma.d_2;
import ma.f_2;

/**
 * Measures text with its own paint and caches the width until a font change or i(true) marks it
 * dirty.
 */
public class g_2 {

  public interface b_2 {
    void a();
    boolean onStateChange(int[] state);
    int[] getState();
  }

  private final TextPaint a = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  private final f_2 b =
      new f_2() {
        @Override
        public void b(Typeface typeface, boolean fontResolvedSynchronously) {
          if (fontResolvedSynchronously) {
            // Resolved while the paint is already being updated; nothing more to do.
            return;
          }
          g_2.this.d = true;

          // The cached width is no longer valid after the font changed.
          b_2 callback = g_2.this.e.get();
          if (callback != null) {
            callback.a();
          }
        }

        @Override
        public void a(int reason) {
          // Every reason is handled like a font change: the width is remeasured and the delegate
          // is notified.
          g_2.this.d = true;

          b_2 callback = g_2.this.e.get();
          if (callback != null) {
            callback.a();
          }
        }
      };

  /**
   * Held weakly so this helper does not keep its delegate alive. Every get() must be null-checked.
   */
  private WeakReference<b_2> e = new WeakReference<>(null);

  private d_2 f;
  private float c;
  private boolean d = true;

  public g_2(b_2 delegate) {
    g(delegate);
  }

  @Nullable
  public d_2 d() {
    return f;
  }

  /** Returns the text {@link Paint}. */
  @NonNull
  public TextPaint e() {
    return a;
  }

  /**
   * The cache ignores the argument. After a text change, callers must call i(true) or the old
   * width comes back.
   */
  public float f(@Nullable String text) {
    if (!d) {
      return c;
    }

    c = c(text);
    d = false;
    return c;
  }

  private float c(@Nullable CharSequence text) {
    // Null text measures as zero width.
    if (text == null) {
      return 0f;
    }

    return a.measureText(text, 0, text.length());
  }

  public void g(b_2 delegate) {
    this.e = new WeakReference<>(delegate);
  }

  public void h(d_2 textAppearance, Context context) {
    // Passing the same instance does nothing: no reapply and no delegate callback.
    if (this.f != textAppearance) {
      this.f = textAppearance;
      if (textAppearance != null) {
        textAppearance.j(context, a, b);

        // Take over the delegate's drawable state before the second update of the paint.
        b_2 delegate = this.e.get();
        if (delegate != null) {
          a.drawableState = delegate.getState();
        }

        textAppearance.i(context, a, b);
        d = true;
      }

      // This also runs when the appearance is cleared to null, so the delegate still refreshes.
      b_2 delegate = this.e.get();
      if (delegate != null) {
        delegate.a();
        delegate.onStateChange(delegate.getState());
      }
    }
  }

  /** Sets the text width dirty state. Used to initiate remeasurement of text layout. */
  public void i(boolean dirty) {
    this.d = dirty;
  }

  public void j(Context context) {
    // h() must have set a non-null appearance first, or f is still null here.
    f.i(context, a, b);
  }
}
