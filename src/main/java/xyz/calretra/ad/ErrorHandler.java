package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * Holds the reporter of request events, which writes them to the SDK's log.
 */
public class ErrorHandler extends IAbstractManager<AdEventListener> {

    private static final String TAG = "ASNPEvent";

    private static class SingletonHolder {
        private static final ErrorHandler INSTANCE = new ErrorHandler();
    }

    public static ErrorHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ErrorHandler() {
    }

    @Override
    protected AdEventListener createNewImpl(Context context) {
        return new AdEventListener() {
            @Override
            public void onReady(AdModel2 event, AdRequestContext requestContext) {
                SDKLog.d(TAG, event + " session " + (requestContext != null ? requestContext.getSessionId() : ""));
            }

            @Override
            public void onError(AdModel2 event, SerialModel serial) {
                SDKLog.e(TAG, event + " serial " + (serial != null ? serial.getSerialId() : ""));
            }

            @Override
            public void onRelease() {
            }
        };
    }
}
