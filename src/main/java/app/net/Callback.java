/*
 * Declares the events a request delivers to its listener, from redirects and body data to success,
 * cancellation or failure.
 */
package app.net;

import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Receives the events of a {@link UrlRequestBase}.
 */
public interface Callback {

  boolean onRedirect(UrlRequestBase request, URL redirectUrl, int status, String mimeType);

  void onRedirectReceived(UrlRequestBase request, int status, String headers);
  void onDataReceived(UrlRequestBase request, ByteBuffer body, boolean last);
  void onSucceeded(UrlRequestBase request);
  void onCanceled(UrlRequestBase request);
  /**
   * UrlRequestBase.notifyError passes its retrying flag as status.
   */
  void onFailed(UrlRequestBase request, Throwable e, boolean status);

}
