package com.seldenix.ssp.ad;

/**
 * Asks the policy server (Storage) on a background thread.
 */
public final class StorageWrapper implements PolicyLoaderSource {
    public final Storage storage;

    public StorageWrapper(Storage storage) {
        this.storage = storage;
    }

    @Override
    public void loadPolicy(final PolicyCallback callback) {
        ThreadUtils.runBackground(new Runnable() {
            @Override
            public void run() {
                storage.fetch(callback);
            }
        });
    }

    @Override
    public void requestPolicy(PolicyCallback callback) {
        loadPolicy(callback);
    }
}
