/*
 * Callable function that adds flags for external, infix, inline, operator and suspend.
 */
package reflect;

import app.lazy.KFunctionMarker;

public interface KFunction extends KCallable, KFunctionMarker {
    @Override
    Object call(Object... objArr);

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
