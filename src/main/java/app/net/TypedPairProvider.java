/*
 * Resource source that reports a fixed type key and builds each pair by applying the stored
 * factory to the context passed to load. Both the key and the factory are required to be non-null
 * at construction.
 */
package app.net;

import android.content.Context;
import android.util.Pair;

import androidx.core.util.Function;

public final class TypedPairProvider implements ResourceSource<Pair<?, ?>> {
  /** Key returned by {@link #type()}. */
  public final String type;

  /** Factory that receives the current context. */
  public final Function<Context, Pair<?, ?>> factory;

  public TypedPairProvider(String type, Function<Context, Pair<?, ?>> factory) {
    this.type = Preconditions.requireNonNull(type);
    this.factory = Preconditions.requireNonNull(factory);
  }

  @Override
  public final Pair<?, ?> load(Context context) {
    // Calls the factory on every load; nothing is cached here.
    return factory.apply(context);
  }

  @Override
  public final String type() {
    return type;
  }
}
