/*
 * Provides a static init hook whose body does nothing.
 */
package app.net;

public abstract class DebugHooks {

  public static void init() {
  }

}
