/*
 * Single-method contract for an object that can be told to refresh.
 */
package ads;

public interface Refreshable {
    void refresh();
}
