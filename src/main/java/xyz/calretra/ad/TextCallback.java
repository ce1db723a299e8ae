/*
 * Callback that receives a piece of text once the user submits it.
 */
package xyz.calretra.ad;

public interface TextCallback {
    void onTextSubmitted(String text);
}
