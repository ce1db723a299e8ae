/*
 * Abstract FrameLayout base whose only constructor passes a null Context to its superclass.
 */
package com.google.android.material.internal;

import android.widget.FrameLayout;

public abstract class e_2 extends FrameLayout {
  protected e_2() {
    super(null);
  }
}
