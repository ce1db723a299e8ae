package xyz.calretra.common.v2.conn;

import java.io.InputStream;

/**
 * A response callback that also gets the raw body stream, before successCallback.
 */
public interface IBaseHttpInputStreamCallback extends IBaseHttpResponseCallback {
    void onInputStream(InputStream inputStream);
}
