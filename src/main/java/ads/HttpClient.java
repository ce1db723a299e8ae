/*
 * Contract for sending POST and GET requests with results delivered through a callback.
 */
package ads;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;

public interface HttpClient {
    void post(String url, String body, IBaseHttpResponseCallback callback);

    void get(String url, IBaseHttpResponseCallback callback);
}
