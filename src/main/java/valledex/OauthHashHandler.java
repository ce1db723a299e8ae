package valledex;

/**
 * Feed handler that reports whether the first call argument is a registered handler name, replying
 * "1" if so and "0" if not.
 */
class OauthHashHandler extends FeedAd.JsHandler {

    final FeedAd outer;

    OauthHashHandler(FeedAd outerThis) {
        // The qualified super call binds the inner JsHandler to this FeedAd instance.
        outerThis.super();
        this.outer = outerThis;
    }

    @Override
    public String handle(FeedAd.JsCall jsCall) {
        String hash = (String) jsCall.getArgs().get(0);
        return this.outer.handlers.containsKey(hash) ? "1" : "0";
    }
}
