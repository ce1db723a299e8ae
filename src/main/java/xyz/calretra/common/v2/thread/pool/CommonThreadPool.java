package xyz.calretra.common.v2.thread.pool;

/**
 * The shared pool for callers without a context.
 */
public final class CommonThreadPool {

    private CommonThreadPool() {
    }

    public static IBaseThreadPool getInstance() {
        return ScopeThreadPoolManager.getInstance().getOrCreateImplement(null);
    }
}
