package app.net;

import java.util.Objects;

/**
 * Static utility methods pertaining to null defaults.
 */
public abstract class NullDefaults {
  /**
   * Returns the first non-null of the two arguments.
   *
   * @param first a potentially null object reference to return if non-null
   * @param second a non-null object reference to return if first is null
   * @return {@code first} if it is non-null; otherwise {@code second} if it is non-null
   * @throws NullPointerException if both {@code first} and {@code second} are null
   */
  public static Object firstNonNull(Object first, Object second) {
    // second is checked only when first is null; firstNonNull("a", null) returns "a" without
    // throwing.
    return first != null ? first : Objects.requireNonNull(second, "defaultObj");
  }
}
