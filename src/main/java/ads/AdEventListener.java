/*
 * Implemented by components that accept a listener for ad results.
 */
package ads;

public interface AdEventListener {
    public void setResultListener(AdResultListener listener);
}
