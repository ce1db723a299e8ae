package yb;

/** Told when the content pages have been prepared ({@code true}) or could not be ({@code false}). */
public interface PageStateCallback {

    void pageStateChange(boolean isSuccess);
}
