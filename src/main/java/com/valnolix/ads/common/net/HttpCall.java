package com.valnolix.ads.common.net;

/**
 * A call whose request is created once, on first use.
 */
public abstract class HttpCall {
    public HttpRequest request;
    public boolean requestCreated;

    public abstract HttpRequest createRequest();

    public HttpRequest getRequest() {
        synchronized (this) {
            if (request == null && !requestCreated) {
                requestCreated = true;
                request = createRequest();
            }
            return request;
        }
    }
}
