package xyz.calretra.common.v2.encrypt;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class LinkedEncryptManager extends IAbstractManager<ILinkedEncrypt> {

    private static class InstanceHolder {
        private static final LinkedEncryptManager instance = new LinkedEncryptManager();
    }

    private LinkedEncryptManager() {
    }

    public static LinkedEncryptManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected ILinkedEncrypt createNewImpl(Context context) {
        return new LinkedEncryptImpl();
    }
}
