/*
 * Holds a type and value pair and exposes them as a ResourceSource, with null fields reported as
 * empty strings.
 */
package app.net;

import android.content.Context;
import android.util.Pair;

public final class Credentials implements ResourceSource {

  public final String type;
  public final String value;

  public Credentials(String type, String value) {
    this.type = type;
    this.value = value;
  }

  @Override
  public final String type() {
    return (String) Preconditions.requireNonNullElse(type, "");
  }

  @Override
  public final Pair<String, Boolean> toAuthPair(Context ctx) {
    // The context is not read, and the flag is always FALSE.
    return new Pair<>((String) Preconditions.requireNonNullElse(value, ""), Boolean.FALSE);
  }

}
