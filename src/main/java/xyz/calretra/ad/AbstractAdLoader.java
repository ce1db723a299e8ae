package xyz.calretra.ad;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;

/**
 * A loader of ads over HTTP.
 */
public abstract class AbstractAdLoader {

    protected final Context context;

    public AbstractAdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * POSTs the request's JSON to the url on the request pool; the callback hears the answer.
     */
    protected void sendRequest(String url, AdRequestBuilder request, IBaseHttpResponseCallback callback) {
        CommonRequestBuilder builder = new CommonRequestBuilder()
                .body(request.getJson().getBytes(StandardCharsets.UTF_8))
                .concern(callback);
        builder.post(url);
        builder.perform(context);
    }
}
