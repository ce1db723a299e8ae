package xyz.calretra.common.v2.conn.http.exec;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.http.IRequest;

public final class HttpExecutorCreator {

    private HttpExecutorCreator() {
    }

    /**
     * The executor for the request's method, or null when it has none.
     */
    public static IBaseHttpExecutor createHttpExecutor(IRequest request, IBaseHttpResponseCallback callback) {
        if (request == null || request.getRequestMethod() == null) {
            return null;
        }
        switch (request.getRequestMethod()) {
            case GET:
                return new GetExecutor(request, callback);
            case POST:
                return new PostExecutor(request, callback);
            case STREAM:
                return new PostStreamExecutor(request, callback);
            case DOWNLOAD:
                return new LocalIOExecutor(request, callback);
            case CACHE_IMAGE:
                return new ImageCacheExecutor(request, callback);
            default:
                return null;
        }
    }
}
