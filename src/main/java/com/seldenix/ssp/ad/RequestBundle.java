/*
 * Holder with final fields tying a CallbackDispatcher to one request URL, its AdData and its
 * ResultCallback, the non-status arguments complete takes.
 */
package com.seldenix.ssp.ad;

public final class RequestBundle {
    public final AdData listener;
    public final CallbackDispatcher dispatcher;
    public final ResultCallback callback;
    public final String url;

    public RequestBundle(CallbackDispatcher dispatcher, String url, AdData listener, ResultCallback callback) {
        this.dispatcher = dispatcher;
        this.url = url;
        this.listener = listener;
        this.callback = callback;
    }
}
