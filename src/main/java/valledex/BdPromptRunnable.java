/*
 * Answers a JavaScript prompt from a web view. The prompt message is parsed as a call, run through
 * the feed's registered handler of the same name, and the handler's reply is returned to the page.
 * The caller shares the args array, so a reply written to args[0] is visible to the caller.
 */
package valledex;

import android.text.TextUtils;
import android.webkit.JsPromptResult;

class BdPromptRunnable implements Runnable {

    final String[] args;
    final RewardAdBase owner;
    final String message;
    final JsPromptResult result;

    BdPromptRunnable(RewardAdBase rewardAdBase, String message, JsPromptResult jsPromptResult, final String[] args) {
        this.owner = rewardAdBase;
        this.message = message;
        this.result = jsPromptResult;
        this.args = args;
    }

    @Override
    public void run() {
        // An unparsable message falls through to cancel at the end.
        FeedAd.JsCall call = FeedAd.JsCall.parse(this.message);
        if (call != null) {
            String jsCallName = call.getName();
            if ("oauth_sso_hash".equals(jsCallName)) {
                // For this call, the prompt result is stored on the feed rather than answered
                // below.
                this.owner.feed.promptResult = this.result;
            }
            if (!TextUtils.isEmpty(jsCallName)) {
                if (this.owner.feed.handlers.get(jsCallName) != null) {
                    // With no handler registered, args[0] keeps whatever value the caller put
                    // there.
                    args[0] = ((FeedAd.JsHandler) this.owner.feed.handlers.get(jsCallName)).handle(call);
                }
            }
            // A third argument of "prompt_on_cancel" cancels the prompt even after the handler has
            // run.
            if (call.getArgs().size() > 2 && "prompt_on_cancel".equals(call.getArgs().get(2))) {
                this.result.cancel();
                return;
            }
            // Every call except oauth_sso_hash is confirmed with the handler's reply.
            if (!"oauth_sso_hash".equals(jsCallName)) {
                this.result.confirm(this.args[0]);
                return;
            }
            return;
        }
        this.result.cancel();
    }
}
