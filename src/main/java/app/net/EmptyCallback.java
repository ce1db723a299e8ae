/*
 * Implements a response listener that stops any request that redirects or sends data. Both of
 * those callbacks cancel the request, onRedirect declines to follow, and the success, cancellation
 * and failure callbacks do nothing.
 */
package app.net;

import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Default response listener that cancels the request on redirects and data.
 */
public final class EmptyCallback implements Callback {
  @Override
  public final void onRedirectReceived(UrlRequestBase request, int statusCode, String location) {
    request.notifyCanceled();
  }

  @Override public final void onSucceeded(UrlRequestBase request) {}
  @Override public final void onCanceled(UrlRequestBase request) {}
  @Override public final void onFailed(UrlRequestBase request, Throwable exception, boolean rethrow) {}

  @Override
  public final boolean onRedirect(
      UrlRequestBase request, URL fromUrl, int statusCode, String location) {
    // Returning false declines the redirect rather than following it.
    return false;
  }

  @Override
  public final void onDataReceived(UrlRequestBase request, ByteBuffer data, boolean inline) {
    request.notifyCanceled();
  }
}
