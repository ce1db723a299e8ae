package zb;

/** Receives the text events a content page passes on. */
public interface EventCallback {

    void onReceive(String text);
}
