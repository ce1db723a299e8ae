/*
 * Returns a non-null value unchanged, else the supplier's result, throwing NullPointerException if
 * the supplier or its result is null.
 */
package app.net;

import java.util.Objects;
import java.util.function.Supplier;

public abstract class Optionals {
  public static <T> T getOrCompute(T value, Supplier<? extends T> supplier) {
    if (value != null) {
      return value;
    }
    return Objects.requireNonNull(Objects.requireNonNull(supplier, "supplier").get(), "supplier.get()");
  }
}
