/*
 * Callable getter that is also a no-argument function with get.
 */
package reflect;

import kotlin.jvm.functions.Function0;

public interface KGetter extends KMethodHolder, Function0 {
    @Override
    Object call(Object... objArr);

    Object get();
}
