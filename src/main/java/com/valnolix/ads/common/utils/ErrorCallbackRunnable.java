/*
 * Delivers an image-load error to an ImageCallback's onError when run, ignoring a null callback,
 * so the report can be posted to another thread.
 */
package com.valnolix.ads.common.utils;

public final class ErrorCallbackRunnable implements Runnable {
  public final ImageCallback callback;
  public final Exception error;

  public ErrorCallbackRunnable(ImageCallback callback, Exception error) {
    this.callback = callback;
    this.error = error;
  }

  @Override
  public final void run() {
    if (this.callback != null) {
      this.callback.onError(this.error);
    }

  }
}
