/*
 * Feed handler that finishes the owning feed and returns null as its reply.
 */
package valledex;

class NoOpOauthHandler extends FeedAd.JsHandler {

    final FeedAd outer;

    NoOpOauthHandler(FeedAd outerThis) {
        // The qualified super call binds the inner JsHandler to this FeedAd instance.
        outerThis.super();
        this.outer = outerThis;
    }

    @Override
    public String handle(FeedAd.JsCall jsCall) {
        this.outer.finish();
        return null;
    }
}
