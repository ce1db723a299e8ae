package jsbridge;

/**
 * The JavaScript bridge of a web page: each message the page posts goes to a listener together
 * with the callback that answers the page.
 */
public class JsBridge {

    public interface JsMessageListener {
        void onMessage(String message, JsCallback jsCallback);
    }

    public interface JsCallback {
        void callback(String result);
    }
}
