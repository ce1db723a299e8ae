package app.net;

/**
 * Holds a bundle that is copied on first access, so the shared original stays unchanged.
 */
public final class CopyOnWriteHolder2 {
  public boolean shared;
  public MessageBundle value;

  public CopyOnWriteHolder2(MessageBundle value) {
    this.value = value;
    this.shared = true;
  }

  /**
   * Only the first call copies; later calls return that same copy until shared is set again.
   */
  public final MessageBundle getValue() {
    if (shared) {
      value = new MessageBundle(value);
      shared = false;
    }
    return value;
  }
}
