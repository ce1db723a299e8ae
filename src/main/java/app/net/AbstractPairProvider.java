package app.net;

import android.content.Context;
import android.util.Pair;

import androidx.core.util.Consumer;

/**
 * Provides pairs from a record set; compared by identity.
 */
public abstract class AbstractPairProvider implements AutoCloseable {
  public Consumer consumer;

  /**
   * Creates the pair for a record set.
   *
   * @param source the record set to read from
   * @param context the current context
   * @return the created pair
   */
  public abstract Pair<?, ?> create(RecordSet source, Context context);

  @Override
  public abstract void close();

  /**
   * Equality is identity. hashCode is not overridden here, so the identity hash stays consistent
   * with it.
   */
  @Override
  public final boolean equals(Object obj) {
    return this == obj;
  }
}
